/*
 * Gives Glide loads their transition and request options. Every transition getter returns
 * defaultOptions' cross-fade, so the names differ only for their callers.
 */
package app.image

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

/** The cover images' options: a cross-fade in, and the plain request options. */
object ImageOptions {
    @JvmStatic
    fun defaultOptions(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()

    @JvmStatic
    fun create(): DrawableTransitionOptions = defaultOptions()

    @JvmStatic
    fun defaultTransition(): DrawableTransitionOptions = defaultOptions()

    @JvmStatic
    fun getBookCover(): DrawableTransitionOptions = defaultOptions()

    fun getLiftOptions(): DrawableTransitionOptions = defaultOptions()

    @JvmStatic
    fun standard(): RequestOptions = RequestOptions()
}
