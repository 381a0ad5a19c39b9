package com.evbetor.app.ui.account.subpaylog

import com.elritix.data.CoreStore
import com.elritix.data.network.model.BatchSubscribeDetailModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The chapters of one batch purchase (v1/user.batch_detail: the book and the purchase record as parent), a page from
 * each offset asked on mRequestSubject, once started.
 */
class BatchSubscribeLogViewModel(private val bookId: Int, private val batchId: Int, private val store: CoreStore) {
    val mRequestSubject: PublishSubject<Int> = PublishSubject.create()
    val mBatchLog: BehaviorSubject<LoadState> = BehaviorSubject.create()
    val mDisposable = CompositeDisposable()

    fun start() {
        mDisposable.add(mRequestSubject.switchMapSingle { offset ->
            store.getRemote().getBatchSubscribeDetails(bookId, batchId, offset)
                .map<LoadState> { LoadState.Success(it) }
                .onErrorReturn { LoadState.Error(it) }
        }.subscribe { mBatchLog.onNext(it) })
    }

    sealed class LoadState {
        class Error(val error: Throwable) : LoadState()
        class Success(val items: List<BatchSubscribeDetailModel>) : LoadState()
    }
}
