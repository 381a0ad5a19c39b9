package app.image

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** The cover images' transition: a cross-fade. */
object ImageOptions {
    @JvmStatic
    fun defaultOptions(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
