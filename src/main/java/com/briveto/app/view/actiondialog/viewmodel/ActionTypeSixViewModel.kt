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

class ActionTypeSixViewModel(
    val bookRepository: CoreDataSource,
    val detail: UserActionPopActionDetail
) : ViewModel() {
    /**
     * Every subscription goes in here so that onCleared can dispose all of them together.
     */
    private val disposables = CompositeDisposable()
    private val dataSource = AppGlobals.createFavoriteStore()
    val booksSubject = io.reactivex.subjects.c_2.create<List<Int>>()
    val stateSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()

    init {
        // a non-empty book list is turned into its ids, which are then loaded in one batch
        val bookIds = io.reactivex.internal.operators.maybe.h_2(
            Single.create(SettingsDispatcher(this, 26)).filter(SettingsDispatcher(ResponseMapper(0), 27)),
            SettingsDispatcher(ResponseMapper(1), 28),
            0
        )
        // The batch-load chain only runs once it is subscribed and held here.
        disposables.add(
            io.reactivex.internal.operators.maybe.f_2(bookIds, SettingsDispatcher(ViewModelFunction(this, 1), 29)).e()
        )

        // Each shelf update republishes its book ids to booksSubject; errors are only printed,
        // never forwarded.
        disposables.add(
            dataSource.getBookShelf().e(
                SettingsDispatcher(ViewModelFunction(this, 2), 24),
                CallbackDispatcher(Throwable::printStackTrace, 24),
                FlowableInternalHelper.RequestMax.INSTANCE
            )
        )
    }

    /**
     * Disposing stops the shelf stream and any pending batch load once the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
