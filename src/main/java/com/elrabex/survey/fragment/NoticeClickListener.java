/*
 * Click handler that starts NoticeActivity through the MoreFragment it was built with. That
 * fragment must be attached to an activity when the click arrives.
 */
package com.elrabex.survey.fragment;

import android.content.Intent;
import android.view.View;

import com.elrabex.survey.NoticeActivity;

/**
 * Notice row handler: opens the notice list.
 */
final class NoticeClickListener implements View.OnClickListener {

    NoticeClickListener(MoreFragment moreFragment)
    {
        fragment = moreFragment;
    }

    public final void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), NoticeActivity.class));
    }

    final MoreFragment fragment;
}
