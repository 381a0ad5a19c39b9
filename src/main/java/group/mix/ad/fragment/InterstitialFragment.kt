/*
 * Shows one full-screen native ad inside the binding's llContent container. Once the view exists,
 * a coroutine tied to the fragment's lifecycle asks the delegate for an ad for adPageKey and keeps
 * the result in adItem. The view it builds depends on the result's type: an AdMob ad gets a native
 * ad view filled field by field, and a MAX ad is drawn by its own loader. Both branches clear
 * llContent before adding their view, so only the newest ad stays visible.
 */
package group.mix.ad.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope

import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder

import kotlinx.coroutines.launch

import binding.FullScreenAdmobNativeBinding
import binding.FullScreenMaxNativeBinding
import binding.InterstitialBinding
import ads.AdMobLoadedAd
import ads.MaxLoadedAd
import com.obvevel.app.R

@SuppressLint("SetTextI18n")
class InterstitialFragment : BaseFragment<InterstitialBinding>() {

    override fun initBinding(inflater: LayoutInflater, parent: ViewGroup?): InterstitialBinding {
        return InterstitialBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run after super.onViewCreated, because the launched work writes into
        // binding.llContent.
        ensureView()
    }

    /**
     * A null result from loadAd skips all rendering and leaves llContent unchanged. The two type
     * checks are separate ifs, so a result that matches neither adds nothing.
     */
    private fun ensureView() {
        lifecycleScope.launch {
            (adDelegate.value as AdDelegateFragment).loadAd(adPageKey, true)?.also { adItem ->
                this@InterstitialFragment.adItem = adItem
                if (adItem is AdMobLoadedAd) {
                    // This is inflated without a parent. It is attached only at the end, after
                    // every asset is bound.
                    val adBinding = FullScreenAdmobNativeBinding.inflate(LayoutInflater.from(context))
                    val adView = adBinding.nativeAdView
                    // The MediaView will display a video asset if one is present in the ad, and the
                    // first image asset otherwise.
                    adView.mediaView = adBinding.mediaView
                    // CENTER_INSIDE scales the image down to fit without cropping it.
                    adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)

                    // Set other ad assets.
                    adView.headlineView = adBinding.headline

                    adView.bodyView = adBinding.body

                    adView.callToActionView = adBinding.callToAction

                    adView.iconView = adBinding.icon

                    (adItem.nativeAd)?.also { nativeAd ->
                        if (null == nativeAd.icon) {
                            // An ad without an icon hides the icon slot instead of leaving an
                            // empty space.
                            adView.iconView?.visibility = View.GONE
                        } else {
                            // The cast assumes the layout's icon view is an AppCompatImageView.
                            adView.iconView?.also {
                                it.visibility = View.VISIBLE
                                (it as AppCompatImageView).setImageDrawable(nativeAd.icon?.drawable)
                            }
                        }

                        (nativeAd.mediaContent)?.also {
                            // If the ad has no media content, the media view is left without
                            // content.
                            adView.mediaView?.mediaContent = it
                        }

                        adBinding.headline.text = nativeAd.headline

                        adBinding.callToAction.text = nativeAd.callToAction

                        (adView.bodyView as? AppCompatTextView)?.also {
                            // A null or an empty body both hide the body text view.
                            if (nativeAd.body.isNullOrEmpty()) {
                                it.visibility = View.GONE
                            } else {
                                it.text = nativeAd.body
                                it.visibility = View.VISIBLE
                            }
                        }

                        // This method tells the Google Mobile Ads SDK that you have finished populating your
                        // native ad view with this native ad.
                        adView.setNativeAd(nativeAd)

                        // These views are disabled after setNativeAd, so they do not respond to
                        // taps.
                        adView.advertiserView?.isEnabled = false

                        adView.iconView?.isEnabled = false
                        // Clearing first keeps the container to a single ad view.
                        binding.llContent.removeAllViews()
                        binding.llContent.addView(adBinding.root)
                    }

                }
                if (adItem is MaxLoadedAd) {
                    val nativeAdBinding = FullScreenMaxNativeBinding.inflate(LayoutInflater.from(context))
                    // The binder maps ids in the MAX layout to the roles the SDK fills, so the
                    // inflated layout must contain each id.
                    val nativeAdViewBinder = MaxNativeAdViewBinder.Builder(nativeAdBinding.root)
                        .setTitleTextViewId(R.id.ad_title)
                        .setBodyTextViewId(R.id.ad_content)
                        .setIconImageViewId(R.id.ad_icon)
                        .setCallToActionButtonId(R.id.ad_btn)
                        .setMediaContentViewGroupId(R.id.media_view)
                        .setOptionsContentViewGroupId(R.id.ad_options_view)
                        .build()
                    // Without a loader nothing is rendered and the container keeps its old
                    // content.
                    adItem.nativeAdLoader?.also { nativeAdLoader ->
                        MaxNativeAdView(nativeAdViewBinder, context).also {
                            // render fills the new view from maxAd before the view is attached.
                            nativeAdLoader.render(it, adItem.maxAd)
                            binding.llContent.removeAllViews()
                            binding.llContent.addView(it)
                        }
                    }
                }
            }
        }
    }

}
