/*
 * Handles values from LibraryViewModel2's streams for RecommendDialogFragment. Kind 0 casts the
 * value to a list of ints and passes it to the dialog's controller as book ids. Any other kind
 * requires a Boolean, since the cast throws otherwise, then shows the library_book_full string as
 * a toast.
 */
package ui

import util.ToastUtils
import com.obvevel.app.R
import com.briveto.app.ui.library.dialog.RecommendDialogController
import kotlin.jvm.functions.Function1

class ResultObserver(
    private val fragment: RecommendDialogFragment,
    private val type : Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val it = p1 as List<*>
                (fragment.controller as RecommendDialogController).setBookIds(it as List<Int>)
            }
            else -> {
                val it = p1 as Boolean
                ToastUtils.show(
                    fragment.requireContext(),
                    fragment.getString(R.string.library_book_full)
                )
            }
        }
    }
}
