/*
 * Loads one section's books a page at a time and publishes every outcome, success or failure, as a
 * Resource on a BehaviorSubject that the screen observes. Each call to requestCompletingList
 * starts its own repository request, so overlapping calls can both emit.
 */
package com.obvevel.app.ui.bookdone

import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import com.evbetor.app.ui.BaseRecordViewModel
import app.model.Pagination
import app.search2.SearchBook
import com.elritix.domain.repository.SearchRepository
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class BookDoneViewModel(val search: SearchRepository, val section: Int) : BaseRecordViewModel() {
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a result that arrives
     * before the screen subscribes is not lost.
     */
    val mGenreList = BehaviorSubject.create<Resource<Pagination<SearchBook>>>()

    object ErrorMapper : Function<Throwable, Resource<Pagination<SearchBook>>> {
        override fun apply(error: Throwable): Resource<Pagination<SearchBook>> {
            // A null message becomes the text null through toString.
            return Resource<Pagination<SearchBook>>(
                    ResourceState.ERROR,
                    error.message.toString())
        }
    }

    object SuccessMapper : Function<Pagination<SearchBook>, Resource<Pagination<SearchBook>>> {
        override fun apply(genreList: Pagination<SearchBook>): Resource<Pagination<SearchBook>> {
            return Resource(genreList)
        }
    }

    fun requestCompletingList(page: Int) {
        // The repository is given an offset, not a page number: page 3 asks from row 30, matching
        // the ten-row pages the fragment counts.
        val disposable = search.searchBooks(page * 10, section, null, null)
                .map(SuccessMapper)
                .onErrorReturn(ErrorMapper)
                .subscribe(
                        { result -> mGenreList.onNext(result) },
                        { it.printStackTrace() }
                )

        addDisposable(disposable)
    }

}
