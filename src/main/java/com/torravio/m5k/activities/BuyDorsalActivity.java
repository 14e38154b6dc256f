/*
 * A shopping-tab screen with a buy button and two drop-down menus, for city and local. The menus
 * are plain views whose visibility is toggled, and at most one is open after any tap. The local
 * menu is filled with nine generated buttons at creation. On API 23 and later the status bar is
 * laid out fullscreen with light-theme icons.
 */
package com.torravio.m5k.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.torravio.m5k.R;
import com.torravio.m5k.enums.Font;
import com.torravio.m5k.partials.TabBar;

public class BuyDorsalActivity extends ParentActivity implements TabBar.TabBarInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buy_dorsal);

        setupNavigationBar("");

        // AQuery binds each click to a method by name, so these handlers must stay public and keep
        // these exact names.
        aq.id(R.id.btnBuy).clicked(this, "btnBuyClicked");
        aq.id(R.id.btnSpinnerCity).clicked(this, "btnSpinnerCitiesClicked");
        aq.id(R.id.btnSpinnerLocal).clicked(this, "btnSpinnerLocalClicked");

        // Adds nine buttons, labelled "Button 0" to "Button 8", to the local menu.
        for (int i = 0; i < 9 ; i++) {
            Button temp = new Button(this);
            temp.setBackground(null);
            temp.setTypeface(Font.REGULAR.getTypeface());
            temp.setGravity(Gravity.CENTER);
            temp.setText("Button " + String.valueOf(i));
            temp.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            temp.setAllCaps(false);
            temp.setTextColor(getResources().getColor(R.color.grey_floating_menu));
            ((ViewGroup) aq.id(R.id.spinnerMenuLocal).getView()).addView(temp);
        }
    }

    // Callbacks Vista

    @Override
    public TabBar.TabBarItem getTabBarItem() {

        return TabBar.TabBarItem.SHOPPING;
    }

    public void btnSpinnerCitiesClicked() {

        // Visibility is read before closeSpinners hides both menus. Tapping a closed menu opens it
        // and closes the other, while tapping an open one just closes it. Only GONE counts as
        // closed.
        boolean open = aq.id(R.id.spinnerMenuCities).getView().getVisibility() == View.GONE;

        closeSpinners();

        if (open) {

            aq.id(R.id.spinnerMenuCities).visible();
        }
    }

    public void btnSpinnerLocalClicked() {

        boolean open = aq.id(R.id.spinnerMenuLocal).getView().getVisibility() == View.GONE;

        closeSpinners();

        if (open) {

            aq.id(R.id.spinnerMenuLocal).visible();
        }
    }

    public void btnBuyClicked() {

    }

    @Override
    protected void setupStatusBar(Window window) {

        // Below API 23 nothing is set, and the parent's status bar setup is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void closeSpinners() {

        aq.id(R.id.spinnerMenuCities).gone();
        aq.id(R.id.spinnerMenuLocal).gone();
    }
}
