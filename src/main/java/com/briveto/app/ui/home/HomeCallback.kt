/*
 * Serves as a one-argument callback whose branch is fixed by kind; the mapping branch also writes
 * into the view model's sections, selectedTab and pageCache as it goes.
 */
package com.briveto.app.ui.home

import app.state.ComponentResource
import app.state.SuccessState
import app.model.Book
import app.model.StoreRecommend
import com.elritix.domain.model.State

// kind 0 and 1 forward a resource to a subject; any other kind maps the loaded sections
class HomeCallback(private val viewModel: HomeViewModel, private val kind: Int) : Function1<Any?, Any> {
  override fun invoke(p1: Any?): Any {
    when (kind) {
      0 -> {
        viewModel.stateSubject.onNext(p1 as ComponentResource<List<StoreRecommend>>)
        return Unit
      }
      1 -> {
        viewModel.listSubject.onNext(p1 as ComponentResource<List<Book>>)
        return Unit
      }
      else -> {
        val storeRecommendList: List<StoreRecommend> = p1 as List<StoreRecommend>
        // Cleared first so sections holds only this load's rows, not rows from earlier loads.
        viewModel.sections.clear()
        val transform = storeRecommendList.map {
          val rankList = it.tabs
          val books = it.books
          if (rankList.isNotEmpty()) {
            // Each row with tabs overwrites selectedTab, so the last such row wins: rows whose
            // first tabs are r1 then r5 leave r5.
            viewModel.selectedTab = rankList.first().rankId
            if (books.isNotEmpty()) {
              viewModel.pageCache[rankList.first().rankId] = books
            }
          }
          if (books.isNotEmpty()) it.state = State.SUCCESS else it.state = State.EMPTY
          it
        }
        viewModel.sections.addAll(transform)
        return ComponentResource(SuccessState, viewModel.sections)
      }
    }
  }
}
