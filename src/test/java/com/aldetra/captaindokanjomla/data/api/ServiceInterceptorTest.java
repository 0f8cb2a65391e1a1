/*
 * Makes real calls through the app's API service to the replacement server, then reads the headers
 * the server recorded for each path. Between calls it changes the token and language preferences,
 * showing how the interceptor chooses each header. Both tests call ShopApi.fresh() first, so the
 * server is running and back at its data file's state.
 */
package com.aldetra.captaindokanjomla.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.aldetra.captaindokanjomla.ShopApi;
import com.aldetra.captaindokanjomla.data.gson.LoginRequest;
import com.aldetra.captaindokanjomla.utils.HappyHomeApp;
import com.sun.net.httpserver.Headers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopapi.ShopApiServer;

/** Every API call carries the headers ServiceInterceptor sets. */
@RunWith(RobolectricTestRunner.class)
public class ServiceInterceptorTest {

    @Test
    public void callsCarryTokenLanguageAcceptAndVersion() throws Exception {
        ShopApiServer api = ShopApi.fresh();
        SharedPreferences prefs = ApplicationProvider.getApplicationContext()
                .getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // A stored language of "en" should be sent as Content-Language.
        prefs.edit().putString("Pref_My_Lang", "en").apply();

        LoginRequest login = HappyHomeApp.getApiService()
                .loginRequestCall("preparer@shop.example", "prep1234").execute().body();
        Headers loginHeaders = api.lastHeaders("user/teamLogin");
        // No token is stored yet, so the login call carries no Authorization header at all.
        assertNull(loginHeaders.getFirst("Authorization"));
        assertEquals("en", loginHeaders.getFirst("Content-Language"));

        String token = login.getLoginRequestResult().getToken();
        // The token is saved and the language removed in one edit, so the next call shows both the
        // Bearer form and the fallback language.
        prefs.edit().putString("com.aldetra.captaindokanjomla.USER_TOKEN", token).remove("Pref_My_Lang").apply();
        assertEquals(200, HappyHomeApp.getApiService().getOrderRequestCall("").execute().code());
        Headers headers = api.lastHeaders("team/getOrders");
        assertEquals("Bearer " + token, headers.getFirst("Authorization"));
        // With no stored language the header falls back to "ar".
        assertEquals("ar", headers.getFirst("Content-Language"));
        assertEquals("application/json", headers.getFirst("Accept"));
        // Accept and version are sent whatever the preferences hold.
        assertEquals("1.4", headers.getFirst("version"));
    }

    @Test
    public void callWithoutTokenIsRefused() throws Exception {
        ShopApi.fresh();
        // Robolectric gives each test a fresh application with empty preferences, so no token is
        // sent and the server answers 401.
        assertEquals(401, HappyHomeApp.getApiService().getOrderRequestCall("").execute().code());
    }
}
