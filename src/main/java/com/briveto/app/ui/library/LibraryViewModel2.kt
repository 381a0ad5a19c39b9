/*
 * Holds the library dialog's reactive work. At construction it builds a Single from this view
 * model, filters and maps it, and runs a completable for each result that passes. Separately, it
 * subscribes to the shelf stream on the io scheduler and hands each mapped value to a callback.
 * Both subscriptions and every insertBook call go into one CompositeDisposable, which onCleared
 * disposes so no work outlives the view model.
 */
package com.briveto.app.ui.library

import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.ViewModel
import com.elritix.data.BookShelfRepository
import com.elritix.data.CoreDataSource
import app.core2.AppGlobals
import io.reactivex.disposables.CompositeDisposable
import app.util.ComposeUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class LibraryViewModel2(
	val bookRepository: CoreDataSource,
	val bookLst: ArrayList<*>
) : ViewModel() {
	private val compositeDisposable = CompositeDisposable()
	val bookShelfRepository: BookShelfRepository = AppGlobals.createFavoriteStore()
	val subject = PublishSubject.create<Boolean>()
	val eventSubject = ComposeUtils.newReactiveSubject<List<*>>(
		"create(...)"
	)

	init {
		// filter turns the Single into a Maybe, so a rejected value completes empty and no
		// completable runs.
		val observer = Single.create(LibraryCallbackAdapter(
							this,
							11
						)).filter(LibraryCallbackAdapter(
						StateMapper(6),
						12
					)).map(LibraryCallbackAdapter(
					StateMapper(7),
					13
				)).flatMapCompletable { LibraryCallbackAdapter(
				LibraryViewModelCallback(this, 2),
				7
			).apply(it) as io.reactivex.CompletableSource }
		// The success handler is empty because a Completable carries no value, and errors go to
		// the index-0 callback.
		compositeDisposable.add(observer.subscribe({}, LibraryCallbackAdapter(LibraryViewModelCallback(this, 0), 8)))
		val observer1 = bookShelfRepository.getBookShelf().subscribeOn(
					Schedulers.io()
				).map(LibraryCallbackAdapter(
					StateMapper(5),
					9
				)).doOnNext(LibraryCallbackAdapter(
				LibraryViewModelCallback(this, 1),
				10
			))
		compositeDisposable.add(observer1.subscribe())
	}

	/** Shelves one book of the dialog (its add button); the shelf stream then marks it added. */
	fun insertBook(bookId: Int) {
		// Failures here go to the same index-0 callback as the init chain.
		compositeDisposable.add(bookShelfRepository.addBooks(listOf(bookId)).subscribeOn(Schedulers.io()).subscribe({}, LibraryCallbackAdapter(LibraryViewModelCallback(this, 0), 8)))
	}

	public override fun onCleared() {
		compositeDisposable.dispose()
	}
}
