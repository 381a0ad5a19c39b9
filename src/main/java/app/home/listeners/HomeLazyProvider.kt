/*
 * Builds the genre list fragment's dependencies on demand, with kind choosing which one. Kinds 0
 * and 2 are view models taken from the fragment's own ViewModelStore, so repeated calls return the
 * same instance for the fragment's lifetime. Kind 1 is the filter panel, kind 3 is a handler tied
 * to the list's layout manager, and any other kind is the book list controller. These three are
 * built fresh on every call.
 */
package app.home.listeners

import androidx.compose.runtime.snapshots.x_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.channel.ViewModelFactory
import com.briveto.app.ui.genre.more.GenreMoreController
import com.briveto.app.ui.home.HomeExposureViewModel
import com.briveto.app.ui.home.tag.FilterLayout
import com.briveto.app.ui.ranking.RankingClickHandler

class HomeLazyProvider(
    val fragment: GenreListFragment,
    val kind: Int
) : (() -> Any?) {
    override fun invoke(): Any? {
        when(kind) {
            0 -> {
                val factory = ViewModelFactory(
                    fragment.groupId,
                    1
                )
                return ViewModelProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras
                )[GenreViewModel::class.java]
            }
            1 -> {
                val pageLoader = FilterLayout(fragment.requireContext())
                // Kind 0 is the only FilterCallback kind that does not throw. It writes the
                // submitted cursors into the fragment's view model and rebuilds the chips.
                pageLoader.setOnSubmitListener(
                    FilterCallback(
                        fragment,
                        pageLoader,
                        0
                    )
                )
                return pageLoader
            }
            2 -> {
                val factory = app.viewmodel.ViewModelFactory(10)
                return ViewModelProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras
                )[HomeExposureViewModel::class.java]
            }
            3 -> {
                // Needs the binding to exist. If the list has no layout manager yet, a new
                // LinearLayoutManager is passed to the handler instead.
                val viewManager = (fragment.binding!!).genreListList.layoutManager
                    ?: LinearLayoutManager(fragment.requireContext())
                return ActionHandler(
                    fragment,
                    viewManager
                )
            }
            else -> {
                val ctrl = GenreMoreController()
                ctrl.setOnBookItemClickedListener(
                    RankingClickHandler(
                        fragment,
                        1
                    )
                )
                ctrl.mFlItemClick = x_2(fragment, 19) as (String, String) -> Unit
                return ctrl
            }
        }
    }
}
