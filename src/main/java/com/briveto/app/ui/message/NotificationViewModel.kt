package com.briveto.app.ui.message

import androidx.lifecycle.ViewModel
import app.model.DLMessageData
import app.state.ComponentResource
import app.state.ErrorState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.core.MultiWrapper as MessageRepository

/** The site messages of one type (v1/siteMessage.getList): the first page, then pages after it. */
class NotificationViewModel(val repository: MessageRepository, val category: Int) : ViewModel() {
    val disposables = CompositeDisposable()
    val firstPage: PublishSubject<ComponentResource<DLMessageData>> = PublishSubject.create()
    val morePages: PublishSubject<ComponentResource<DLMessageData>> = PublishSubject.create()
    var unreadCount = 0

    override fun onCleared() = disposables.clear()

    /** The first page; [enableCache] is false on a refresh, and no cache is kept here either way. */
    fun loadMessages(enableCache: Boolean = true) {
        val disposable = repository.fetchMessages(category, 0)
            .map { ComponentResource.success(it) }
            .onErrorReturn { ComponentResource.error(it) }
            .doOnSuccess {
                // The unread count of this type, as the server's type list gives it.
                unreadCount = it.data?.typeList
                    ?.filter { type -> type.type == category }?.sumOf { type -> type.unreadNum } ?: 0
                firstPage.onNext(it)
            }
            .subscribe()
        disposables.add(disposable)
    }

    fun addNotifications(data: DLMessageData) = morePages.onNext(ComponentResource.success(data))

    fun errorFn(e: Throwable) = morePages.onNext(ComponentResource(ErrorState.from(e), null))
}
