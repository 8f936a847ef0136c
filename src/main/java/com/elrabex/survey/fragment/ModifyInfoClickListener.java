/*
 * Click handler that starts ModifyInfoActivity through the MoreFragment it was built with. That
 * fragment must be attached to an activity when the click arrives.
 */
package com.elrabex.survey.fragment;

import android.content.Intent;
import android.view.View;

import com.elrabex.survey.ModifyInfoActivity;

/**
 * Profile row handler: opens the profile screen.
 */
final class ModifyInfoClickListener implements View.OnClickListener {

    ModifyInfoClickListener(MoreFragment moreFragment)
    {
        fragment = moreFragment;
    }

    public final void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), ModifyInfoActivity.class));
    }

    final MoreFragment fragment;
}
