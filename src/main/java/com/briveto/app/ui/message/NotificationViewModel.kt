package com.briveto.app.ui.message

import androidx.lifecycle.ViewModel
import app.model.DLMessageData
import app.state.ComponentResource
import app.state.ErrorState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import model.MessageError
import app.core.MultiWrapper as MessageRepository

/** The site messages of one type (v1/siteMessage.getList): the first page, then pages after it. */
class NotificationViewModel(val repository: MessageRepository, val category: Int) : ViewModel() {
    val disposables = CompositeDisposable()
    val firstPage: PublishSubject<ComponentResource<DLMessageData>> = PublishSubject.create()
    val morePages: PublishSubject<ComponentResource<DLMessageData>> = PublishSubject.create()
    /** A message marked read (0: all of them), for the list to show it read. */
    val readMessageIds: PublishSubject<Int> = PublishSubject.create()
    /** The unread count of this type whenever it changes, for the read-all button. */
    val unreadCounts: PublishSubject<Int> = PublishSubject.create()
    /** The messages deleted, for the list to drop them; a failed deletion's error, for its toast. */
    val deletedIds: PublishSubject<IntArray> = PublishSubject.create()
    val errors: PublishSubject<MessageError> = PublishSubject.create()
    var unreadCount = 0
        set(value) {
            field = value
            unreadCounts.onNext(value)
        }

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

    /** Marks messages read (v1/siteMessage.batchRead); when it succeeds the list shows them read (p1 kind 19). */
    fun markRead(ids: IntArray) {
        val request = (repository.delegate as com.elritix.data.CoreStore).getRemote()
            .markMessagesRead(com.elritix.data.network.request.BatchMessageModel(ids))
        disposables.add(request.doOnSuccess { androidx.compose.runtime.p1(19, this, ids)(it) }.ignoreElement().onErrorComplete().subscribe())
    }

    /** Deletes messages (v1/siteMessage.batchDelete); the list drops them when it succeeds. */
    fun deleteMessages(ids: IntArray) {
        val request = (repository.delegate as com.elritix.data.CoreStore).getRemote()
            .deleteMessages(com.elritix.data.network.request.DLBatchMessageModel(ids))
        disposables.add(request.subscribe({ deletedIds.onNext(ids) }, { errors.onNext(ErrorState.from(it).run { MessageError(code, desc) }) }))
    }

    fun addNotifications(data: DLMessageData) = morePages.onNext(ComponentResource.success(data))

    fun errorFn(e: Throwable) = morePages.onNext(ComponentResource(ErrorState.from(e), null))
}
