/*
 * Turns the results and failures of home-screen requests into HomeViewModel updates. Each instance
 * is a one-argument function whose mode picks the step: it rewrites sections through
 * publishSections, fills pageCache, or pushes errors to errorSubject.
 */
package com.briveto.app.ui.home

import app.model.Book
import app.model.RankTitle
import app.model.RankingBookList
import app.model.StoreRecommend
import app.model.RankBook
import app.util.ActiveNotificationModel
import io.reactivex.Observable
import util.ToastUtils
import app.state.ComponentResource
import app.state.ErrorState
import com.elritix.domain.model.State
import java.util.concurrent.TimeUnit

// mode selects which step of a home request this callback handles
class HomeResultHandler(
    private val viewModel: HomeViewModel,
    private val position: Int,
    private val mode: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any = when (mode) {
        // Mode 0 drops entries that are not RankBook. selectTab passes the tab id as position, so
        // the cache key and each Book's last field are a tab id. An empty list is not cached, so
        // that tab is fetched again.
        0 -> (value as RankingBookList).list.filterIsInstance<RankBook>().map {
            val pv = it.sourceTotalPv
            // sourceTotalPv 1500 keeps totalPv; 1000 or less shows "0".
            Book(it.bookId, it.name, if (pv > 1000) it.totalPv else "0", it.bookCover, it.rankGroupId, it.rankType, it.dataId, it.subCategory, pv, position)
        }.also { if (it.isNotEmpty()) viewModel.pageCache[position] = it }
        1 -> {
            val e = value as Throwable
            if (viewModel.sections.isNotEmpty()) {
                // If sections exist, a mode 3 handler flags this section ERROR 200 ms later; the
                // error itself is emitted at once.
                Observable.timer(200L, TimeUnit.MILLISECONDS).subscribe(ActiveNotificationModel(HomeResultHandler(viewModel, position, 3), 21))
            }
            viewModel.errorSubject.onNext(ComponentResource(ErrorState(ToastUtils.parseError(e).code, ToastUtils.parseError(e).desc), null))
        }
        2 -> {
            val newBooks = value as List<Book>
            viewModel.publishSections(viewModel.sections.mapIndexed { i, section ->
                if (i == position) {
                    // selectedTab is read on arrival, so a tab picked meanwhile is the one
                    // highlighted.
                    section.copy(books = newBooks, tabs = section.tabs.map { it.copy(isSelected = it.rankId == viewModel.selectedTab) }).apply { state = if (newBooks.isEmpty()) State.EMPTY else State.SUCCESS }
                } else section
            } as ArrayList<StoreRecommend>)
        }
        3 -> {
            // apply mutates the held section objects in place rather than copying them.
            viewModel.publishSections(viewModel.sections.mapIndexed { i, section -> section.apply { if (i == position) state = State.ERROR } } as ArrayList<StoreRecommend>)
        }
        4 -> {
            viewModel.publishSections(viewModel.sections.mapIndexed { i, section -> section.apply { if (i == position) state = State.ERROR } } as ArrayList<StoreRecommend>)
        }
        5 -> {
            val recommend = value as StoreRecommend
            val sections = viewModel.sections
            // Only books are replaced, keeping state; an empty batch marks the section EMPTY and
            // emits code -5 with no text.
            if (recommend.books.isNotEmpty()) {
                viewModel.publishSections(sections.mapIndexed { i, section ->
                    if (i == position) section.copy(books = recommend.books) else section
                } as ArrayList<StoreRecommend>)
            } else {
                viewModel.publishSections(sections.mapIndexed { i, section ->
                    section.apply { if (i == position) state = State.EMPTY }
                } as ArrayList<StoreRecommend>)
                viewModel.errorSubject.onNext(ComponentResource(ErrorState(-5, ""), null))
            }
        }
        else -> {
            // Reached by mode 6 from reLoadRecommend; schedules mode 4.
            val e = value as Throwable
            if (viewModel.sections.isNotEmpty()) {
                Observable.timer(200L, TimeUnit.MILLISECONDS).subscribe(ActiveNotificationModel(HomeResultHandler(viewModel, position, 4), 22))
            }
            viewModel.errorSubject.onNext(ComponentResource(ErrorState(ToastUtils.parseError(e).code, ToastUtils.parseError(e).desc), null))
        }
    }
}
