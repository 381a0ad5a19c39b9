/*
 * A list row that shows one native ad on the book detail screen. setNativeAd stores the ad, and
 * renderAd inflates a small AdMob or MAX layout for it and swaps that layout into the row's
 * container. When the view leaves the window, the ad is destroyed and its references are cleared.
 * Because ad is lateinit, setNativeAd must run before renderAd and before the view detaches.
 */
package com.briveto.app.ui.bookdetail.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.obvevel.app.R
import lh.DetailParentBinding
import lh.SmallAdmobNativeBinding
import lh.SmallMaxNativeBinding
import sh.AdItem
import sh.AdMobLoadedAd
import sh.MaxLoadedAd

/**
 * The lint warning is suppressed because the class has only a Context constructor, so it can be
 * built in code but not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class DetailAdItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Reading this before setNativeAd has run throws UninitializedPropertyAccessException.
     */
    lateinit var ad: AdItem
    /**
     * The parent layout is inflated and attached to this FrameLayout the first time renderAd
     * reaches the container.
     */
    private val parentBinding: DetailParentBinding by lazy {
        DetailParentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Only AdMob and MAX ads are handled; any other AdItem leaves the row empty.
     */
    fun renderAd() {
        when (ad) {
            is AdMobLoadedAd -> {
                (ad as AdMobLoadedAd).nativeAd?.let {
                    val binding =
                        SmallAdmobNativeBinding.bind(
                            LayoutInflater.from(context)
                                .inflate(R.layout.layout_small_admob_native_ad, null, false)
                        )
                    binding.nativeAdView.callToActionView = binding.callToAction
                    binding.nativeAdView.headlineView = binding.headline
                    // The advertiser view also acts as a body fallback: when advertiser is null or
                    // empty, it shows the body text instead.
                    binding.nativeAdView.advertiserView = binding.advertiser
                    binding.nativeAdView.iconView = binding.icon
                    (binding.nativeAdView.headlineView as AppCompatTextView).text = it.headline
                    // An ad without an icon hides the icon view so the layout closes the gap.
                    if (it.icon != null) {
                        binding.nativeAdView.iconView?.visibility = View.VISIBLE
                        (binding.nativeAdView.iconView as AppCompatImageView).setImageDrawable(it.icon?.drawable)
                    } else {
                        binding.nativeAdView.iconView?.visibility = View.GONE
                    }
                    (binding.nativeAdView.callToActionView as AppCompatTextView).text = it.callToAction
                    (binding.nativeAdView.advertiserView as AppCompatTextView).text =
                        if (it.advertiser.isNullOrEmpty()) it.body else it.advertiser
                    // The ad is attached after all text and the icon are set.
                    binding.nativeAdView.setNativeAd(it)
                    parentBinding.adContainer.apply {
                        // Removing old children lets the same row be filled again without stacking
                        // ad views.
                        removeAllViews()
                        addView(binding.rootView)
                    }
                }
            }
            is MaxLoadedAd -> {
                // This small MAX layout registers no media view group with the binder, so the MAX
                // ad is shown without media content.
                val maxAdMobNativeBinding =
                    SmallMaxNativeBinding.bind(
                        LayoutInflater.from(context).inflate(R.layout.layout_small_max_native_ad, null, false)
                    )
                val binder = MaxNativeAdViewBinder.Builder(maxAdMobNativeBinding.rootView).apply {
                    setTitleTextViewId(R.id.ad_title)
                    setIconImageViewId(R.id.ad_icon)
                    setCallToActionButtonId(R.id.ad_btn)
                    setBodyTextViewId(R.id.ad_content)
                    setOptionsContentViewGroupId(R.id.ad_options_view)
                }.build()
                (ad as MaxLoadedAd).loader?.let {
                    val nativeAdView = MaxNativeAdView(binder, context)
                    // Nothing is shown when the MAX loader is null.
                    it.render(nativeAdView, (ad as MaxLoadedAd).maxAd)
                    parentBinding.adContainer.apply {
                        removeAllViews()
                        addView(nativeAdView)
                    }
                }
            }
        }
    }

    /**
     * The SDK objects are released when the row leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This clears fields on the shared AdItem itself, so a later renderAd with the same item
        // finds nativeAd or maxAd null and needs a fresh ad.
        when (ad) {
            is AdMobLoadedAd -> {
                (ad as AdMobLoadedAd).nativeAd?.destroy()
                (ad as AdMobLoadedAd).nativeAd = null
            }
            is MaxLoadedAd -> {
                (ad as MaxLoadedAd).loader?.let { nativeAdLoader ->
                    (ad as MaxLoadedAd).maxAd?.let { nativeAdLoader.destroy(it) }
                }
                (ad as MaxLoadedAd).loader?.destroy()
                (ad as MaxLoadedAd).maxAd = null
            }
        }
    }

    /**
     * This only stores the ad; renderAd must be called afterwards to show it.
     */
    fun setNativeAd(ad: AdItem) {
        this.ad = ad
    }
}
