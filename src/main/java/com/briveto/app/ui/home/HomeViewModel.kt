package com.briveto.app.ui.home

import android.net.Uri
import androidx.compose.runtime.p1
import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel
import app.core.MultiWrapper
import app.framework.common.ui.reader_group.ReaderTaskRunnable
import app.core2.AppGlobals
import app.model.Book
import app.model.RankTitle
import app.model.StoreRecommend
import app.ranking.RankListRequests
import app.reactive.ActionSubscription
import app.state.ComponentResource
import app.state.LoadingState
import app.state.SuccessState
import app.util.ComposeUtils
import com.elritix.data.DelegatingOperator
import com.elritix.data.ModelMapper
import com.elritix.data.ModerationRepository
import com.elritix.data.StoreRecommendRepository
import com.elritix.data.StoreRecommendSource
import com.elritix.domain.model.State
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.flowable.f0_2
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers

class HomeViewModel(
    private val storeRepository: StoreRecommendRepository,
    private val categoryId: Int,
    private val searchRepository: MultiWrapper,
) : ViewModel() {
    val stateSubject = u0_2.f("create(...)")
    val listSubject: PublishSubject<ComponentResource<ArrayList<StoreRecommend>>> = ComposeUtils.newReactiveSubject("create(...)")
    val errorSubject: PublishSubject<ComponentResource<*>> = ComposeUtils.newReactiveSubject("create(...)")
    val searchSubject: PublishSubject<ComponentResource<List<Book>>> = ComposeUtils.newReactiveSubject("create(...)")

    private var page = 0
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val localStore = ModerationRepository(AppGlobals.store, 1)

    val sections = ArrayList<StoreRecommend>()
    val pageCache = mutableMapOf<Int, List<Book>>()
    var selectedTab = 0
    var lastAppLink = ""
    val searchCache = mutableMapOf<String, List<Book>>()

    init { loadStore(false) }

    /**
     * Clears the per-screen state and disposes every request still running.
     */
    override fun onCleared() { page = 0; lastAppLink = ""; selectedTab = 0; disposables.dispose() }

    /**
     * An empty list is ignored, so sections never becomes empty through this method. Subscribers
     * are notified before sections is replaced, so while onNext runs they still see the old list.
     */
    fun publishSections(updated: ArrayList<StoreRecommend>) {
        if (updated.isNotEmpty()) { stateSubject.onNext(ComponentResource(SuccessState, updated)); sections.clear(); sections.addAll(updated) }
    }

    private fun loadStore(refresh: Boolean) {
        // A refresh skips the loading state, so the current content stays visible.
        if (!refresh) stateSubject.onNext(ComponentResource(LoadingState, null))
        // The subscription is added to disposables, so d() cancels it.
        val disposable = ActionSubscription.create(StoreRecommendSource(storeRepository, refresh, categoryId), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .let { it.map(DelegatingOperator(ModelMapper(1), 28)) }
            .let { it.map(ActiveNotificationModel(HomeCallback(this, 2), 12)) }
            .let { f0_2(it, ActiveNotificationModel(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.d_2(21), 13), 0) }
            .let { it.doOnNext(ActiveNotificationModel(HomeCallback(this, 0), 14)) }
            .let { it.doOnComplete(ReaderTaskRunnable(this, 4)) }
            .d()
            .let { disposables.add(it) }
    }

    fun selectTab(sectionIndex: Int, tabId: Int) {
        selectedTab = tabId
        val cached = pageCache[tabId]
        // A cached tab is published right away, with no loading state and no request.
        if (cached != null) {
            publishSections(sections.mapIndexed { i, s -> if (i == sectionIndex) s.copy(books = cached, tabs = s.tabs.map { RankTitle.withSelected(it, it.rankId == selectedTab) }) else s } as ArrayList<StoreRecommend>)
            return
        }
        publishSections(sections.mapIndexed { i, s ->
            if (i == sectionIndex) s.copy(tabs = s.tabs.map { RankTitle.withSelected(it, it.rankId == selectedTab) }).apply { updateState(State.LOADING) } else s
        } as ArrayList<StoreRecommend>)
        // The mapping step gets tabId so its cache key matches the lookup above. The error and
        // success steps get sectionIndex.
        RankListRequests.fetchRankBookList(localStore, tabId.toString(), 12, 0, 10)
            .let { it.map(ActiveNotificationModel(HomeResultHandler(this, tabId, 0), 18)) }
            .let { it.doOnError(ActiveNotificationModel(HomeResultHandler(this, sectionIndex, 1), 19)) }
            .let { it.doOnSuccess(ActiveNotificationModel(HomeResultHandler(this, sectionIndex, 2), 20)) }
            .e()
            .let { disposables.add(it) }
    }

    fun handleAppLink(appLink: String) {
        val uri = Uri.parse(appLink.trim())
        // A missing parameter becomes an empty string.
        val keyword = uri.getQueryParameter("keyword").orEmpty()
        val section = uri.getQueryParameter("section").orEmpty()
        // The link is stored without trimming, even though it is parsed trimmed.
        lastAppLink = appLink
        // The cache key is only the keyword. Links with the same keyword but a different section
        // reuse the same result.
        val cached = searchCache[keyword]
        if (cached != null) { searchSubject.onNext(ComponentResource(SuccessState, cached)); return }
        searchSubject.onNext(ComponentResource(LoadingState, null))
        searchRepository.searchBooksSimple(section, keyword)
            .let { it.map(ActiveNotificationModel(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.d_2(22), 15)) }
            .let { it.onErrorReturn(com.google.firebase.sessions.m(28)) }
            .let { it.doOnSuccess(ActiveNotificationModel(p1(13, this, keyword), 17)) }
            .e()
            .let { disposables.add(it) }
    }
}
