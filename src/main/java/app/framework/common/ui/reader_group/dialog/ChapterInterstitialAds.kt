/*
 * Loads a native ad for the current chapter through the fragment's ad delegate, stores it on the
 * fragment, then builds a full-screen view for it and puts that view in the interstitial's ad
 * container. The branch depends on the ad's type: an AdMob ad gets a NativeAdView filled field by
 * field, and a MAX ad gets a MaxNativeAdView that its loader renders. The function needs
 * adFragment to hold an AdDelegateFragment and bindingHolder to be a ChapterInterstitialBinding,
 * because both casts throw otherwise.
 */
package app.framework.common.ui.reader_group.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.obvevel.app.R
import group.mix.ad.fragment.AdDelegateFragment
import lh.ChapterInterstitialBinding
import rh.FullScreenAdmobNativeBinding
import rh.FullScreenMaxNativeBinding
import sh.AdMobLoadedAd
import sh.MaxLoadedAd

/** Loads a native ad and shows it in the interstitial's ad container. */
internal suspend fun ChapterInterstitialFragment.renderInterstitialAd() {
    val fragment = adFragment.value as AdDelegateFragment
    // A null load result returns here, so the container keeps whatever it held before.
    val ad = fragment.loadNativeAd(chapterId, true) ?: return
    // The ad is stored before any view work, so the field holds it even when its AdMob payload or
    // MAX loader is null and nothing is shown.
    this.ad = ad
    // These are two separate checks rather than if/else, so an ad of any other type is stored but
    // never shown.
    if (ad is AdMobLoadedAd) {
        val adMobBinding =
            FullScreenAdmobNativeBinding.bind(
                LayoutInflater.from(requireContext()).inflate(R.layout.layout_full_screen_admob_native, null, false)
            )
        // Each asset view is registered with the NativeAdView so the SDK knows which child shows
        // which asset.
        adMobBinding.nativeAdView.apply {
            callToActionView = adMobBinding.callToAction
            bodyView = adMobBinding.body
            iconView = adMobBinding.icon
            mediaView = adMobBinding.mediaView
            headlineView = adMobBinding.headline
            adMobBinding.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
        }
        // When the AdMob payload is null, nothing is inflated into the container.
        ad.nativeAd?.let {
            if (it.icon != null) {
                adMobBinding.nativeAdView.iconView?.let { iconView ->
                    iconView.visibility = View.VISIBLE
                    (iconView as AppCompatImageView).setImageDrawable(it.icon?.drawable)
                }
            } else {
                adMobBinding.nativeAdView.iconView?.visibility = View.GONE
            }
            it.mediaContent?.let { mediaContent ->
                adMobBinding.mediaView.setMediaContent(mediaContent)
            }
            adMobBinding.callToAction.text = it.callToAction
            adMobBinding.headline.text = it.headline
            // A null or empty body hides the text view instead of leaving a blank line.
            if (it.body.isNullOrEmpty()) {
                adMobBinding.body.visibility = View.GONE
            } else {
                adMobBinding.body.text = it.body
                adMobBinding.body.visibility = View.VISIBLE
            }
            // The ad is attached only after every asset view is registered and filled.
            adMobBinding.nativeAdView.setNativeAd(it)
            // Disabled views do not handle clicks, so the advertiser and icon views are left out
            // of input handling.
            adMobBinding.nativeAdView.advertiserView?.isEnabled = false
            adMobBinding.nativeAdView.iconView?.isEnabled = false
            (bindingHolder!! as ChapterInterstitialBinding).adContainer.apply {
                // Clearing the container first makes a repeat call replace the old ad view rather
                // than stack a second one.
                removeAllViews()
                addView(adMobBinding.rootView)
            }
        }
    }
    if (ad is MaxLoadedAd) {
        val maxAdMobNativeBinding =
            FullScreenMaxNativeBinding.bind(
                LayoutInflater.from(requireContext()).inflate(R.layout.layout_full_screen_max_native, null, false)
            )
        // The binder maps layout ids to MAX asset roles and includes a media view group for the
        // full-screen layout.
        val binder = MaxNativeAdViewBinder.Builder(maxAdMobNativeBinding.rootView)
            .setTitleTextViewId(R.id.ad_title)
            .setBodyTextViewId(R.id.ad_content)
            .setIconImageViewId(R.id.ad_icon)
            .setCallToActionButtonId(R.id.ad_btn)
            .setMediaContentViewGroupId(R.id.media_view)
            .setOptionsContentViewGroupId(R.id.ad_options_view)
            .build()
        ad.loader?.let {
            // The loader fills this view with the assets of ad.maxAd; a null loader leaves the
            // container untouched.
            val nativeAdView = MaxNativeAdView(binder, requireContext())
            it.render(nativeAdView, ad.maxAd)
            (bindingHolder!! as ChapterInterstitialBinding).adContainer.apply {
                removeAllViews()
                addView(nativeAdView)
            }
        }
    }
}
