/*
 * Shows an AppLovin MAX native ad in a chapter-end layout. bindView does not fill views itself.
 * Instead, it inflates a layout, sets overlay and selection state on it, and hands that root to a
 * MaxNativeAdViewBinder as a template keyed by view ids. The loader then renders maxAd into a new
 * MaxNativeAdView, which replaces the parent's children. The stored mark, overlay and title views
 * come from that inflated layout, and setVisible toggles them. destroy releases the ad and then
 * the loader.
 */
package app.ads.nativead

import adbinding.MaxChapterEndLayoutBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.core.view.isVisible
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import group.mix.ad.view.native_.MixNativeAdView
import com.obvevel.app.R

internal class MaxChapterEndAdBinder(
    val context: Context,
    val loader: MaxNativeAdLoader?,
    val maxAd: MaxAd
) : NativeAdBinder {

    private var extraView: View? = null
    private var adMarkView: View? = null
    private var marqueeText: TextView? = null

    override fun bindView(parent: MixNativeAdView, isInLastAdView: Boolean) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.reader_chapter_end_max_layout, null, false)
        val binding = MaxChapterEndLayoutBinding.bind(view)
        // Icon visibility is read before render runs, so it reflects the layout's initial state.
        // For example, an icon visible by default with isInLastAdView true gives a visible
        // overlay.
        binding.mediaViewMark.visibility =
            if (binding.adIcon.isVisible && isInLastAdView) VISIBLE else GONE
        marqueeText = binding.adTitle.apply {
            isSelected = isInLastAdView
        }
        binding.adBtn.isSelected = isInLastAdView

        adMarkView = binding.adMarkView
        extraView = binding.mediaViewMark
        // The ids listed here must exist in the inflated layout, because the MAX view finds its
        // asset views by them.
        val nativeAdViewBinder =
            MaxNativeAdViewBinder.Builder(binding.root).setTitleTextViewId(R.id.ad_title)
                .setIconImageViewId(R.id.ad_icon).setCallToActionButtonId(R.id.ad_btn)
                .setMediaContentViewGroupId(R.id.media_view)
                .setOptionsContentViewGroupId(R.id.ad_options_view).build()
        // With a null loader, nothing is rendered and the parent keeps its previous children.
        loader?.let {
            val adView = MaxNativeAdView(nativeAdViewBinder, context)
            it.render(adView, maxAd)
            parent.removeAllViews()
            parent.addView(adView)
        }
    }

    override fun setVisible(isVisible: Boolean) {
        // Unlike the Google Mobile Ads binders, this does not check for an icon. The mark follows
        // isVisible directly.
        adMarkView?.visibility = if (isVisible) VISIBLE else GONE
        extraView?.visibility = if (isVisible) VISIBLE else GONE
        marqueeText?.isSelected = isVisible
    }

    override fun destroy() {
        // The rendered ad is destroyed first, then the loader. A null loader makes this a no-op.
        loader?.apply {
            destroy(maxAd)
            this.destroy()
        }
    }
}
