/*
 * Runs the page's callbacks, chosen by type: rendering view model results, opening a genre,
 * opening search, and reloading on pull to refresh. The render branch always stops the refresh
 * spinner first, then switches the status overlay by the result's state.
 */
package app.genre

import android.support.v4.media.session.b_2
import app.binding.GenreBinding
import app.model.NewGenreItem
import app.model.NewGenreList
import app.model.NewGenreGroup
import app.state.ComponentResource
import app.state.ErrorState
import app.state.LoadingState2
import app.state.SuccessState
import app.util3.AppUtils
import com.briveto.app.ui.search.SearchActivity
import com.xm.analytics.SensorsEvents

// Callbacks of the genre page: 0 renders state, 1 opens a genre, 2 opens search, others reload
class GenreFunction(private val fragment: GenreFragment, private val type: Int) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when(type) {
            0 -> {
                val componentResource = value as ComponentResource<*>
                (fragment.binding!! as GenreBinding).genrePageRefresh.isRefreshing = false

                val handleState = componentResource.state
                val handleData = componentResource.data
                // While loading, the overlay state is only cleared.
                if (handleState == LoadingState2) {
                    fragment.mStateHelper.clearState()
                } else {
                    if (handleState == SuccessState) {
                        // genres is null when either the data or its list is null, and both null
                        // and an empty list show the empty view.
                        val genres = (handleData as NewGenreList?)?.list

                        if (genres.isNullOrEmpty()) {
                            fragment.mStateHelper.showEmpty()
                        } else {
                            // The tabs take the group list and the grid takes the whole
                            // NewGenreList; content is shown only after both are filled.
                            fragment.topController.setData(genres as List<NewGenreGroup>)
                            fragment.getGenreController().setData(handleData as NewGenreList)
                            fragment.mStateHelper.showContent()
                        }
                    } else if (handleState is ErrorState) {
                        // The returned string, built from the error's code and message, becomes
                        // the overlay's error text before the error view shows. Any other state
                        // changes nothing beyond the spinner.
                        val message: String = b_2.Y(fragment.requireContext(), handleState.code, handleState.message)
                        fragment.mStateHelper.showErrorMessage(message)
                        fragment.mStateHelper.showError()
                    }
                }
            }
            1 -> {
                val genre: NewGenreItem = value as NewGenreItem
                // The group id is passed as a string both to the genre page and to the tracked
                // event.
                AppUtils.openGenreMore(fragment.requireContext(), genre.group_name, genre.group_id.toString())
                SensorsEvents.trackViewGenres(genre.group_id.toString())
            }
            2 -> {
                SearchActivity.Companion.start(fragment.requireContext())
            }
            else -> {
                fragment.viewModel.loadRecommend()
            }
        }
    }
}
