package com.google.maps.auth;

/**
 * A request that authentication adds its headers to.
 */
public interface HeaderAuthenticatedRequest {

  /**
   * Implementations decide how repeated names and the order of headers are handled.
   */
  void addHeader(String name, String value);
}
