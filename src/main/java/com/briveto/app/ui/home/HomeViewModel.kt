/*
 * Holds the home store screen's state and exposes it as Rx subjects: the recommend sections,
 * banners, extra book pages, search results and errors. Requests run through repositories, and
 * their results come back through HomeResultHandler or HomeCallback instances, which call
 * publishSections to replace the section list. Every subscription is added to one
 * CompositeDisposable, which onCleared disposes. The sections list and the caches are plain fields
 * that these callbacks read and write.
 */
package com.briveto.app.ui.home

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.core.MultiWrapper
import app.core2.AppGlobals
import app.model.Book
import app.model.RankTitle
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.state.ComponentResource
import app.state.LoadingState
import app.state.EmptyResult
import app.state.SuccessState
import app.util.ActiveNotificationModel
import com.elritix.data.DelegatingOperator
import com.elritix.data.ModelMapper
import com.elritix.data.ModerationRepository
import com.elritix.data.StoreRecommendRepository
import com.elritix.data.StoreRecommendSource
import com.facebook.appevents.l_2
import com.elritix.domain.model.SearchResultBook
import app.ranking.RankListRequests
import com.elritix.domain.model.State
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers

class HomeViewModel(
    val storeRepository: StoreRecommendRepository,
    private val categoryId: Int,
    private val searchRepository: MultiWrapper,
) : ViewModel() {
    /**
     * A BehaviorSubject replays the latest section state to a new subscriber; the PublishSubjects
     * below deliver only the values emitted after someone subscribes.
     */
    val stateSubject: BehaviorSubject<ComponentResource<List<StoreRecommend>>> = BehaviorSubject.create()
    val listSubject: PublishSubject<ComponentResource<List<Book>>> = PublishSubject.create()
    val errorSubject: PublishSubject<ComponentResource<*>> = PublishSubject.create()
    val searchSubject: PublishSubject<ComponentResource<List<SearchResultBook>>> = PublishSubject.create()
    /** The store front's banners (v1/banner.indexV2 of the section, channel 0: the home page). */
    val bannerSubject: BehaviorSubject<List<StoreRecommendBanner>> = BehaviorSubject.create()

    var page = 0
    val disposables = io.reactivex.disposables.CompositeDisposable()
    private val localStore = ModerationRepository(AppGlobals.store, 1)

    /**
     * Mirrors the last non-empty list given to publishSections; the handlers index it by section
     * position.
     */
    val sections = ArrayList<StoreRecommend>()
    /**
     * Keyed by rank tab id, not by section index. selectTab reads it and mode 0 of
     * HomeResultHandler fills it.
     */
    val pageCache = mutableMapOf<Int, List<Book>>()
    var selectedTab = 0
    var lastAppLink = ""
    /**
     * Keyed by the length-prefixed section-and-keyword string built in handleAppLink.
     */
    val searchCache = mutableMapOf<String, List<SearchResultBook>>()

    /**
     * The first load is not a refresh, so a LoadingState is emitted before any data arrives.
     */
    init { loadStore(false) }

    /**
     * A CompositeDisposable disposes anything added to it after this call, so late requests are
     * cancelled at once.
     */
    override fun onCleared() { page = 0; lastAppLink = ""; selectedTab = 0; disposables.dispose() }

    fun publishSections(updated: ArrayList<StoreRecommend>) {
        // An empty list is ignored and neither emitted nor stored. Subscribers are notified before
        // sections is replaced, so reading sections inside onNext still gives the old list.
        if (updated.isNotEmpty()) { stateSubject.onNext(ComponentResource(SuccessState, updated)); sections.clear(); sections.addAll(updated) }
    }

    fun loadStore(refresh: Boolean) {
        // A refresh skips the loading state, so the current content stays shown until new data
        // arrives.
        if (!refresh) stateSubject.onNext(ComponentResource(LoadingState, null))
        // Errors are turned into an error resource by onErrorReturn. The stream therefore still
        // reaches the doOnNext callback instead of ending in a failure.
        val disposable = Flowable.create(StoreRecommendSource(storeRepository, refresh, categoryId), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .let { it.map(DelegatingOperator(ModelMapper(1), 28)) }
            .let { it.map(ActiveNotificationModel(HomeCallback(this, 2), 12)) }
            .let { it.onErrorReturn { e -> ComponentResource.error<List<StoreRecommend>>(e) } }
            .let { it.doOnNext(ActiveNotificationModel(HomeCallback(this, 0), 14)) }
            .subscribe()
            .let { disposables.add(it) }
        // Banners are reloaded on every store load, both first load and refresh.
        loadBanners()
    }

    /** The banners over the rows, as the banner view shows them (their link opens through the router); none on an error. */
    fun loadBanners() {
        val store = storeRepository.coreStore
        store.getRemote().getBanners(store.preferences.sectionId(), 0)
            .subscribeOn(Schedulers.io())
            .map { list -> list.map { StoreRecommendBanner(it.id.toString(), "", it.title, it.content, it.url, it.cover, "", "", "") } }
            .onErrorReturn { emptyList() }
            .subscribe { banners -> bannerSubject.onNext(banners) }
            .let { disposables.add(it) }
    }

    fun selectTab(sectionIndex: Int, tabId: Int) {
        selectedTab = tabId
        // A cached tab is shown at once with no request. A miss first marks the section LOADING
        // with the new tab highlighted.
        val cached = pageCache[tabId]
        if (cached != null) {
            publishSections(sections.mapIndexed { i, s -> if (i == sectionIndex) s.copy(books = cached, tabs = s.tabs.map { it.copy(isSelected = it.rankId == selectedTab) }) else s } as ArrayList<StoreRecommend>)
            return
        }
        publishSections(sections.mapIndexed { i, s ->
            if (i == sectionIndex) s.copy(tabs = s.tabs.map { it.copy(isSelected = it.rankId == selectedTab) }).apply { state = State.LOADING } else s
        } as ArrayList<StoreRecommend>)
        // Mapping uses the tab id as position, while the failure and success handlers use
        // sectionIndex to locate the row.
        RankListRequests.fetchRankBookList(localStore, tabId.toString(), 12, 0, 10)
            .let { it.map(ActiveNotificationModel(HomeResultHandler(this, tabId, 0), 18)) }
            .let { it.doOnError(ActiveNotificationModel(HomeResultHandler(this, sectionIndex, 1), 19)) }
            .let { it.doOnSuccess(ActiveNotificationModel(HomeResultHandler(this, sectionIndex, 2), 20)) }
            .subscribe()
            .let { disposables.add(it) }
    }

    /** The next guess-you-like books below the rows; none left ends the list. */
    fun addMoreBooks(books: List<Book>?) {
        // Both null and an empty list produce EmptyResult with an empty list.
        listSubject.onNext(if (books.isNullOrEmpty()) ComponentResource(EmptyResult, emptyList()) else ComponentResource(SuccessState, books))
    }

    /** Another batch of a row's books (its "change" footer): only its next batch (is_only_current 1; the "more" list's 0 asks its whole list), from recommend.get_more. */
    fun reLoadRecommend(position: Int, recommend: StoreRecommend) {
        val store = storeRepository.coreStore
        // A success goes to handler mode 5 and any error to mode 6. Both are invoked directly on
        // the result rather than wrapped.
        store.getRemote().getMoreRecommend(recommend.id.toString(), store.preferences.sectionId(), 1)
            .subscribeOn(Schedulers.io())
            .map { l_2.Z(it) }
            .subscribe({ HomeResultHandler(this, position, 5).invoke(it) }, { HomeResultHandler(this, position, 6).invoke(it) })
            .let { disposables.add(it) }
    }

    fun handleAppLink(appLink: String) {
        // A missing keyword or section parameter becomes an empty string.
        val uri = Uri.parse(appLink.trim())
        val keyword = uri.getQueryParameter("keyword").orEmpty()
        val section = uri.getQueryParameter("section").orEmpty()
        // Stored before the cache check, so a cache hit records the link too.
        lastAppLink = appLink
        // The cache key is the section and the keyword, so each section keeps its own result.
        val cacheKey = "${section.length}:$section$keyword"
        val cached = searchCache[cacheKey]
        // A hit emits success straight away, with no loading state first.
        if (cached != null) { searchSubject.onNext(ComponentResource(SuccessState, cached)); return }
        searchSubject.onNext(ComponentResource(LoadingState, null))
        // Only results with non-null data are cached, so a failed search is tried again on the
        // next identical link.
        searchRepository.searchBooksSimple(section, keyword)
            .let { it.map { page -> ComponentResource(SuccessState, page.data) } }
            .let { it.onErrorReturn { e -> ComponentResource.error(e) } }
            .let { it.doOnSuccess { r -> r.data?.let { books -> searchCache[cacheKey] = books }; searchSubject.onNext(r) } }
            .subscribe()
            .let { disposables.add(it) }
    }
}
