/*
 * Supplies one object for RecommendDialogFragment, chosen by the kind passed in. Kind 0 returns
 * the fragment-scoped LibraryViewModel2, built from the dialog's recommend data, and kind 1
 * returns the HomeExposureViewModel. Any other kind returns a new RecommendDialogController whose
 * click and visibility listeners call back into the fragment. The fragment passes these factories
 * to lazy, so each object is created on first read.
 */
package ui

import androidx.compose.runtime.snapshots.x_2
import androidx.lifecycle.ViewModelProvider
import app.db.tasks.DialogLambda
import app.viewmodel.IndexedViewModelFactory
import com.briveto.app.ui.bookdetail.BookDetailClickListener2
import com.briveto.app.ui.home.HomeExposureViewModel
import com.briveto.app.ui.library.LibraryViewModel2
import com.briveto.app.ui.library.ViewModelFactory
import com.briveto.app.ui.library.dialog.RecommendDialogController

class ComponentFactory(
    private val fragment: RecommendDialogFragment,
    private val type : Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (type) {
            0 -> {
                val factory = ViewModelFactory(fragment.recommend.data, 0)
                // ViewModelProvider keeps one instance per fragment, so the factory runs only on
                // the first request and later requests return the stored model.
                return ViewModelProvider(fragment, factory)[LibraryViewModel2::class.java]
            }
            1 -> {
                val factory = IndexedViewModelFactory(10)
                return ViewModelProvider(fragment, factory)[HomeExposureViewModel::class.java]
            }
            else -> {
                val controller = RecommendDialogController()
                controller.setOnEpoxyItemClickedListener(BookDetailClickListener2(fragment, 7))
                controller.setOnBookItemVisibleChangeListener { visible, data -> x_2(fragment, 25)(visible, data) }
                controller.setOnBookItemFullVisibleChangeListener(DialogLambda(fragment, 11))
                return controller
            }
        }
    }


}
