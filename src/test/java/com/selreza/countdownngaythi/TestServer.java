/*
 * Keeps one ContentServer per JVM for the test classes; start creates it lazily and stop clears
 * it, and both are synchronized so concurrent callers create at most one. waitFor polls by running
 * the main looper's queued work, checking the condition, and sleeping between passes so that work
 * from other threads can arrive.
 */
package com.selreza.countdownngaythi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import dnnt.server.ContentServer;

/**
 * Test helpers: the stand-in content server on the app's address, and a wait for Retrofit callbacks
 * that reach the main looper from OkHttp's threads.
 */
public final class TestServer {
    /**
     * Static, so one server outlives single tests; null means no server is running.
     */
    private static ContentServer server;

    private TestServer() {
    }

    /** Starts the server on port 8089 (api_base_url) unless it already runs in this JVM. */
    public static synchronized void start() throws Exception {
        if (server == null) {
            server = ContentServer.start(8089);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            // Cleared so that a later start creates a new server.
            server = null;
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked once after every idle, so a condition met on the pass that
        // crosses the deadline still succeeds.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // The looper does not run during the sleep; results posted meanwhile are handled on
            // the next idle.
            Thread.sleep(20);
        }
    }
}
