/*
 * Reacts to focus changes on search and text inputs, picking its behaviour from the mode given at
 * construction and casting target to the type that mode needs. The modes cover a reader fragment's
 * input, hiding the keyboard for a group of fields, and a search activity that acts on its current
 * query when focus is lost or gained.
 */
package app.framework.common.ui.reader_group

import action.ViewModelAction
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.briveto.app.ui.search.SearchActivity
import databinding.ReaderGroupBinding
import ads.config.AppStoreNavigator
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class SearchFocusChangeListener(val target: Any, val mode: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                val fragment = target as WelvaNoFragment
                if (hasFocus) {
                    val b = fragment.binding!!
                    // Focus is passed on only while the overlay panel is hidden. When the panel is
                    // shown, gaining focus does nothing here.
                    if (!(b as ReaderGroupBinding).overlayPanel.isShown) {
                        AppStoreNavigator.handleInputFocus(view)
                    }
                }
            }
            1 -> {
                val fields = target as Array<EditText>
                // This check runs after focus has moved, so moving from one field of the group to
                // another keeps the keyboard open. The keyboard is hidden only when no field in
                // the group holds focus.
                val f = fields.any { it.hasFocus() }
                if (f) return
                ContextCompat.getSystemService(view!!.context, InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
            }
            2 -> {
                val v = target as com.google.android.material.textfield.c_2
                val et = v.t()
                v.s(et)
            }
            3 -> {
                val v = target as com.google.android.material.textfield.h_2
                v.l = hasFocus
                v.p()
                if (!hasFocus) {
                    v.s(false)
                    v.m = false
                }
            }
            else -> {
                val act = target as SearchActivity
                if (!hasFocus) {
                    val b = act.binding
                    // The trim drops spaces and control characters at both ends. For example, "
                    // cat " becomes "cat", and an all-blank query is skipped.
                    val q = b.searchView.text.toString().trim { it <= ' ' }
                    if (q.isNotEmpty()) {
                        val vm = act.mViewModel
                        // The query is handed to ViewModelAction with code 5 and run on the io
                        // scheduler, off the main thread. Editing is then switched off whether or
                        // not a query was sent.
                        Completable.fromAction(ViewModelAction(5, vm, q))
                            .subscribeOn(Schedulers.io()).e()
                    }
                    val bb = act.binding
                    AppStoreNavigator.setEditing(bb.searchView, false)
                } else {
                    val b = act.binding
                    val q = b.searchView.text.toString().trim { it <= ' ' }
                    if (q.isNotEmpty()) {
                        // Regaining focus with text already present reruns the search for that
                        // text.
                        act.searchByName(q)
                    }
                }
            }
        }
    }
}
