package com.briveto.app.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.briveto.app.ui.main.MainViewModel2
import com.briveto.app.view.actiondialog.viewmodel.ActionTypeSixViewModel
import com.elritix.data.StoreCacheConfig
import app.core2.AppGlobals
/* waits on group.mix.ad.fragment.AdViewModel (out: AdDelegateFragment does its job)
import group.mix.ad.fragment.AdViewModel
*/
import group.mix.ad.manager.MixAdManager2
import useraction.model.UserActionPopActionDetail

/**
 * Builds one of four view models, chosen by the constructor used. The map constructor always
 * selects 1 and the detail constructor always selects 2. The list constructor takes its index from
 * the caller.
 */
class ViewModelFactory : ViewModelProvider.Factory {
	// Selects which view model this factory builds.
	val index: Int
	/**
	 * Handed to the chosen view model. Its runtime type must match the index branch, or the cast
	 * in create throws.
	 */
	val source: Any

	constructor(paymentClients: Map<*, *>) {
		index = 1
		source = paymentClients
	}

	constructor(books: ArrayList<*>, index: Int) {
		this.index = index
		source = books
	}

	constructor(detail: UserActionPopActionDetail) {
		index = 2
		source = detail
	}

	/**
	 * The unchecked cast to T holds because each branch first checks that modelClass is assignable
	 * from the class it builds.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		return when (index) {
			0 -> {
				if (modelClass.isAssignableFrom(
						LibraryViewModel2::class.java
					)
				) {
					LibraryViewModel2(
						AppGlobals.createHistoryStore(),
						source as ArrayList<*>
					)
				} else {
					throw ClassCastException("not ActionTypeSixViewModel class")
				}
			}

			1 -> {
				if (modelClass.isAssignableFrom(
						MainViewModel2::class.java
					)
				) {
					MainViewModel2(
						StoreCacheConfig(AppGlobals.store),
						source as Map<String, app.payment.PaymentHandler>,
						AppGlobals.createAccountStore(),
						AppGlobals.createSyncStore()
					)
				} else {
					throw IllegalArgumentException("No such ViewModel.")
				}
			}

			2 -> {
				if (modelClass.isAssignableFrom(
						ActionTypeSixViewModel::class.java
					)
				) {
					ActionTypeSixViewModel(
						AppGlobals.createHistoryStore(),
						source as UserActionPopActionDetail
					)
				} else {
					throw ClassCastException("not ActionTypeSixViewModel class")
				}
			}


			/* waits on group.mix.ad.fragment.AdViewModel (out; kind else, no caller)
			else -> {
				// Any index other than 0, 1 or 2 builds AdViewModel, so an ArrayList from the list
				// constructor serves as its List.
				if (modelClass.isAssignableFrom(
						AdViewModel::class.java
					)
				) {
					AdViewModel(
						source as List<*>,
						MixAdManager2.adsRepository
					)
				} else {
					throw ClassCastException("not BaseFragmentViewModel class")
				}
			}
			*/
			else -> throw IllegalArgumentException("No such kind") // until a waiting kind is in
		} as T
	}
}
