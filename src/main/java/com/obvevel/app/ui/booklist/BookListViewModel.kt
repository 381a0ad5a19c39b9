package com.obvevel.app.ui.booklist

import com.elritix.data.CoreStore
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The old book lists, 20 a page (v1/topic.topic_book_list): loadTrigger and refreshTrigger load the first page,
 * loadMoreTrigger the next one; each page or failure goes to selection, which replays the latest.
 */
class BookListViewModel(private val store: CoreStore) {
    val disposables = CompositeDisposable()
    val loadTrigger = BehaviorSubject.create<Int>()
    val refreshTrigger = PublishSubject.create<Unit>()
    val loadMoreTrigger = PublishSubject.create<Unit>()
    val selection = BehaviorSubject.create<BookListState>()
    private var offset = 0

    init {
        disposables.add(Observable.merge(loadTrigger, refreshTrigger.map { 0 }, loadMoreTrigger.map { offset })
            .concatMapSingle { start ->
                store.getBookTopics(start)
                    .map<BookListState> { offset = start + it.size; BookListState.Success(it) }
                    .onErrorReturn { BookListState.Failure(it.message.toString()) }
            }
            .subscribe(selection::onNext))
    }
}
