/*
 * Checks that MixNativeAdView keeps a single child when a loaded native ad is bound into the same
 * container twice. The ad is an anonymous NativeAd with a headline, an empty body, a call to
 * action and no icon or media. It is wrapped with null event data, so binding works from those
 * getters alone.
 */
package group.mix.ad.view.native_

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ads5.NativeAdWrapper
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The native ad view a screen binds its loaded ads into. */
@RunWith(RobolectricTestRunner::class)
class MixNativeAdViewTest {

    /**
     * Paid-event registration and destroy do nothing, so binding and replacing the ad have no side
     * effects outside the view.
     */
    private fun loadedAd() = NativeAdWrapper("1", null, object : NativeAd() {
        override fun getHeadline() = "A headline"
        override fun getBody() = ""
        override fun getCallToAction() = "Install"
        override fun getIcon(): Image? = null
        override fun getMediaContent(): MediaContent? = null
        override fun setOnPaidEventListener(listener: OnPaidEventListener?) {}
        override fun destroy() {}
    }, null)

    @Test
    fun aNewAdBoundIntoTheContainerTheViewAlreadyFillsIsShown() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        }.setup().get()
        // The container is the activity's content view, so the ad view is bound into a container
        // that is already on screen.
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val view = MixNativeAdView(activity)
        view.bindNativeAd(container, loadedAd(), false, false)
        view.bindNativeAd(container, loadedAd(), false, false)
        // The second bind replaces what the first one added instead of stacking a second child.
        assertEquals(1, view.childCount)
    }
}
