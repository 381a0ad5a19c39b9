package com.briveto.app.ui.bookdetail.topfans

import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import com.briveto.app.ui.bookdetail.index.BookDetailIndexConsumer
import com.elritix.data.CoreDataSource
import com.elritix.data.DelegatingFunction
import com.elritix.data.ModelMapper
import io.reactivex.disposables.CompositeDisposable

class FanRanksViewModel(
    private val bookId: Int,
    private val bookRepo: CoreDataSource
) : ViewModel() {

    private val disposables = CompositeDisposable()
    val subject = u0_2.f("create(...)")

    init {
        // Loading starts in init, so each view model instance issues exactly one fan-rank request,
        // with no retry.
        loadFanRanks()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private fun loadFanRanks() {
        val fanRanks = (bookRepo.dataSource.remote.service as ApiService).getFanRanks(bookId, 20)
        // Map the response, then attach the two result handlers before subscribing
        val mapped = fanRanks.map(DelegatingFunction(ModelMapper(1), 23))
        val observed = mapped.doOnSuccess(BookDetailIndexConsumer(FanRanksHandler(this, 0), 7))
        // Subscribing to the outermost wrapper is what starts the request; the inner wrappers run
        // nothing until this call.
        val disposable = observed.doOnError(BookDetailIndexConsumer(FanRanksHandler(this, 1), 8)).subscribe()

        // The subscription is kept here so onCleared can reach it.
        disposables.add(disposable)
    }
}
