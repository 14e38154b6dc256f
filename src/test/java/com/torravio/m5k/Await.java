/*
 * Polls a condition for tests: it drains the main looper, checks, then sleeps 20 ms and repeats,
 * failing with "timed out" after 45 seconds.
 */
package com.torravio.m5k;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the main looper until work finished on background threads (Firebase, AsyncTask) shows.
 */
public final class Await {

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 45000;
        while (true) {
            // Idling before each check lets callbacks posted from background threads run first.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
