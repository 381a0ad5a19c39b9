package com.briveto.app.ui.reader.end

import actions.CollectedListAction
import adapters.FunctionAdapter
import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel
import app.api2.ApiService

import com.briveto.app.ui.ranking.RankingCallbackAdapter
import com.elritix.data.BookShelfRepository
import com.elritix.data.CoreDataSource
import com.elritix.data.DataFunctionAdapter
import com.elritix.data.ModelMapper2

import app.core2.AppGlobals

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.observable.o_2

import kotlinx.coroutines.y0_2

import mappers.MapFunction

import app.util.ComposeUtils
import util.ConsumerAdapter

class EndViewModel(
    val bookId: Int,
    val bookRepo: CoreDataSource,
    val recommendRepository: BookShelfRepository
) : ViewModel() {
    val sharedBookRepo = AppGlobals.createBookshelfStore()
    val disposables = CompositeDisposable()

    val bookSubject = u0_2.f("create(...)")
    val recommendSubject = u0_2.f("create(...)")
    val itemSubject = ComposeUtils.newReactiveSubject("create(...)")
    val pageOffsetSubject = ComposeUtils.newReactiveSubject("create(...)")
    val readSubject = ComposeUtils.newReactiveSubject("create(...)")
    val pageSubject = ComposeUtils.newReactiveSubject("create(...)")
    val shareSubject = ComposeUtils.newReactiveSubject("create(...)")
    val loadSubject = ComposeUtils.newReactiveSubject("create(...)")
    val bookInfoSubject = ComposeUtils.newReactiveSubject("create(...)")

    /**
     * Properties initialize in declaration order, so the subjects above exist before fetchBook
     * uses them; moving init above them would break this. Building the view model starts the
     * requests.
     */
    init {
        fetchBook()
    }

    fun fetchBook() {
        val repo: CoreDataSource = bookRepo
        val id = bookId
        val bookRequest = repo.loadBookDetailFromCache(id, false)
        // Errors of the book request are dropped
        val observer = ConsumerSingleObserver<Any>(
            RankingCallbackAdapter(EndViewModelCallback(this, 0), 18),
            ConsumerAdapter({ _: Throwable -> }, 18)
        )
        bookRequest.subscribe(observer)
        val d = disposables
        // Every subscription goes into disposables so they can all be disposed together.
        d.b(observer)

        val infoRequest = (repo.dataStore.remote.b as ApiService).getLastPageBookInfo(id)
        val mapped = infoRequest.map(MapFunction(y0_2(14), 24))
        val handled = mapped.onErrorResumeNext(FunctionAdapter(u0_2.u(mapped, "it"), 16))
        val converted = handled.map(DataFunctionAdapter(ModelMapper2(5), 27))
        d.b(
            converted.doOnSuccess(RankingCallbackAdapter(EndViewModelCallback(this, 5), 21)).subscribe()
        )

        // Each offset pushed here triggers a recommendation request
        val offsets = pageOffsetSubject
        // Subscribed before any offset is pushed, so each offset gets a recommendation request.
        d.b(o_2(offsets, RankingCallbackAdapter(EndViewModelCallback(this, 4), 19), 1).subscribe())

        val list = ArrayList<Any>()
        val emptyConsumer = io.reactivex.internal.functions.b_2.d
        val emptyAction = io.reactivex.internal.functions.b_2.c
        // Items from itemSubject are appended to list, which CollectedListAction also reads.
        val collected = itemSubject.doOnNext(RankingCallbackAdapter(ListAppender(list, 0), 20))
        d.b(collected.doOnComplete(CollectedListAction(2, this, list)).subscribe())

        // Pushed last, once the offset subscription is in place, so the first page starts at
        // offset 0 with its subscriber attached.
        offsets.onNext(0)
    }

}
