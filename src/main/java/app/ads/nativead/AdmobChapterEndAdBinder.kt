/*
 * Shows a Google Mobile Ads native ad in a chapter-end layout inside a MixNativeAdView, and lets
 * the caller switch its highlighted state on and off. bindView inflates a fresh layout, registers
 * its asset views with the NativeAdView, and fills them from nativeAd. It then replaces whatever
 * the parent held. It also keeps the ad mark, media overlay and title so that setVisible can later
 * toggle them without rebinding. destroy clears the ad view and releases the ad. Before bindView,
 * setVisible changes nothing, because every stored view is still null.
 */
package app.ads.nativead

import adbinding.AdmobChapterEndLayoutBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import group.mix.ad.view.native_.MixNativeAdView
import com.obvevel.app.R

internal class AdmobChapterEndAdBinder(
    val context: Context,
    val nativeAd: NativeAd?
) : NativeAdBinder {

    /**
     * Set by bindView and cleared by destroy. It lets destroy empty the view that was actually
     * attached.
     */
    private var adView: NativeAdView? = null
    private var adMarkView: View? = null
    private var marqueeText: TextView? = null
    private var extraView: View? = null

    override fun bindView(parent: MixNativeAdView, isInLastAdView: Boolean) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.reader_chapter_end_admob_layout, null, false)
        val binding = AdmobChapterEndLayoutBinding.bind(view)
        // Asset views are registered before setNativeAd is called, so that the SDK knows which
        // views make up the ad.
        val nativeAdView = binding.nativeAdView.apply {
            callToActionView = binding.adBtn
            headlineView = binding.adTitle
            iconView = binding.adIcon
            mediaView = binding.mediaView
        }
        adMarkView = binding.adMarkView
        extraView = binding.mediaViewMark
        // The title's selected state follows isInLastAdView here and isVisible in setVisible.
        marqueeText = binding.adTitle.apply { isSelected = isInLastAdView }
        extraView?.visibility = if (isInLastAdView) View.VISIBLE else View.GONE

        // With a null ad, the empty layout is still attached, and only the overlay visibility is
        // set.
        nativeAd?.let {
            binding.adIcon.run {
                // The ad mark depends on the icon. For example, with an icon and isInLastAdView
                // false, the icon is shown and the mark is gone. Without an icon, both are gone.
                if (it.icon != null) {
                    setImageDrawable(it.icon?.drawable)
                    visibility = View.VISIBLE
                    adMarkView?.visibility = if (isInLastAdView) View.VISIBLE else View.GONE
                } else {
                    visibility = View.GONE
                    adMarkView?.visibility = View.GONE
                }
            }
            it.mediaContent?.let { binding.mediaView.setMediaContent(it) }
            binding.adBtn.text = it.callToAction
            binding.adTitle.text = it.headline
            // Binding the ad comes after its text and media are filled in.
            nativeAdView.setNativeAd(it)
        }
        // Clearing the parent first keeps exactly one ad layout in it across repeated binds.
        parent.removeAllViews()
        parent.addView(binding.root)
        adView = binding.nativeAdView
    }

    override fun setVisible(isVisible: Boolean) {
        // Applies the same rule as bindView: the mark can appear only when the ad has an icon.
        if (nativeAd != null) {
            if (nativeAd!!.icon != null) {
                adMarkView?.visibility = if (isVisible) View.VISIBLE else View.GONE
            } else adMarkView?.visibility = View.GONE
        }
        marqueeText?.isSelected = isVisible
        extraView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun destroy() {
        adView?.removeAllViews()
        nativeAd?.destroy()
        adView = null
    }
}
