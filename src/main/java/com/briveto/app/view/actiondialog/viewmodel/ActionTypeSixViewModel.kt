/*
 * Holds the state behind a popup. It loads the detail's books in one batch when there are any,
 * mirrors the user's shelf as a list of book ids, and adds single books through insertBook.
 * booksSubject is a BehaviorSubject, so a late subscriber still gets the latest id list.
 * stateSubject only reaches current subscribers. Every subscription goes into one
 * CompositeDisposable, which is disposed in onCleared.
 */
package com.briveto.app.view.actiondialog.viewmodel

import androidx.lifecycle.ViewModel
import com.briveto.app.ui.settings.SettingsDispatcher
import com.elritix.data.CoreDataSource
import app.core2.AppGlobals
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import useraction.model.UserActionPopActionDetail
import app.util.CallbackDispatcher
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers

class ActionTypeSixViewModel(
    val bookRepository: CoreDataSource,
    val detail: UserActionPopActionDetail
) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val dataSource = AppGlobals.createFavoriteStore()
    /**
     * Fed by ViewModelFunction case 2 with the book ids of each shelf emission.
     */
    val booksSubject = io.reactivex.subjects.BehaviorSubject.create<List<Int>>()
    /**
     * Gets true from ViewModelFunction case 0 when a failed add gives -3 from u0_2.b. Nothing in
     * this class emits false.
     */
    val stateSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()

    init {
        // a non-empty book list is turned into its ids, which are then loaded in one batch
        val bookIds =
            Single.create(SettingsDispatcher(this, 26)).filter(SettingsDispatcher(ResponseMapper(0), 27)).map(
            SettingsDispatcher(ResponseMapper(1), 28)
        )
        // The batch load is subscribed without handlers, so its result is not read here.
        disposables.add(
            bookIds.flatMapSingleElement { SettingsDispatcher(ViewModelFunction(this, 1), 29).apply(it) as SingleSource<*> }.subscribe()
        )

        // Each shelf emission goes to ViewModelFunction case 2, and errors only print a stack
        // trace. RequestMax asks for an unbounded number of items.
        disposables.add(
            dataSource.getBookShelf().subscribe(
                SettingsDispatcher(ViewModelFunction(this, 2), 24),
                CallbackDispatcher({ (it as Throwable).printStackTrace() }, 24),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                FlowableInternalHelper.RequestMax.INSTANCE
            )
        )
    }

    /** Shelves one book of the popup (its add button); the shelf stream then marks it added. */
    fun insertBook(bookId: Int) {
        // Runs on the io scheduler. Success is ignored, and a failure goes to ViewModelFunction
        // case 0.
        disposables.add(dataSource.addBooks(listOf(bookId)).subscribeOn(Schedulers.io()).subscribe({}, SettingsDispatcher(ViewModelFunction(this, 0), 25)))
    }

    override fun onCleared() {
        // Ends every subscription at once; anything added to a disposed CompositeDisposable is
        // disposed right away.
        disposables.dispose()
    }
}
