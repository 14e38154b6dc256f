/*
 * Checks that the tips screen shows the same names and images offline once it has loaded them
 * online. A first screen loads from the stub server, and the test waits until the menus are saved
 * in the app's Room database. Then the server is stopped and the network reported down. A second
 * screen must then build the same grid from what was saved and cached.
 */
package com.torravio.m5k.activities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.room.Room;

import com.torravio.renlatia.core.data.database.OcmDatabase;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.StubServer;

/**
 * Apart from TipsTest because it stops its stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TipsOfflineTest {

    private static StubServer stubServer;

    @BeforeClass
    public static void startStubServer() throws IOException {
        stubServer = new StubServer(0);
        System.setProperty("ocm.endpoint", stubServer.getUrl() + "/ocm/");
    }

    @AfterClass
    public static void clearEndpoint() {
        System.clearProperty("ocm.endpoint");
    }

    @Test
    public void offlineTipsComeFromTheSavedMenusAndTheCachedSectionAndImages() throws InterruptedException {
        TipsActivity online = Robolectric.buildActivity(TipsActivity.class).setup().get();
        TipsTest.waitUntil(() -> TipsTest.shownTips(online).equals(TipsTest.TIPS));
        // Opens the same database file the app writes, with main-thread queries allowed so the
        // wait below can poll it.
        OcmDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), OcmDatabase.class, "ocm.db")
                .allowMainThreadQueries().build();
        // Waiting for the grid alone is not enough; the menus must also be saved, so that the
        // offline screen has them to read.
        TipsTest.waitUntil(() -> !db.menuDao().fetchMenus().isEmpty());
        db.close();

        // From here on, no request can be answered.
        stubServer.stop();
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device read as offline.
        Shadows.shadowOf(connectivityManager).setActiveNetworkInfo(null);

        TipsActivity offline = Robolectric.buildActivity(TipsActivity.class).setup().get();
        TipsTest.waitUntil(() -> TipsTest.shownTips(offline).equals(TipsTest.TIPS));
        assertEquals(TipsTest.TIPS, TipsTest.shownTips(offline));
    }
}
