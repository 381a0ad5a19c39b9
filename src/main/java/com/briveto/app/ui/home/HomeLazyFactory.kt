/*
 * Supplies values for the home fragment's lazy fields, with one branch picked by the id fixed at
 * construction. Branches subscribe to rewards-close clicks, check a stored timestamp, or create
 * view models through ViewModelProvider with different factories and owners.
 */
package com.briveto.app.ui.home

import androidx.lifecycle.ViewModelProvider
import app.binding.HomePageBinding
import ads.config.AppStoreNavigator
import app.db.tasks.ViewModelFactory
import app.reader.ViewModelFactory as SimpleViewModelFactory
import app.support.SourceObservable
import app.util.ActiveNotificationModel
import com.briveto.app.ui.main.MainViewModel

class HomeLazyFactory(
  val fragment: HomeFragment,
  val id: Int
) : Function0<Any?> {

  override operator fun invoke(): Any? {
    when (id) {
      0 -> {
        val binding = fragment.binding as HomePageBinding
        val clicksOfNoWaring = SourceObservable(binding.homePageRewardsClose)
        // Clicks go to the consumer with id 3, which hides the rewards entry.
        val subscribe = clicksOfNoWaring.subscribe(ActiveNotificationModel(HomeEventConsumer(fragment, 3), 6))
        return@invoke subscribe
      }
      1 -> {
        val lastTime = AppStoreNavigator.readTimestamp(fragment.requireContext())
        // True while less than one day has passed since the stored time.
        return@invoke System.currentTimeMillis() < lastTime + 86400000
      }
      2 -> {
        val bannerState = fragment.bannerHelper.value
        // The banner helper value must be a Number, or the cast throws.
        val provideDelegate = ViewModelProvider(fragment,
            ViewModelFactory((bannerState as Number).toInt(), 8))[HomeViewModel::class.java]
        return@invoke provideDelegate
      }
      3 -> {
        val provideDelegate = ViewModelProvider(fragment,
            SimpleViewModelFactory(10))[HomeExposureViewModel::class.java]
        return@invoke provideDelegate
      }
      else -> {
        // The activity is the owner here, so fragments of that activity share this view model.
        val owner = fragment.requireActivity()
        val provideDelegate = ViewModelProvider(owner,
            SimpleViewModelFactory(11))[MainViewModel::class.java]
        return@invoke provideDelegate
      }
    }
  }
}
