package com.prilania.qslmarket.common.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The option type GlideRequests stores (hand-written in place of Glide's generated class).
 */
public class GlideOptions extends RequestOptions {
}
