/*
 * Shows one recommendation banner. bind loads its image and title and forwards clicks, and
 * onVisibilityEvent reports the banner becoming visible or hidden. posId and recommendBanner must
 * be assigned before bind, before any click and before events 5 or 6, or reading them throws.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import binding.TopicStreamerBinding
import com.bumptech.glide.Glide
import com.obvevel.app.R
import app.image.ImageOptions
import java.util.Objects
import app.model.StoreRecommendBanner

/**
 * [FrameLayout] that shows a recommendation banner on the home screen
 */
class TopicStreamerItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy { TopicStreamerBinding.inflate(LayoutInflater.from(context), this, true) }

    lateinit var posId: String
    lateinit var recommendBanner: StoreRecommendBanner
    /**
     * Called on click with posId and the bound banner.
     */
    var listener: ((String, StoreRecommendBanner) -> Unit)? = null
    /**
     * Called with true or false for events 5 and 6, together with the bound banner.
     */
    var visibleChangeListener: ((visible: Boolean, StoreRecommendBanner) -> Unit)? = null
    /**
     * Builds debug information about this view and its binding root; the result is not used.
     */
    fun logBinding() {
        val root = binding.root
        System.identityHashCode(this)
        Objects.toString(root)
    }



    fun onVisibilityEvent(eventType: Int) {
        // 5 reports the banner as visible, 6 as no longer visible
        when (eventType) {
            // Events 0 to 4 only build strings that are discarded, so they notify no listener, and
            // any other value does nothing.
            0 -> Objects.toString(rootView)
            1 -> Objects.toString(binding.root)

            2 -> Objects.toString(binding.root)


            3 -> Objects.toString(binding.root)

            4 -> Objects.toString(binding.root)

            5 -> {
                visibleChangeListener?.invoke(true, recommendBanner)
                Objects.toString(binding.root)
            }

            6 -> {
                visibleChangeListener?.invoke(false, recommendBanner)
                Objects.toString(binding.root)
            }



            else -> {
            }
        }
    }

    fun bind() {
        // banner_placeholder is shown both while the image loads and when loading fails.
        Glide.with(binding.banner.context)
            .load(recommendBanner.img)
            .error(R.drawable.banner_placeholder)
            .placeholder(R.drawable.banner_placeholder)
            .transition(ImageOptions.create())
            .into(binding.banner)

        binding.title.text = recommendBanner.title
        // The click listener is set on this whole layout, not only the image, and each bind
        // replaces the previous one.
        setOnClickListener {
           listener?.invoke(posId, recommendBanner)
        }
    }

    companion object {

        const val initialState = 0


    }

}
