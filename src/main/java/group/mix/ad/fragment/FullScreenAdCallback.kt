/*
 * Turns AdMob full-screen ad lifecycle callbacks for one page into fragment callbacks or page
 * events. It keeps AdEventQueue.ready true only while content is showing. It also logs each step
 * to AdEventTracker, using the holder's event as restamped by eventOf.
 */
package group.mix.ad.fragment

import app.ads5.AdEventHolder
import app.ads5.AdEvent
import app.ads5.InterstitialEventHolder
import app.ads5.RewardedEventHolder
import app.ads4.AdEventQueue
import app.ads4.AdEventTracker
import androidx.compose.ui.input.key.c_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

// kind 0 serves an InterstitialEventHolder, any other kind a RewardedEventHolder
class FullScreenAdCallback(
  private val fragment: AdDelegateFragment,
  private val page: String,
  private val holder: AdEventHolder,
  private val kind: Int,
) : FullScreenContentCallback() {
  /**
   * Returns null when the holder has no event, and the trackers then receive null.
   */
  private fun eventOf(): AdEvent? {
    val event =
      when (kind) {
        0 -> (holder as InterstitialEventHolder).event
        else -> (holder as RewardedEventHolder).event
      }
    return if (event != null) {
      event.copy(
        page = c_2.a0(page),
        adType = c_2.X(page),
      )
    } else {
      null
    }
  }

  override fun onAdClicked() {
    super.onAdClicked()
    if (kind == 0) {
      fragment.callbacks.forEach { interstitialAdCallback ->
        interstitialAdCallback.onAdClicked(page)
      }
    } else {
      fragment.callbacks.forEach { interstitialAdCallback ->
        interstitialAdCallback.onAdClicked(page)
      }
    }
    AdEventTracker.trackAdClick(eventOf())
  }

  override fun onAdDismissedFullScreenContent() {
    super.onAdDismissedFullScreenContent()
    if (kind == 0) {
      // Interstitial and rewarded dismissals dispatch different codes, 6 and 4, to the fragment
      // for this page.
      AdDelegateFragment.dispatchPageEvent(fragment, page, 6)
    } else {
      AdDelegateFragment.dispatchPageEvent(fragment, page, 4)
    }
    AdEventQueue.ready = false
    AdEventTracker.trackAdClose(eventOf())
  }

  override fun onAdShowedFullScreenContent() {
    super.onAdShowedFullScreenContent()
    AdEventQueue.ready = true
    AdEventTracker.trackAdImpression(eventOf())
  }

  override fun onAdFailedToShowFullScreenContent(adError: AdError) {
    super.onAdFailedToShowFullScreenContent(adError)
    if (kind == 0) {
      AdDelegateFragment.dispatchPageEvent(fragment, page, 2)
      AdEventQueue.ready = false
    } else {
      // A rewarded ad that fails to show is removed from the queue for its page and reported to
      // every callback as closed.
      AdEventQueue.clearPage(page)
      fragment.callbacks.forEach { interstitialAdCallback ->
        interstitialAdCallback.onAdClosed(page)
      }
      AdEventQueue.ready = false
    }
    // A show failure is logged through the impression tracker, with the error code as text and the
    // error message added.
    AdEventTracker.trackAdImpression(
      eventOf()?.copy(
        resultCode = adError.code.toString(),
        message = adError.message,
      ),
    )
  }
}
