package group.mix.ad.fragment

import ad.lazy.FragmentLazy
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.briveto.app.ActivityInitializer
import group.mix.ad.domain.LoadingState

class InterstitialAdMobActivity : AppCompatActivity(), AdListener {
  private var adPage = ""
  private val adDelegate = FragmentLazy(this, ActivityInitializer(this, 19))
  private var started = false

  override fun onLoadingStateChanged(loadingState: LoadingState) {
  }

  override fun onAdEvent(code: Int, page: String) {
  }

  override fun onPageLoadingStateChanged(page: String, loadingState: LoadingState) {
  }

  override fun onAdClicked(page: String) {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // With no intent or no "ad_page_key" extra, adPage stays an empty string.
    intent?.apply { adPage = getStringExtra("ad_page_key") ?: "" }
    (adDelegate.value as AdDelegateFragment).addInteractionCallback(this)
  }

  override fun onStart() {
    super.onStart()
    // onStart repeats each time the activity becomes visible again, so this flag makes
    // showAdOrLoading run only once per activity instance.
    if (started) return
    started = true
    (adDelegate.value as AdDelegateFragment).showAdOrLoading(adPage)
  }

  override fun onConfigsChanged(configs: Map<*, *>) {
  }

  override fun onPageShowStateChanged(page: String, loadingState: LoadingState) {
  }

  override fun onAdClosed(page: String) {
    // Only the close of "plug_screen" ends this activity; closes for other pages leave it open.
    if (page == "plug_screen") {
      finish()
    }
  }

  companion object {
    const val NO_VALUE = 0
  }
}
