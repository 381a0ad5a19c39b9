package com.briveto.app.ui.bookdetail.index

import app.db.tasks.ViewModelFactory

import com.obvevel.app.R
import com.briveto.app.launchLoginIfNeeded
import com.briveto.app.ui.bookdetail.DetailCallbackAdapter

import io.reactivex.android.schedulers.AndroidSchedulers

import app.event.VipNavigator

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
            4 -> {
                fragment.getViewModel().retry()
                // Unit is returned so the side-effect branches fit Function0<Any?>.
                Unit
            }
            5 -> {
                // Only after a successful login does case 6 open the VIP screen.
                fragment.launchLoginIfNeeded(onSuccess = BookIndexFragmentSupplier(fragment, 6))
                Unit
            }
            6 -> {
                VipNavigator.startVipActivity(fragment.requireContext(), "catalog", "download", fragment.bookId)
                Unit
            }
            else -> fragment.getViewModel().downloadRequests
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(DetailCallbackAdapter(
                    BookIndexFragmentHandler(fragment, 6),
                    23))
                .subscribe()
        }
}
