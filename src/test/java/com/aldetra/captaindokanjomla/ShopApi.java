package com.aldetra.captaindokanjomla;

import com.aldetra.captaindokanjomla.data.gson.LoginRequestResult;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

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
            // Port 0 lets the system choose a free port, so the real address is read back from the
            // server.
            server = ShopApiServer.start(Paths.get("stubs/api-server/shop-data.json"), 0);
            // Set only once, on the first call, before the app's API client is used. The same
            // server then serves the whole run.
            System.setProperty(HappyHomeApp.API_SETTING, server.address());
        }
        // Reset on every call so each test starts from the data file, whatever earlier tests
        // changed.
        server.reset();
        return server;
    }

    /** Logs a preparer or an envoy in through the app's API client and keeps the session as the login screen does. */
    public static void logIn(boolean envoy) throws IOException {
        LoginRequestResult login = HappyHomeApp.getApiService().loginRequestCall(envoy ? "envoy@shop.example"
                : "preparer@shop.example", envoy ? "envoy1234" : "prep1234").execute().body().getLoginRequestResult();
        ApplicationProvider.getApplicationContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit()
                .putBoolean("Pref_Is_Login", true).putBoolean("PREF_IS_ENVOY", login.getType() == 5)
                .putString("com.aldetra.captaindokanjomla.USER_TOKEN", login.getToken()).commit();
    }

    /** Runs the main looper until the condition holds, as the app's answers arrive on it. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Answers arrive on another thread and reach the app only when the main looper is idled.
        // This polls up to 500 × 10 ms, about 5 s, before failing.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the app's answer did not come", condition.getAsBoolean());
    }
}
