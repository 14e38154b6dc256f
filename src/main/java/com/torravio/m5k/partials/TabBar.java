/*
 * Bottom navigation bar. After inflation, AQuery binds each button to a public handler by method
 * name. Each tab handler opens its screen through the current activity unless a running session
 * holds the lock. selectItem swaps icons to mark the active tab and remembers it in currentItem,
 * which closeFloatingMenu restores after every navigation. The more-tab opens a floating menu
 * instead of marking a tab, and one button launches another installed app by package name, or its
 * store page if it is missing.
 */
package com.torravio.m5k.partials;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.torravio.m5k.R;
import com.torravio.m5k.activities.ActivitesActivity;
import com.torravio.m5k.activities.HomeActivity;
import com.torravio.m5k.activities.MoreActivity;
import com.torravio.m5k.activities.ParentActivity;
import com.torravio.m5k.activities.RankingActivity;
import com.torravio.m5k.activities.SettingsActivity;
import com.torravio.m5k.activities.TipsActivity;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.utils.RunningSessionManager;

public class TabBar extends RelativeLayout {

    private Context context;
    /**
     * Holds the last item passed to selectItem. It stays null until the first call, and it must be
     * set before any navigation, because closeFloatingMenu switches on it.
     */
    private TabBarItem currentItem;

