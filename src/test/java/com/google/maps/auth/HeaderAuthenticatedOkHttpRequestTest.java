/*
 * Checks that a header added to a HeaderAuthenticatedOkHttpRequest shows up on the request that
 * authenticate returns, while the wrapped OkHttp Request stays without it.
 */
package com.google.maps.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaderAuthenticatedOkHttpRequestTest {

    @Test
    public void copyGetsAddedHeaders() {
        Request request = new Request.Builder().url("https://maps.googleapis.com/maps/api/directions/json").build();
        HeaderAuthenticatedOkHttpRequest authenticated = new HeaderAuthenticatedOkHttpRequest(request);

        authenticated.addHeader("X-Goog-Api-Key", "key");

        assertEquals("key", authenticated.authenticate().header("X-Goog-Api-Key"));
        // OkHttp requests are immutable, so the added header can only be on a new request.
        assertNull(request.header("X-Goog-Api-Key"));
    }
}
