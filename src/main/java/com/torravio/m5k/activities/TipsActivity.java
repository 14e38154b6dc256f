/*
 * Shows the tips tab: the presenter loads the tips content and hands back a fragment, which
 * replaces whatever is in the wrapperContent container.
 */
package com.torravio.m5k.activities;

import android.os.Bundle;

import com.torravio.m5k.R;
import com.torravio.m5k.partials.TabBar;
import com.torravio.m5k.presenter.TipsPresenter;
import com.torravio.m5k.presenter.view.TipsView;
import com.torravio.renlatia.ocm.views.UiGridBaseContentData;

/**
 * TIPS tab screen, showing the content SDK's section of tips.
 */
public class TipsActivity extends ParentActivity implements TipsView, TabBar.TabBarInterface {

    private TipsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tips);

        presenter = new TipsPresenter(this);
        presenter.attachView(this);
        // Loaded after attachView so onTipsLoaded has a view to call.
        presenter.loadTips();
    }

    @Override
    protected int getFragmentContentWrapper() {
        return R.id.wrapperContent;
    }

    // Callbacks Vista

    @Override
    public TabBar.TabBarItem getTabBarItem() {
        return TabBar.TabBarItem.TIPS;
    }

    @Override
    public void onTipsLoaded(UiGridBaseContentData tips) {
        // commitAllowingStateLoss lets a load that finishes after the activity saved its state
        // still swap the fragment instead of throwing IllegalStateException.
        getSupportFragmentManager().beginTransaction()
                .replace(getFragmentContentWrapper(), tips)
                .commitAllowingStateLoss();
    }
}
