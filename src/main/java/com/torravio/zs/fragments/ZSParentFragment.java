/*
 * Base for fragments hosted in a ZSParentActivity; getParentActivity casts the host, so any other
 * host type fails with ClassCastException.
 */
package com.torravio.zs.fragments;

import androidx.fragment.app.Fragment;

import com.torravio.zs.activities.ZSParentActivity;

/**
 * Base fragment hosted by a ZSParentActivity.
 */
public abstract class ZSParentFragment extends Fragment {

    protected ZSParentActivity getParentActivity() {
        return (ZSParentActivity) getActivity();
    }

    public abstract int getFragmentSubcontentWrapper();
}
