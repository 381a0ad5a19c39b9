/*
 * Shows one native ad from an AdSession inside a parent FrameLayout. It picks a binder by ad type
 * and by whether the ad is for a chapter end. The binder is kept so that later nightMode changes
 * reach it and so that destroyAd, called again on detach, can release it.
 */
package group.mix.ad.view.native_

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads5.AdSession
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.nativead.NativeAd
import app.ads.nativead.AdmobChapterEndAdBinder
import app.ads.nativead.AdmobNativeAdBinder
import app.ads.nativead.MaxChapterEndAdBinder
import app.ads.nativead.MaxNativeAdBinder
import app.ads.nativead.NativeAdBinder

class MixNativeAdView : FrameLayout {
    private var adapter: NativeAdBinder? = null
    private var nativeAd: AdSession? = null
    var nightMode: Boolean = false
        set(value) {
            // Only a real change is forwarded, and only to a binder that is already bound.
            if (value != field) {
                field = value
                adapter?.setVisible(value)
            }
        }

    constructor(context: Context) : super(context, null)

    fun destroyAd() {
        adapter?.destroy()
        adapter = null
        this.removeAllViews()
    }

    fun bindNativeAd(
        parent: FrameLayout,
        ad: AdSession,
        nightMode: Boolean,
        isChapterEnd: Boolean,
    ) {
        setNativeAd(ad)
        requireNotNull(nativeAd) { "nativeAd is null" }.let { nonNullNativeAd ->
            val loaded = nonNullNativeAd.loadedAd
            // Releases any earlier binder and children before the new binder is built, so one view
            // can be rebound many times.
            destroyAd()
            // The binder is null at this point, so the setter forwards nothing; the new binder
            // gets nightMode through bindView.
            this.nightMode = nightMode

            val adapter = when (loaded) {
                is NativeAd -> {
                    if (isChapterEnd) {
                        AdmobChapterEndAdBinder(context, loaded)
                    } else {
                        AdmobNativeAdBinder(context, loaded)
                    }
                }

                is MaxAd -> {
                    if (isChapterEnd) {
                        MaxChapterEndAdBinder(context, nonNullNativeAd.maxAdLoader, loaded)
                    } else {
                        MaxNativeAdBinder(context, nonNullNativeAd.maxAdLoader, loaded)
                    }
                }

                else -> null
            }

            // The parent keeps only this view, sized MATCH_PARENT both ways.
            parent.removeAllViews()
            parent.addView(
                this,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            adapter?.bindView(this, nightMode)
            // Storing the binder after bindView means a binder that throws while binding is never
            // kept.
            this.adapter = adapter
        }
    }

    fun setNativeAd(native: AdSession) {
        nativeAd = native
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Leaving the window releases the binder, so the same view must be bound again before its
        // next use.
        destroyAd()
    }
}
