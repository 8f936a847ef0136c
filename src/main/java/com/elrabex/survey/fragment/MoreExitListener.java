/*
 * Exit handler for MoreFragment. It calls clear() on the SurveyApplication and then finishes the
 * hosting activity. Both steps go through fragment.getActivity(), so the fragment must still be
 * attached.
 */
package com.elrabex.survey.fragment;

import android.view.View;

import com.elrabex.survey.SurveyApplication;

final class MoreExitListener implements android.view.View.OnClickListener {

    MoreExitListener(MoreFragment moreFragment)
    {
        fragment = moreFragment;
    }

    public final void onClick(View v) {
        ((SurveyApplication) fragment.getActivity().getApplication()).clear();

        fragment.getActivity().finish();
    }

    final MoreFragment fragment;
}
