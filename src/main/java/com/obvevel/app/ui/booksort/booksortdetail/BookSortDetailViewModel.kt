/*
 * Fetches one page of a genre's books from the repository, using the sort id, class id, row offset
 * and user id, and publishes each result as a Resource. Results go out through a BehaviorSubject,
 * which replays the latest value to any new subscriber. Failures are converted into ERROR
 * resources instead of being passed on as stream errors, so a single failed request never
 * terminates the subject.
 */
package com.obvevel.app.ui.booksort.booksortdetail

import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import com.evbetor.app.ui.BaseRecordViewModel
import app.model.Pagination
import app.search2.SearchBook
import com.elritix.data.BookDataRepository as BookRepository
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class BookSortDetailViewModel(
    private val repository: BookRepository,
    private val mClassTd: String,
    private val sortId: Int,
    private val userId: Int
) : BaseRecordViewModel() {

    val mGenreList = BehaviorSubject.create<Resource<Pagination<SearchBook>>>()

    /**
     * start is a row offset: 0 for the first page, or the number of rows already loaded when more
     * are needed.
     */
    fun requestGenreList(start: Int) {
        val disposable = repository.getGenreList(sortId, mClassTd, start, userId)
            .map(SuccessMapper).onErrorReturn(ErrorMapper)
            .subscribe({
                mGenreList.onNext(it)
            }, Throwable::printStackTrace)
        addDisposable(disposable)
    }

    private object SuccessMapper : Function<Pagination<SearchBook>, Resource<Pagination<SearchBook>>> {
        override fun apply(n: Pagination<SearchBook>) = Resource(n)
    }

    private object ErrorMapper : Function<Throwable, Resource<Pagination<SearchBook>>> {
        /**
         * A Throwable with no message becomes the text "null" here, because toString is called on
         * a nullable String.
         */
        override fun apply(e: Throwable) = Resource<Pagination<SearchBook>>(
            ResourceState.ERROR,
            e.message.toString()
        )
    }


}
