package com.aldetra.captaindokanjomla.utils;

import com.bumptech.glide.module.AppGlideModule;

/**
 * The application's Glide module, which enables Glide's generated API
 * ({@link GlideRequests} and {@link GlideRequest}).
 */
public class PhotoGlideApp extends AppGlideModule {}
