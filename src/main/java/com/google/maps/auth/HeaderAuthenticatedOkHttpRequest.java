/*
 * Collects headers onto a copy of an OkHttp request and builds the authenticated request on
 * demand.
 */
package com.google.maps.auth;

import okhttp3.Request;

/**
 * Implementation of okhttp backed {@link HeaderAuthenticatedRequest}
 */
public class HeaderAuthenticatedOkHttpRequest implements HeaderAuthenticatedRequest {

  private final Request.Builder authenticatedRequestBuilder;

  public HeaderAuthenticatedOkHttpRequest(Request request) {
    authenticatedRequestBuilder = request.newBuilder();
  }

  @Override
  public void addHeader(String name, String value) {
    // addHeader appends, so calling it twice with the same name sends both values.
    authenticatedRequestBuilder.addHeader(name, value);
  }

  public Request authenticate() {
    // The original request is left unchanged, and each call builds a new Request from the headers
    // added so far.
    return authenticatedRequestBuilder.build();
  }
}
