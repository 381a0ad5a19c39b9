/*
 * Hosts an AdDelegateFragment that shows an ad for the page named in the "ad_page_key" intent
 * extra. The activity registers itself as the fragment's listener and finishes once "plug_screen"
 * reports closed. Every other listener override is empty.
 */
package group.mix.ad.fragment

import ad.lazy.FragmentLazy
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ad.config.AdConfig
import group.mix.ad.domain.LoadingState

class InterstitialAdMobActivity : AppCompatActivity(), AdListener {
  var adPage = ""
  /**
   * The fragment is first built in onCreate, after adPage has been read from the intent, so the
   * list holds that page.
   */
  private val adDelegate = FragmentLazy(this) { arrayListOf(adPage) }
  private var started = false

  override fun onAppOpenStateChanged(loadingState: LoadingState) {
  }

  override fun onAdResult(code: Int, page: String) {
  }

  override fun onBannerStateChanged(page: String, loadingState: LoadingState) {
  }

  override fun onAdClicked(page: String) {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    intent?.apply { adPage = getStringExtra("ad_page_key") ?: "" }
    (adDelegate.value as AdDelegateFragment).addInteractionCallback(this)
  }

  override fun onStart() {
    super.onStart()
    // The started flag stops onStart from requesting the ad again each time the activity restarts.
    // The flag is not saved, so a recreated activity shows the ad again.
    if (started) return
    started = true
    (adDelegate.value as AdDelegateFragment).showAdOrLoading(adPage)
  }

  override fun onExtrasReceived(configs: Map<String, AdConfig>) {
  }

  override fun onRewardedVideoStateChanged(page: String, loadingState: LoadingState) {
  }

  override fun onAdClosed(page: String) {
    if (page == "plug_screen") {
      finish()
    }
  }

  companion object {
    const val NO_VALUE = 0
  }
}
