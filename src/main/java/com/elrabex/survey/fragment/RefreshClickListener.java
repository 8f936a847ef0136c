/*
 * Handles a tap on the refresh row. It reloads the user's avatar into the fragment's photo view
 * through the application, then starts a new notice-list request whose result goes back to the
 * same fragment.
 */
package com.elrabex.survey.fragment;

import android.view.View;

import com.elrabex.survey.SurveyApplication;
import com.elrabex.survey.task.NoticeTask;

import java.util.List;

/**
 * Refresh row handler: loads the user's photo and the notice count again.
 */
final class RefreshClickListener implements View.OnClickListener {

    RefreshClickListener(MoreFragment moreFragment)
    {
        fragment = moreFragment;
    }

    public final void onClick(View v) {
        ((SurveyApplication) fragment.getActivity().getApplication()).reloadAvatar(fragment.photoView);
        NoticeTask noticeTask = new NoticeTask(fragment.getActivity());
        // The fragment is the task's listener, so the notice count it shows changes only when the
        // fragment's callbacks run after the task ends.
        noticeTask.setListener(fragment);
        noticeTask.execute(new List[]{fragment.userRequest("panelcms.notice.lists")});
    }

    final MoreFragment fragment;
}
