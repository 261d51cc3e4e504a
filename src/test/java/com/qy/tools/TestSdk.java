/*
 * Lets tests wait for HTTP answers: pointHostsAtServer starts one SdkServer for the whole run and
 * aims the SDK's hosts at it, while waitFor and settle keep running the main looper so the
 * callbacks posted to it execute.
 */
package com.qy.tools;

import static org.junit.Assert.assertTrue;

import com.qy.tools.utils.QY_Constants;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import stubs.server.SdkServer;

/**
 * Starts the stand-in SDK server once and runs the main looper while requests are answered.
 */
public final class TestSdk {

    /**
     * Static, so the server started by the first call is reused by every later one.
     */
    private static SdkServer server;

    /** Points both hosts that the SDK may choose at the stand-in server; returns its url. */
    public static String pointHostsAtServer() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port; url() reports the address.
            server = new SdkServer(0);
        }
        QY_Constants.URL_HOST_BX = server.url();
        QY_Constants.URL_HOST_TEST_BX = server.url();
        return server.url();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds, failing the test with timed out.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for a while, for what must not happen. */
    public static void settle() throws InterruptedException {
        // Thirty rounds of about 10 ms each, roughly 0.3 seconds in all.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
