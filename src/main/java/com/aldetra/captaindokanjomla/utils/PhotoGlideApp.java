package com.aldetra.captaindokanjomla.utils;

import j1.a_2;

/**
 * The application's Glide module, which enables Glide's generated API
 * ({@link GlideRequests} and {@link GlideRequest}).
 */
public class PhotoGlideApp extends a_2 {}
