/*
 * Rewrites every outgoing OkHttp request to add JSON Accept, Content-Language, version and, unless
 * marked, a bearer token. The language and token are both read from the "Pref" shared preferences
 * on each request.
 */
package com.aldetra.captaindokanjomla.data.api;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.aldetra.captaindokanjomla.utils.HappyHomeApp;

import java.io.IOException;

public class ServiceInterceptor implements Interceptor {

    private static final String TAG = "ServiceInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder;
        // When no language is stored, the Content-Language header falls back to "ar".
        String lang = HappyHomeApp.getInstance().getSharedPreferences("Pref", Context.MODE_PRIVATE).
                getString("Pref_My_Lang", "ar");
        // Requests marked with the No-Authentication header are sent without a bearer token
        if (original.header("No-Authentication") == null) {
            // When no token is stored, the header becomes "Bearer" followed by two spaces.
            String userToken = HappyHomeApp.getInstance().getSharedPreferences("Pref", Context.MODE_PRIVATE).
                    getString("com.aldetra.captaindokanjomla.USER_TOKEN", " ");
            builder = original.newBuilder()
                    .addHeader("Authorization", "Bearer " + userToken)
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Language", lang)
                    .addHeader("version", "1.4");
        } else {
            builder = original.newBuilder()
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Language", lang)
                    .addHeader("version", "1.4");
        }

        // Only the modified copy is sent on. The No-Authentication marker stays on it because the
        // builder only adds headers.
        return chain.proceed(builder.build());
    }
}
