package com.briveto.app.ui.home

import androidx.credentials.u_2
import androidx.lifecycle.ViewModelProvider
import app.binding.HomePageBinding
import app.factory.SimpleViewModelFactory
import app.prefs.Preferences
import app.viewmodel.ViewModelFactory
import com.briveto.app.ui.main.MainViewModel
import io.reactivex.internal.functions.b_2

/**
 * Supplies lazily created values for the fragment, chosen by id. Each branch returns a different
 * type.
 */
class HomeLazyFactory(
  val fragment: HomeFragment,
  val id: Int
) : Function0<Any?> {

  override operator fun invoke(): Any? {
    when (id) {
      0 -> {
        val binding = fragment.binding as HomePageBinding
        val clicksOfNoWaring = u_2.j(binding.homePageRewardsClose)
        // Close-button clicks run consumer id 3, which hides the rewards entry. The subscription
        // is the value returned here.
        val subscribe = clicksOfNoWaring.subscribe(ActionDelegate(HomeEventConsumer(fragment, 3), 6),
            b_2.e, b_2.d)
        return@invoke subscribe
      }
      1 -> {
        val lastTime = Preferences.getLastTimestamp(fragment.requireContext())
        // True while less than one day has passed since the stored time.
        return@invoke System.currentTimeMillis() < lastTime + 86400000
      }
      2 -> {
        val bannerState = fragment.bannerHelper.value
        // bannerHelper's value must be a Number. Its Int value is passed to the factory.
        val provideDelegate = ViewModelProvider(fragment,
            ViewModelFactory((bannerState as Number).toInt(), 8))[HomeViewModel::class.java]
        return@invoke provideDelegate
      }
      3 -> {
        val provideDelegate = ViewModelProvider(fragment,
            SimpleViewModelFactory(10))[HomeExposureViewModel::class.java]
        return@invoke provideDelegate
      }
      4 -> {
        // Scoped to the activity, so this MainViewModel instance is shared with other owners of
        // that activity.
        val owner = fragment.requireActivity()
        val provideDelegate = ViewModelProvider(owner,
            SimpleViewModelFactory(11))[MainViewModel::class.java]
        return@invoke provideDelegate
      }
      else -> {
        val t = HomeAdapterFactory(fragment)
        return@invoke t
      }
    }
  }
}
