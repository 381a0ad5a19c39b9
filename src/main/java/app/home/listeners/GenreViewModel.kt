package app.home.listeners

import androidx.lifecycle.ViewModel

import app.core2.AppGlobals
import app.model.Pagination
import app.search2.IsVipBook
import app.search2.SearchBook
import app.search2.SearchFilter
import app.search2.SortItem
import app.search2.StatusItem
import app.search2.TagItem
import com.elritix.data.network.request.SearchModel
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.EmptyState
import app.state.LoadingState
import app.state.SuccessState
import com.elritix.data.toDomain
import app.util.ComposeUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class GenreViewModel(val groupId: String) : ViewModel() {
    var pageOffset = 0
    var minCursor: Pair<Int, *>? = null
    var maxCursor: Pair<Int, *>? = null
    private val disposables = CompositeDisposable()
    val stateSubject = ComposeUtils.newReactiveSubject<ComponentResource<Pagination<SearchBook>>>("create(...)")
    val loadSubject = ComposeUtils.newReactiveSubject<ComponentResource<SearchFilter>>("create(...)")
    val refreshSubject = ComposeUtils.newReactiveSubject<ComponentResource<Pagination<SearchBook>>>("create(...)")
    val moreSubject = ComposeUtils.newReactiveSubject<ComponentResource<Pagination<SearchBook>>>("create(...)")
    private val api = AppGlobals.createSearchRepository()

    /**
     * Construction starts two requests: the first search page, and the group's filters (the
     * statuses and sort orders its books can be narrowed by) whose result goes to loadSubject.
     */
    init {
        loadFirstPage()
        disposables.add(
            AppGlobals.store.getRemote().getSearchFilters(SearchModel(0, null, null, groupId = groupId))
                .map { m -> ComponentResource(SuccessState, SearchFilter(ArrayList(m.tags.map { TagItem(it.tagName, it.bookNum) }),
                    ArrayList(m.status.map { StatusItem(it.statusId, it.statusName) }), ArrayList(m.sort.map { SortItem(it.id, it.code, it.name) }),
                    ArrayList(m.isVipBook.map { IsVipBook(it.vipBook, it.valueName) }))) }
                .onErrorReturn { ComponentResource.error(it) }
                // As CommentsViewModel's first page does: the result waits for the screen that built this model to subscribe.
                .delay(400L, TimeUnit.MILLISECONDS)
                .doOnSuccess {
                    loadSubject.onNext(it)
                }
                .subscribe()
        )
    }

    fun loadFirstPage() {
        // The offset is reset before loading is emitted, so the query always starts at page 0.
        pageOffset = 0
        stateSubject.onNext(ComponentResource(LoadingState, null))
        disposables.add(
            AppGlobals.store.getRemote().searchMulti(search(pageOffset))
                .map { ComponentResource(if (it.data.isEmpty()) EmptyState else SuccessState, it.toDomain()) }
                .onErrorReturn { ComponentResource.error(it) }
                .delay(400L, TimeUnit.MILLISECONDS)
                .doOnSuccess {
                    refreshSubject.onNext(it)
                }
                .subscribe()
        )
    }

    /** The page after those shown (20 a page); an empty one is the end. The offset moves on only when a page arrives. */
    fun loadNextPage() {
        val offset = pageOffset + 20
        disposables.add(
            AppGlobals.store.getRemote().searchMulti(search(offset))
                .map { ComponentResource(if (it.data.isEmpty()) EmptyResult else SuccessState, it.toDomain()) }
                .onErrorReturn { ComponentResource.error(it) }
                .doOnSuccess {
                    if (it.state == SuccessState) pageOffset = offset
                    moreSubject.onNext(it)
                }
                .subscribe()
        )
    }

    /** A page of the group's books from [offset], narrowed by the filter panel's status (minCursor) and sort order (maxCursor). */
    private fun search(offset: Int) = SearchModel(offset, 20, "", AppGlobals.store.preferences.sectionId(),
        minCursor?.first, maxCursor?.first, groupId = groupId)

    override fun onCleared() {
        disposables.dispose()
    }
}
