/*
 * Robolectric test of the shop screen's two dropdown menus. It checks that the activity is
 * declared, that the local menu has nine entries and that the More tab shows its selected icon. It
 * then clicks the city and local buttons to show that opening one menu hides the other and that a
 * second click on the same button closes it.
 */
package com.torravio.m5k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torravio.m5k.activities.BuyDorsalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuyDorsalTest {

    @Test
    public void shopMenusOpenOneAtATimeAndClose() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyDorsalActivity.class);
        // A null resolve result means the activity is missing from the manifest.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        BuyDorsalActivity shop = Robolectric.buildActivity(BuyDorsalActivity.class, intent).setup().get();
        View cities = shop.findViewById(R.id.spinnerMenuCities);
        ViewGroup local = shop.findViewById(R.id.spinnerMenuLocal);
        assertEquals(9, local.getChildCount());
        // The top compound drawable (index 1) must have been inflated from the selected More icon.
        assertEquals(R.drawable.tab_bar_icon_more_selected, shadowOf(
                ((Button) shop.findViewById(R.id.btnTabBarMore)).getCompoundDrawables()[1]).getCreatedFromResId());

        shop.findViewById(R.id.btnSpinnerCity).performClick();
        assertEquals(View.VISIBLE, cities.getVisibility());
        assertEquals(View.GONE, local.getVisibility());

        shop.findViewById(R.id.btnSpinnerLocal).performClick();
        assertEquals(View.GONE, cities.getVisibility());
        assertEquals(View.VISIBLE, local.getVisibility());

        // A second click on the open menu closes it, leaving both menus hidden.
        shop.findViewById(R.id.btnSpinnerLocal).performClick();
        assertEquals(View.GONE, cities.getVisibility());
        assertEquals(View.GONE, local.getVisibility());
    }
}
