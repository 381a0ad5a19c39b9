package com.briveto.app.ui.library

import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel
import com.elritix.data.BookShelfRepository
import com.elritix.data.CoreDataSource
import app.core2.AppGlobals
import io.reactivex.disposables.CompositeDisposable
import app.util.ComposeUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * bookLst comes from the list passed to ViewModelFactory with index 0, and bookRepository is the
 * history store.
 */
class LibraryViewModel2(
	val bookRepository: CoreDataSource,
	val bookLst: ArrayList<*>
) : ViewModel() {
	private val compositeDisposable = CompositeDisposable()
	private val bookShelfRepository: BookShelfRepository = AppGlobals.createFavoriteStore()
	private val subject = u0_2.f(
		"create(...)"
	)
	private val eventSubject = ComposeUtils.newReactiveSubject(
		"create(...)"
	)

	/**
	 * Both chains are built in init, so they start as soon as the factory creates the model. Each
	 * result is handed to compositeDisposable.
	 */
	init {
		val observer = io.reactivex.internal.operators.maybe.f_2(
			io.reactivex.internal.operators.maybe.h_2(
				Single.create(LibraryCallbackAdapter(
							this,
							11
						)).filter(LibraryCallbackAdapter(
						StateMapper(6),
						12
					)), LibraryCallbackAdapter(
					StateMapper(7),
					13
				), 0
			), LibraryCallbackAdapter(
				LibraryViewModelCallback(this, 2),
				7
			)
		)
		compositeDisposable.add(observer.e())
		val observer1 = bookShelfRepository.bookShelf.subscribeOn(
					Schedulers.io()
				).map(LibraryCallbackAdapter(
					StateMapper(5),
					9
				)).doOnNext(LibraryCallbackAdapter(
				LibraryViewModelCallback(this, 1),
				10
			))
		compositeDisposable.add(observer1.d())
	}

	/**
	 * Runs once when the owner is gone for good. This is the only place compositeDisposable is
	 * used after init.
	 */
	public override fun onCleared() {
		compositeDisposable.dispose()
	}
}
