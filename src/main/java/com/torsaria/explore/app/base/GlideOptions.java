/*
 * The option set GlideRequests stores for its requests.
 */
package com.torsaria.explore.app.base;

import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions {
}
