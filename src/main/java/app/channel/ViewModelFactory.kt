/*
 * Builds view models for ViewModelProvider, choosing what to build by the kind given at
 * construction and passing argument in as the view model's string input. Kind 1 builds
 * GenreViewModel, kind 2 builds the channel RecommendViewModel with a reading store, and any other
 * kind builds app.recommend.RecommendViewModel with a store recommendation repository. Each branch
 * throws IllegalArgumentException when the requested class cannot hold what it builds.
 */
package app.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.channel.recommend.RecommendViewModel
import app.core2.AppGlobals
import app.home.listeners.GenreViewModel

class ViewModelFactory(
  val argument: String,
  val kind: Int,
) : ViewModelProvider.Factory {
  /**
   * The cast to T is unchecked; the isAssignableFrom test in each branch is what makes it hold.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
    /* waits on app.channel.SearchViewModel (out, with the first commit's channel tab app.channel.HomeFragment; kind 0, no caller)
    0 -> {
      if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
        SearchViewModel(AppGlobals.createReadingStore(), argument, AppGlobals.createSearchRepository())
      } else {
        throw IllegalArgumentException("Unknown ViewModel class")
      }
    }
    */

    1 -> {
      if (modelClass.isAssignableFrom(GenreViewModel::class.java)) {
        GenreViewModel(argument)
      } else {
        throw IllegalArgumentException("Unknown ViewModel class")
      }
    }

    2 -> {
      if (modelClass.isAssignableFrom(RecommendViewModel::class.java)) {
        RecommendViewModel(argument, AppGlobals.createReadingStore())
      } else {
        throw IllegalArgumentException("Unknown ViewModel class")
      }
    }

    else -> {
      // A request for a supertype, such as ViewModel itself, also passes this test, because the
      // built class is assignable to it.
      if (modelClass.isAssignableFrom(app.recommend.RecommendViewModel::class.java)) {
        app.recommend.RecommendViewModel(AppGlobals.storeRecommendRepository(), argument)
      } else {
        throw IllegalArgumentException("Unknown ViewModel class")
      }
    }
  } as T
}
