package com.briveto.app.ui.ranking

import androidx.lifecycle.ViewModel
import app.model.RankBook
import app.model.RankingTabList
import app.ranking.RankListRequests
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.EmptyState
import app.state.LoadingState
import app.state.SuccessState
import com.elritix.data.DelegatingOperator
import com.elritix.data.ModerationRepository
import com.elritix.data.SwitchMapper
import com.elritix.domain.model.RankingTab
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/** A ranking's name and the lines shown over its books. */
data class RankingHeader(val rankingName: String, val titleStr: String?, val tipsStr: String)

/**
 * The rankings: their tabs (groups of rankings, from the cache or bookRank.list) and the books of
 * one ranking, a page at a time. The tabs load as the view model is made; [page] is the page asked
 * for last and [currentPage] the last one loaded.
 */
class RankingViewModel(val repository: ModerationRepository) : ViewModel() {
    val disposables = CompositeDisposable()
    val tabs: BehaviorSubject<ComponentResource<List<RankingTab>>> = BehaviorSubject.create()
    val books: PublishSubject<ComponentResource<List<RankBook>>> = PublishSubject.create()
    val result: BehaviorSubject<RankingHeader> = BehaviorSubject.create()
    var page = 1
    var currentPage = 0
    /** The books of the pages loaded so far: the list shown replaces itself with them. */
    private val shown = ArrayList<RankBook>()
    /** Counts the page requests: only the latest one may change [shown]. */
    @Volatile private var requestCount = 0

    init {
        subscribeRankings()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /** Loads the tabs again (the retry of a failed load). */
    fun refresh() = subscribeRankings()

    fun subscribeRankings() {
        tabs.onNext(ComponentResource(LoadingState, null))
        disposables.add(
            Observable.create(DelegatingOperator(repository, 0))
                .subscribeOn(Schedulers.io())
                .map { (SwitchMapper(18).invoke(it) as RankingTabList).list.filterIsInstance<RankingTab>() }
                .map { if (it.isEmpty()) ComponentResource(EmptyState, it) else ComponentResource(SuccessState, it) }
                .onErrorReturn { ComponentResource.error(it) }
                .subscribe { tabs.onNext(it) }
        )
    }

    /** One page of a ranking's books, given with the pages before it: the first page starts the list over, an empty later page ends it. */
    fun requestPage(rankId: Int, rankTypeId: Int, page: Int) {
        this.page = page
        val request = ++requestCount
        books.onNext(ComponentResource(LoadingState, null))
        disposables.add(
            RankListRequests.fetchRankBookList(repository, rankId.toString(), rankTypeId, page, 10)
                .subscribeOn(Schedulers.io())
                .filter { request == requestCount }
                .map { list -> synchronized(shown) {
                    currentPage = page
                    result.onNext(RankingHeader(list.title, null, ""))
                    val loaded = list.list.filterIsInstance<RankBook>()
                    if (page == 1) shown.clear()
                    shown.addAll(loaded)
                    when {
                        loaded.isNotEmpty() -> ComponentResource(SuccessState, shown.toList())
                        page == 1 -> ComponentResource(EmptyState, loaded)
                        else -> ComponentResource(EmptyResult, loaded)
                    }
                } }
                .onErrorReturn { ComponentResource.error(it) }
                .subscribe { it -> books.onNext(it) }
        )
    }
}
