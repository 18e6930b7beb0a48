/*
 * Lazily starts one shared stub server and hands it out under a class lock. stop clears it, so a
 * later server() call starts a fresh one. waitFor polls a condition every 20 ms, draining the main
 * looper before each check.
 */
package com.draderix.pdfedit;

import com.draderix.stubserver.StubServer;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * The backend stand-in for tests: started once on the port of the app's api_base_url setting
 * (127.0.0.1:18080) and shared by every test of the run.
 */
public final class TestBackend {
    private static StubServer server;

    private TestBackend() {
    }

    public static synchronized StubServer server() {
        // Synchronized with stop, so two concurrent first calls cannot start two servers on the
        // same port.
        if (server == null) {
            server = StubServer.start(18080);
        }
        return server;
    }

    /** Takes the backend down; the next server() starts it again. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads); fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Drains the looper before each check so that callbacks posted from network threads
            // run. The deadline is tested only after the check, so a condition that holds on the
            // final pass still passes.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 20 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
