/*
 * Click handler that starts ModifyPwdActivity through the MoreFragment it was built with. That
 * fragment must be attached to an activity when the click arrives.
 */
package com.elrabex.survey.fragment;

import android.content.Intent;
import android.view.View;

import com.elrabex.survey.ModifyPwdActivity;

/**
 * Password row handler: opens the password screen.
 */
final class ModifyPwdClickListener implements View.OnClickListener {

    ModifyPwdClickListener(MoreFragment moreFragment)
    {
        fragment = moreFragment;
    }

    public final void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), ModifyPwdActivity.class));
    }

    final MoreFragment fragment;
}
