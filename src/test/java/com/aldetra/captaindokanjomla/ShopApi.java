package com.aldetra.captaindokanjomla;

import com.aldetra.captaindokanjomla.utils.HappyHomeApp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import shopapi.ShopApiServer;

/** The API replacement, started once for the test run and pointed at by the app's setting. */
public final class ShopApi {

    private static ShopApiServer server;

    /** The replacement, back at the data file's state. */
    public static synchronized ShopApiServer fresh() throws IOException {
        if (server == null) {
            server = ShopApiServer.start(Paths.get("stubs/api-server/shop-data.json"), 0);
            System.setProperty(HappyHomeApp.API_SETTING, server.address());
        }
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds, as the app's answers arrive on it. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the app's answer did not come", condition.getAsBoolean());
    }
}
