package com.briveto.app.ui.bookdetail.topfans

import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import com.elritix.data.CoreDataSource
import com.elritix.data.DelegatingFunction
import com.elritix.data.ModelMapper2
import com.elritix.data.FunctionWrapper
import io.reactivex.disposables.CompositeDisposable

class FanRanksViewModel(
    private val bookId: Int,
    private val bookRepo: CoreDataSource
) : ViewModel() {

    private val disposables = CompositeDisposable()
    @JvmField val subject = io.reactivex.subjects.BehaviorSubject.create<Any>()

    /** The ranking's state, under the name the top-fans screen reads it by. */
    @Suppress("UNCHECKED_CAST")
    val component get() = subject as io.reactivex.subjects.BehaviorSubject<app.state.ComponentResource<*>>

    init {
        // Loading starts in init, so each view model instance issues exactly one fan-rank request,
        // with no retry.
        loadFanRanks()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadFanRanks() {
        val fanRanks = bookRepo.store.getRemote().getRewardRanking(bookId, 20)
        // Map the response, then attach the two result handlers before subscribing
        val mapped = fanRanks.map(DelegatingFunction(ModelMapper2(1), 23))
        val observed = mapped.doOnSuccess(FunctionWrapper(FanRanksHandler(this, 0), 7))
        // Subscribing to the outermost wrapper is what starts the request; the inner wrappers run
        // nothing until this call.
        val disposable = observed.doOnError(FunctionWrapper(FanRanksHandler(this, 1), 8)).subscribe()

        // The subscription is kept here so onCleared can reach it.
        disposables.add(disposable)
    }
}

/** The fan ranking's result handlers (0 the list, 1 an error) are TopFansResultMapper's. */
typealias FanRanksHandler = TopFansResultMapper
