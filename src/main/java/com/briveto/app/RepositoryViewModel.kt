package com.briveto.app

import androidx.lifecycle.ViewModel
import app.adapter.DatabaseHolder
import app.util.ComposeUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import useraction.model.UserActionPopActionDetail

class RepositoryViewModel(val repository: DatabaseHolder) : ViewModel() {
    val subject: io.reactivex.subjects.PublishSubject<Any> = ComposeUtils.newReactiveSubject("create(...)")
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /** A page's actions as fetched (ActionDialogDelegateFragment's show stream). */
    class PageActions(val page: String, val actions: Map<String, UserActionPopActionDetail?>)

    /** When a popup was last shown, in seconds (0: never). */
    class ShowTime(val id: Int, val showTime: Long)

    val show = io.reactivex.subjects.PublishSubject.create<PageActions>()

    private val store get() = repository.delegate as androidx.work.impl.model.c_2
    private val dao get() =
        (((store.c as app.dispatch.SourceWrapper<*>).source as DatabaseHolder).delegate as com.elritix.data.useraction.database.AppDatabase).userActionDao()

    /** Fetches a page's actions (a page flagged runtime) and emits them on the main thread. */
    fun fetchPageActions(page: String) {
        disposables.add(
            ((store.b as okhttp3.r_2).b as app.api2.ApiService).getUserActionDialogPageData(page)
                .map { actions -> PageActions(page, actions.mapValues { app.format.toActionDetail(it.value, page) }) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ show.onNext(it) }, Throwable::printStackTrace)
        )
    }

    fun getShowTime(id: Int): Observable<ShowTime> = Observable.fromCallable { ShowTime(id, dao.showTime(id)) }

    fun saveShowTime(id: Int) {
        disposables.add(
            io.reactivex.Completable.fromAction(app.db.tasks.DatabaseUpdateTask(this, id, 2))
                .subscribeOn(Schedulers.io())
                .subscribe({}, Throwable::printStackTrace)
        )
    }

    /**
     * Disposes every subscription registered in disposables.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
