/*
 * A banner carousel built from banners, which must be set before either public method runs.
 * setupBanner gives the carousel placeholder images, one BannerHolder per banner and
 * HomeBannerClickListener instances for taps and page changes. dispatchVisibility records the
 * latest visibility state. For two of those states it also passes the banner on screen and its
 * index to visibleChangeListener.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obvevel.app.R
import app.binding.HomeRecommendBinding
import app.home.epoxy.BannerHolder
import epoxy.HomeBannerClickListener
import app.functions2.TriFunction
import app.model.StoreRecommendBanner
import java.util.Objects

class HomeBannerItem @JvmOverloads constructor(
        context: Context
) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    var listener: ((Int, StoreRecommendBanner) -> Unit)? = null

    var visibleChangeListener: TriFunction? = null

    lateinit var banners: List<StoreRecommendBanner>

    /**
     * Read from the carousel at each call, so it reflects whichever page is showing right then; it
     * is used directly as an index into banners.
     */
    private val currentBannerPosition get() = binding.recommendBanner.currentIndex

    private val binding: HomeRecommendBinding by lazy {
        HomeRecommendBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The last state passed to dispatchVisibility, starting at 6; nothing else writes it.
     */
    private var currentState: Int = 6

    fun logBindingState() {
        val root = binding.root
        System.identityHashCode(this)
        Objects.toString(root)
    }

    // States 5 and 6 report the current banner to the listener with true and false.
    fun dispatchVisibility(visibility: Int) {
        // States 3 and 4 are only recorded; any other value is ignored and leaves currentState
        // unchanged.
        when (visibility) {
            3 -> {
                Objects.toString(binding.root)
                currentState = visibility
            }

            4 -> {
                Objects.toString(binding.root)
                currentState = visibility
            }

            5 -> {
                Objects.toString(binding.root)
                // Needs banners to hold the carousel's current index, so an empty banners list
                // throws here.
                visibleChangeListener?.invoke(banners[currentBannerPosition], currentBannerPosition, true)
                currentState = visibility
            }

            6 -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(banners[currentBannerPosition], currentBannerPosition, false)
                currentState = visibility
            }
        }
    }

    fun setupBanner() {
        binding.recommendBanner.banner.defaultImage = R.drawable.banner_placeholder
        binding.recommendBanner.banner.missPlaceHolder = R.drawable.banner_placeholder
        // One holder per banner in the same order, so carousel page i corresponds to banners[i].
        binding.recommendBanner.setData(banners.map { BannerHolder(it) })
        binding.recommendBanner.setOnItemClickListener(HomeBannerClickListener(this))
        binding.recommendBanner.setOnIndicatorPositionChangedListener(HomeBannerClickListener(this))
    }
}