    AQuery aq = new AQuery(this);

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }

        // AQuery finds these handlers by reflection from the name strings, so each must stay
        // public and keep its exact name; a renamed handler is no longer found when its button is
        // clicked.
        aq.id(R.id.btnTabBarTips).clicked(this, "btnTabBarTipsClicked");
        aq.id(R.id.btnTabBarActivity).clicked(this, "btnTabBarActivityClicked");
        aq.id(R.id.btnTabBarHome).clicked(this, "btnTabBarHomeClicked");
        aq.id(R.id.btnTabBarRanking).clicked(this, "btnTabBarRankingClicked");
        aq.id(R.id.btnTabBarMore).clicked(this, "btnTabBarMoreClicked");
        aq.id(R.id.btnSchemeUrl).clicked(this, "btnSchemeUrlClicked");
        aq.id(R.id.settings).clicked(this, "btnSettingsClicked");
    }

    // region Events
    public void btnTabBarTipsClicked() {
        openIntentIfNotLocked(TipsActivity.class);
    }

    public void btnTabBarActivityClicked() {
        openIntentIfNotLocked(ActivitesActivity.class);
    }

    public void btnTabBarHomeClicked() {
        openIntentIfNotLocked(HomeActivity.class);
    }

    public void btnTabBarRankingClicked() {
        openIntentIfNotLocked(RankingActivity.class);
    }

    public void btnTabBarMoreClicked() {
        openIntentIfNotLocked(MoreActivity.class);
    }

    public void btnSchemeUrlClicked() {
        // Starts the installed app for this package when the package manager returns a launch
        // intent; otherwise it views the store details page for the same package id. Unlike the
        // tab buttons, this path ignores the running-session lock.
        final String mcdo_package = "com.mcdo.mcdonalds";
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(mcdo_package);

        if (launchIntent != null) {
            openIntent(launchIntent);
        } else {
            Uri mcdoPackAddress = Uri.parse("https://play.google.com/store/apps/details?id=" + mcdo_package);
            Intent launchMcdo = new Intent(Intent.ACTION_VIEW, mcdoPackAddress);
            openIntent(launchMcdo);
        }
    }

    public void btnSettingsClicked() {
        openIntentIfNotLocked(SettingsActivity.class);
    }

    // endregion

    // region Actions
    public void selectItem(TabBarItem item) {
        // Clearing first leaves exactly one tab with its selected icon. currentItem is stored
        // before the switch so that closeFloatingMenu can restore it later.
        unselectItems();
        currentItem = item;

        switch (item) {
            case TIPS:
                aq.id(R.id.btnTabBarTips).getButton().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_bar_icon_tips_selected, 0, 0);
                break;
            case ACTIVITY:
                aq.id(R.id.btnTabBarActivity).getButton().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_bar_icon_activity_selected, 0, 0);
                break;
            case HOME:
                aq.id(R.id.btnTabBarHome).getButton().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_bar_icon_home_selected, 0, 0);
                break;
            case RANKING:
                aq.id(R.id.btnTabBarRanking).getButton().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_bar_icon_ranking_selected, 0, 0);
                break;
            // SETTINGS and SHOPPING both highlight the more-tab button rather than a tab of their
            // own.
            case SETTINGS:
                aq.id(R.id.btnTabBarMore).getButton().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_bar_icon_more_selected, 0, 0);
                break;
            case SHOPPING:
                aq.id(R.id.btnTabBarMore).getButton().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_bar_icon_more_selected, 0, 0);
                break;
            // MORE lights no tab of its own; it opens the floating menu, which also lights the
            // more-tab icon.
            case MORE:
                openFloatingMenu();
                break;
        }
    }

    public void closeFloatingMenu() {
        aq.id(R.id.floatingMenu).invisible();
        aq.id(R.id.btnTabBarMore).getButton().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_bar_icon_more, 0, 0);
        // This reapplies the remembered tab's icon. If that item is MORE, the menu is shown again
        // right after being hidden.
        selectItem(currentItem);
    }

    public void openFloatingMenu() {
        // Other tabs are unselected so that only the more-tab icon looks active while the menu is
        // open; currentItem is left as it was.
        unselectItems();
        aq.id(R.id.btnTabBarMore).getButton().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_bar_icon_more_selected, 0, 0);
        aq.id(R.id.floatingMenu).visible();
    }

    private void unselectItems() {
        aq.id(R.id.btnTabBarTips).getButton().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_bar_icon_tips, 0, 0);
        aq.id(R.id.btnTabBarActivity).getButton().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_bar_icon_activity, 0, 0);
        aq.id(R.id.btnTabBarHome).getButton().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_bar_icon_home, 0, 0);
        aq.id(R.id.btnTabBarRanking).getButton().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_bar_icon_ranking, 0, 0);
        aq.id(R.id.btnTabBarMore).getButton().setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_bar_icon_more, 0, 0);
    }

    private void openIntentIfNotLocked(Class<?> activityClass) {
        // Every tab and settings tap goes through this check, so while a running session is locked
        // those taps do nothing.
        if (!RunningSessionManager.isLocked()) {
            openIntent(activityClass);
        }
    }

    private void openIntent(Class<?> activityClass) {
        // Intents start from whichever activity MainApplication reports as current, not from this
        // view's own context.
        ParentActivity currentActivity = MainApplication.getInstance().getCurrentActivity();
        Intent intent = new Intent(currentActivity, activityClass);
        // Every destination except TipsActivity gets FLAG_ACTIVITY_NO_HISTORY, so it leaves the
        // back stack once the user moves on, while tips stays reachable with Back.
        if (activityClass != TipsActivity.class) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        currentActivity.openIntent(intent);
        currentActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // The menu is closed after each navigation, which restores the remembered tab icon.
        closeFloatingMenu();
        // Leaving the tips screen through the bar finishes it, since tips is the one screen kept
        // in history.
        if (currentActivity instanceof TipsActivity) {
            currentActivity.finish();
        }
    }

    private void openIntent(Intent intent){
        // Runs the same sequence for a prebuilt intent, without the history flag or the
        // tips-finishing step.
        ParentActivity currentActivity = MainApplication.getInstance().getCurrentActivity();
        currentActivity.openIntent(intent);
        currentActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        closeFloatingMenu();
    }
    // endregion

    private void setFloatingMenuCloseListener() {
        try {
            AppCompatActivity activity = (AppCompatActivity) this.context;

            if (activity != null) {
                Window window = activity.getWindow();
                View view = window.getDecorView().findViewById(android.R.id.content);
                if (view != null) {
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (aq.id(R.id.floatingMenu).getView().getVisibility() == VISIBLE) {
                                closeFloatingMenu();
                            }

                        }
                    });
                }
            }
        } catch (ClassCastException ignored) {
            // Not an appcompat activity. Just ignore.
        }
    }

    // region Interfaces
    public interface TabBarInterface {
        /**
         * Lets an implementing screen report which item the bar should show as selected.
         */
        TabBarItem getTabBarItem();
    }

    /**
     * Seven items map onto five tab buttons: SETTINGS and SHOPPING share the more-tab highlight,
     * and MORE opens the floating menu.
     */
    public enum TabBarItem {
        TIPS, ACTIVITY, HOME, RANKING, SETTINGS, SHOPPING, MORE
    }
    // endregion
}
