package app.home.listeners

import androidx.lifecycle.ViewModel

import app.core2.AppGlobals
import app.model.Pagination
import app.search2.SearchBook
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.EmptyState
import app.state.LoadingState
import app.state.SuccessState
import com.elritix.data.toDomain
import app.util.ComposeUtils
import io.reactivex.disposables.CompositeDisposable

class GenreViewModel(val groupId: String) : ViewModel() {
    var pageOffset = 0
    var minCursor: Pair<Int, *>? = null
    var maxCursor: Pair<Int, *>? = null
    private val disposables = CompositeDisposable()
    val stateSubject = ComposeUtils.newReactiveSubject<ComponentResource<Pagination<SearchBook>>>("create(...)")
    val loadSubject = ComposeUtils.newReactiveSubject<ComponentResource<Pagination<SearchBook>>>("create(...)")
    val refreshSubject = ComposeUtils.newReactiveSubject<ComponentResource<Pagination<SearchBook>>>("create(...)")
    val moreSubject = ComposeUtils.newReactiveSubject<ComponentResource<Pagination<SearchBook>>>("create(...)")
    private val api = AppGlobals.createSearchRepository()

    /**
     * Construction starts two requests: the first search page, and group books at offset 0 whose
     * result goes to loadSubject.
     */
    init {
        loadFirstPage()
        disposables.add(
            AppGlobals.store.getRemote().searchTagGroup(groupId, 0, 20, AppGlobals.store.preferences.sectionId())
                .map { ComponentResource(if (it.data.isEmpty()) EmptyState else SuccessState, it.toDomain()) }
                .onErrorReturn { ComponentResource.error(it) }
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
            AppGlobals.store.getRemote().searchTagGroup(groupId, pageOffset, 20, AppGlobals.store.preferences.sectionId())
                .map { ComponentResource(if (it.data.isEmpty()) EmptyState else SuccessState, it.toDomain()) }
                .onErrorReturn { ComponentResource.error(it) }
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
            AppGlobals.store.getRemote().searchTagGroup(groupId, offset, 20, AppGlobals.store.preferences.sectionId())
                .map { ComponentResource(if (it.data.isEmpty()) EmptyResult else SuccessState, it.toDomain()) }
                .onErrorReturn { ComponentResource.error(it) }
                .doOnSuccess {
                    if (it.state == SuccessState) pageOffset = offset
                    moreSubject.onNext(it)
                }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
