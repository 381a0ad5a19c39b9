package com.briveto.app.ui.bookdetail.index

import app.db.tasks.ViewModelFactory

import com.obvevel.app.R
/* waits on another form of the catalogue fragment (its view model's downloadRequests; DetailCallbackAdapter is left out)
import com.briveto.app.ui.bookdetail.DetailCallbackAdapter
*/

import io.reactivex.android.schedulers.AndroidSchedulers

import app.event.AppUtils as VipNavigator

import ui.dialog.LoadingDialog

/**
 * Builds the fragment's lazy values and no-argument callbacks, selected by caseIndex.
 */
class BookIndexFragmentSupplier(
    @JvmField
    val fragment: BookIndexFragment,
    @JvmField
    val caseIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? =
        when(caseIndex) {
            0 -> with(fragment) { CatalogAdapter(requireContext(), ArrayList()) }
            1 -> fragment.run {
                // bookId must be numeric; toInt throws NumberFormatException otherwise.
                ViewModelFactory(bookId.toInt(), 3)
            }
            2 -> fragment.run {
                ViewModelFactory(bookId.toInt(), 0)
            }
            3 -> with(fragment) {
                LoadingDialog(requireContext()).apply { setMessage(getString(R.string.loading_message)) }
            }
/* waits on another form of the catalogue fragment: the built one's view model loads with refresh() and has no downloadRequests; nothing builds kinds 4, 7 and up
            4 -> {
                fragment.getViewModel().retry()
                // Unit is returned so the side-effect branches fit Function0<Any?>.
                Unit
            }
*/
            5 -> {
                // Only after a successful login does case 6 open the VIP screen.
                fragment.launchLoginIfNeeded(starter = BookIndexFragmentSupplier(fragment, 6) as () -> Unit)
                Unit
            }
            6 -> {
                VipNavigator.startVipActivity(fragment.requireContext(), "catalog", "download", fragment.bookId)
                Unit
            }
/* waits on another form of the catalogue fragment (see kind 4)
            else -> fragment.getViewModel().downloadRequests
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(DetailCallbackAdapter(
                    BookIndexFragmentHandler(fragment, 6),
                    23))
                .subscribe()
*/
            else -> Unit
        }
}
