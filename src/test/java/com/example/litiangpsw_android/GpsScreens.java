package com.example.litiangpsw_android;

import java.util.function.BooleanSupplier;

import org.linphone.activity.AppDriver;

import static org.junit.Assert.assertTrue;

/** Lets the GPS screens' worker threads (server calls, list filters) finish and post their results, until condition holds. */
public final class GpsScreens {
    private GpsScreens() {
    }

    public static void waitFor(BooleanSupplier condition) throws Exception {
        assertTrue("timed out", AppDriver.waitUntil(condition, 15000));
    }
}
