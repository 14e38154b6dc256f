package com.torravio.m5k;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the main looper until work finished on background threads (Firebase, AsyncTask) shows.
 */
final class Await {

    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 45000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
