/*
 * Holds the history screen's streams. loadHistory pushes each read-log list into historySubject,
 * which replays the latest list to new subscribers, and checkedCountSubject carries the signal
 * that a deletion has finished. Every subscription goes into disposables, which onCleared
 * disposes.
 */
package com.briveto.app.ui.history

import androidx.lifecycle.ViewModel
import com.elritix.data.CoreDataSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.BookAndExtension

class HistoryViewModel(val bookRepository: CoreDataSource) : ViewModel() {

    val disposables = CompositeDisposable()

    val historySubject: BehaviorSubject<List<BookAndExtension>> = BehaviorSubject.create()

    val checkedCountSubject: PublishSubject<Boolean> = PublishSubject.create()


    override fun onCleared() {
        disposables.dispose()
    }

    fun loadHistory() {
        val disposable = bookRepository.getReadLogList()
            .doOnNext { historySubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Declared after the properties, so disposables and historySubject already exist when the
     * first load runs on creation.
     */
    init {
        loadHistory()
    }

    /** The factory HistoryFragment names: the history view model over the history store. */
    class Factory : androidx.lifecycle.ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a HistoryViewModel, so the cast only holds when
         * that class is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            HistoryViewModel(app.core2.AppGlobals.createHistoryStore()) as T
    }
}
