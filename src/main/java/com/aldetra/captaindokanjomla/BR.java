package com.aldetra.captaindokanjomla;

/**
 * Ids of the data-binding variables and observable properties of this module, as the data-binding
 * compiler would generate them. No layout declares a variable, so only _all exists.
 */
public class BR {
  /**
   * Id 0 stands for every property at once.
   */
  public static final int _all = 0;
}
