/*
 * Loads a book's reward history and publishes the outcome through two BehaviorSubjects:
 * stateSubject gets EMPTY, COMPLETE or ERROR, and dataSubject gets the loaded list. The
 * constructor loads offset 0 at once, each load's subscription is added to disposables2, and
 * onCleared disposes them together.
 */
package com.briveto.app.ui.gift.giftwall

import androidx.lifecycle.ViewModel
import com.briveto.app.ui.bookdetail.PageState
import com.briveto.app.ui.discover.DiscoverListener
import com.elritix.data.CoreDataSource
import com.elritix.data.DelegatingFunction
import com.elritix.data.ModelMapper2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class GiftWallViewModel (private val bookId: Int,private val bookRepo: CoreDataSource) : ViewModel(){
	val disposables2=CompositeDisposable()
	val stateSubject: BehaviorSubject<PageState> = BehaviorSubject.create()
	val dataSubject: BehaviorSubject<List<*>> = BehaviorSubject.create()
	init{
		this.loadPage(0)
	}
	override fun onCleared(){
		this.disposables2.dispose()
	}
	fun loadPage(offset:Int) {
		// The offset is passed through unchanged, while 1 and 15 are fixed for every page.
		val history=this.bookRepo.store.getRemote().getRewardHistory(bookId,1,15,offset)
		val pages=history.map(DelegatingFunction(ModelMapper2(4),26))
		// The kind 0 handler, used as the filter, sets EMPTY or COMPLETE and returns true only for
		// a non-empty list; kind 1 publishes the list and kind 2 sets ERROR.
		val disposable=pages.filter(GiftWallResultHandler(this,0).let{ DiscoverListener(it,19) }).subscribe(GiftWallResultHandler(this,1).let { DiscoverListener(it,20) },GiftWallResultHandler(this,2).let { DiscoverListener(it,21) })
		this.disposables2.add(disposable)
	}
}
