/*
 * A bare screen for the MORE tab that only loads its layout and reports which tab bar item it
 * belongs to.
 */
package com.torravio.m5k.activities;

import android.os.Bundle;

import com.torravio.m5k.R;
import com.torravio.m5k.partials.TabBar;

public class MoreActivity extends ParentActivity implements TabBar.TabBarInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more);
    }

    // Callbacks Vista

    @Override
    public TabBar.TabBarItem getTabBarItem() {

        return TabBar.TabBarItem.MORE;
    }
}
