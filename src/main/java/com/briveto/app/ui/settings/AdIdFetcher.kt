/*
 * Reads the advertising ID, then posts to the main thread to show it, selectable, in the settings
 * fragment's adId view. Any exception is swallowed and nothing is shown.
 */
package com.briveto.app.ui.settings

import android.view.View

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.fetchAdId(fragment: SettingsFragment) {
    try {
        // This call blocks, so the receiver scope should run off the main thread.
        val adId = AdvertisingIdClient.getAdvertisingIdInfo(fragment.requireContext().applicationContext).id

        launch(Dispatchers.Main) {
            showAdId(fragment, adId)
        }
    } catch (e: Exception) {}
}

private fun showAdId(fragment: SettingsFragment, adId: String?) {
    val binding = fragment.binding!!
    binding.adId.visibility = View.VISIBLE
    binding.adId.setTextIsSelectable(true)
    binding.adId.text = adId
}
