/*
 * Loads the tips section through the app's content library against a local stub server, which the
 * endpoint system property points the library at. One test opens the tips screen from the More
 * screen's tab bar and waits until the grid lists every item with its decoded image. The other
 * points the library at a path the stub does not serve and checks that both the menu and section
 * callbacks get an HTTP 404 error. TipsOfflineTest reuses waitUntil, shownTips and TIPS.
 */
package com.torravio.m5k.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torravio.m5k.R;
import com.torravio.renlatia.ocm.Ocm;
import com.torravio.renlatia.ocm.OcmCallbacks;
import com.torravio.renlatia.ocm.dto.UiMenu;
import com.torravio.renlatia.ocm.dto.UiMenuData;
import com.torravio.renlatia.ocm.views.UiGridBaseContentData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {

    /** The items of the first menu entry's section in the stub's content.json, with their 64×64 images. */
    static final List<String> TIPS = Arrays.asList("Warm up first 64x64", "Keep a steady pace 64x64", "Drink water 64x64");

    private static StubServer stubServer;

    /** Runs before MainApplication is created, so that the app's setting points at the stand-in. */
    @BeforeClass
    public static void startStubServer() throws IOException {
        stubServer = new StubServer(0);
        System.setProperty("ocm.endpoint", stubServer.getUrl() + "/ocm/");
    }

    @AfterClass
    public static void stopStubServer() {
        System.clearProperty("ocm.endpoint");
        stubServer.stop();
    }

    /** Runs the main looper until done, or for 30 s of real time. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Network work runs on other threads in real time while Robolectric's main looper stands
        // still, so each pass sleeps and also advances the looper by 20 ms to let results reach
        // the UI. On timeout it returns quietly, and the caller's assertion reports the failure.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Each item of the grid the activity shows: its name, and the size of its image once it has one. */
    static List<String> shownTips(TipsActivity activity) {
        List<String> items = new ArrayList<>();
        // Until the section loads there is no fragment or no view, and the list stays empty.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.wrapperContent);
        if (fragment != null && fragment.getView() != null) {
            ViewGroup grid = (ViewGroup) fragment.getView();
            for (int i = 0; i < grid.getChildCount(); i++) {
                ViewGroup item = (ViewGroup) grid.getChildAt(i);
                // Each grid item holds its image in the first child and its name in the second;
                // the drawable is null until the image has been set.
                BitmapDrawable image = (BitmapDrawable) ((ImageView) item.getChildAt(0)).getDrawable();
                // An item reads "Drink water 64x64" once its 64×64 image is set, and just "Drink
                // water" before that.
                items.add(((TextView) item.getChildAt(1)).getText()
                        + (image == null ? "" : " " + image.getBitmap().getWidth() + "x" + image.getBitmap().getHeight()));
            }
        }
        return items;
    }

    @Test
    public void tipsButtonOpensTheFirstMenuEntrysSectionWithNamesAndImages() throws InterruptedException {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.btnTabBarTips).performClick();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TipsActivity.class.getName(), intent.getComponent().getClassName());

        TipsActivity tips = Robolectric.buildActivity(TipsActivity.class, intent).setup().get();

        waitUntil(() -> shownTips(tips).equals(TIPS));
        assertEquals(TIPS, shownTips(tips));
        // One dialog has been shown, and it is no longer showing once the grid is complete.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failingServerReachesTheFailCallbacks() throws InterruptedException {
        // Slot 0 takes the menus result and slot 1 the section result, whichever callback fires;
        // the array lets the anonymous classes write them.
        Object[] results = new Object[2];
        // Points the library at a path the stub does not serve, so its menu request gets a 404.
        Ocm.initialize(RuntimeEnvironment.getApplication(), stubServer.getUrl() + "/none/");
        Ocm.getMenus(new OcmCallbacks.Menus() {
            @Override public void onMenusLoaded(UiMenuData data) {
                results[0] = data;
            }

            @Override public void onMenusFails(Throwable throwable) {
                results[0] = throwable;
            }
        });
        Ocm.generateSectionView(new UiMenu(stubServer.getUrl() + "/ocm/sections/none"), "", 0, new OcmCallbacks.Section() {
            @Override public void onSectionLoaded(UiGridBaseContentData data) {
                results[1] = data;
            }

            @Override public void onSectionFails(Exception exception) {
                results[1] = exception;
            }
        });

        // Both slots must be set before the casts below; a success would put data there and make
        // the cast fail.
        waitUntil(() -> results[0] != null && results[1] != null);
        assertTrue(((IOException) results[0]).getMessage().startsWith("HTTP 404"));
        assertTrue(((IOException) results[1]).getMessage().startsWith("HTTP 404"));
    }
}
