/*
 * Fetches a section's genre list, and pages of books for one genre, from the repository. Each
 * outcome, success or failure, is wrapped in a Resource and pushed to a BehaviorSubject, so a late
 * subscriber still gets the latest value. genreId and classId must be set before requestGenreList
 * is called.
 */
package com.obvevel.app.ui.classid

import com.elritix.data.network.model.GenreModel as Genre
import app.model.Pagination
import com.elritix.domain.model.SearchResultBook
import com.elritix.data.CoreStore as Repository
import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import com.evbetor.app.ui.BaseRecordViewModel
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class ClassIdViewModel(
        private val section:Int,
        private val repository: Repository
) : BaseRecordViewModel() {
    val genreType = BehaviorSubject.create<Resource<List<Genre>>>()
    val genreListDetail = BehaviorSubject.create<Resource<Pagination<SearchResultBook>>>()
    /**
     * These defaults are sent unchanged if requestGenreList runs before a genre has been assigned.
     */
    var genreId = 0
    var classId = ""
    fun subscribeGenres() {
        repository.getGenres(section)
            .map { Resource(it) }
            .onErrorReturn { Resource(ResourceState.ERROR, it.message.toString()) }
            .subscribe {
                genreType.onNext(it)
            }.let { addDisposable(it) }
    }

    /**
     * Each call adds a separate subscription, and earlier ones are not cancelled, so overlapping
     * results are published in the order they arrive.
     */
    fun requestGenreList(offset:Int) {
        repository.getGenreList(genreId,classId,offset,section)
            .map(SuccessMapper)
            .onErrorReturn(ErrorMapper)
            .subscribe({
                genreListDetail.onNext(it)
            }, {
                it.printStackTrace()
            }).let { addDisposable(it) }
    }

    private object SuccessMapper : Function<Pagination<SearchResultBook>, Resource<Pagination<SearchResultBook>>> {
        override fun apply(data: Pagination<SearchResultBook>): Resource<Pagination<SearchResultBook>> {
            return Resource(data)
        }
    }
    /**
     * Does the same as the lambda in subscribeGenres, but as one shared object for the pagination
     * type.
     */
    private object ErrorMapper : Function<Throwable, Resource<Pagination<SearchResultBook>>> {
        override fun apply(t: Throwable): Resource<Pagination<SearchResultBook>> {
            return Resource(ResourceState.ERROR, t.message.toString())
        }
    }
}
