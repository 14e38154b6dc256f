/*
 * Base fragment that narrows the inherited activity accessor to the app's ParentActivity type.
 */
package com.torravio.m5k.fragments;

import com.torravio.m5k.activities.ParentActivity;
import com.torravio.zs.fragments.ZSParentFragment;

public class ParentFragment extends ZSParentFragment {

    @Override
    protected ParentActivity getParentActivity() {
        return (ParentActivity) getActivity();
    }

    @Override
    public int getFragmentSubcontentWrapper() {
        return 0;
    }
}
