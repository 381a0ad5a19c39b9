/*
 * Shows an InterstitialFragment on a portrait-locked screen, passing the launching intent's
 * ad_page_key extra (or an empty string) to it as an argument.
 */
package group.mix.ad.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class InterstitialActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the one already added.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(android.R.id.content, InterstitialFragment().apply {
                arguments = Bundle().apply {
                    putString("ad_page_key", intent.getStringExtra("ad_page_key") ?: "")
                }
            }, null)
        }.commit()
    }
}
