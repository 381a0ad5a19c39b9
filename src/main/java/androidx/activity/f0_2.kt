/*
 * Back callback, enabled from the start, whose action is picked by kind d and applied to target e:
 * kind 0 calls e with this callback, 1 and 3 go through an activity's handleExitDialog, 2 leaves a
 * library screen's selection mode, 4 steps back in a web view, 5 hides a filter layout, and any
 * other kind does nothing.
 */
package androidx.activity

import android.view.View
import androidx.core.app.ActivityCompat
import com.briveto.app.BaseActivity
import com.briveto.app.ui.library.LibraryFragment
import com.briveto.app.ui.main.MainActivity
import com.briveto.app.ui.search.result.SearchFilterLayout
import com.briveto.app.ui.web.ExternalWebFragment
import ui.dialog.ExitDialogFragment
import listener.ExitDialogListener
// waits: import transition.TransitionFragment

class f0_2(o: Any, i: Int) : OnBackPressedCallback(true) {
    @JvmField val d: Int = i

    @JvmField val e: Any = o

    override fun handleOnBackPressed() {
        when (d) {
            0 -> {
                // The cast is unchecked; a wrong type fails only when invoked.
                @Suppress("UNCHECKED_CAST")
                (e as (f0_2) -> Any?).invoke(this)
            }
            1 -> {
                val activity = e as BaseActivity
                if (!activity.handleExitDialog(activity)) {
                    activity.finish()
                }
            }
            2 -> {
                val fragment = e as LibraryFragment
                // Back while selecting leaves selection mode (the menu comes back with it).
                if (fragment.isSelecting) {
                    fragment.updateSelectMenu()
                } else {
                    // Disabled first so the re-sent back skips this callback and reaches the next
                    // enabled one or the dispatcher's fallback; it stays disabled afterwards.
                    isEnabled = false
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
            3 -> {
                val activity = e as MainActivity
                // Both checks run in order, the second with appPage = true; only if both return
                // false is the exit dialog shown.
                if (!activity.handleExitDialog(activity) &&
                    !activity.handleExitDialog(activity, appPage = true)
                ) {
                    val dialog = ExitDialogFragment()
                    val listener = ExitDialogListener(activity)
                    dialog.listener = listener
                    dialog.show(activity.supportFragmentManager, "ExitDialog")
                }
            }
            4 -> {
                val fragment = e as ExternalWebFragment
                if (ExternalWebFragment.binding(fragment).webView.canGoBack()) {
                    ExternalWebFragment.binding(fragment).webView.goBack()
                } else {
                    // At the start of the history the activity finishes, or nothing happens if the
                    // fragment is detached.
                    fragment.activity?.finish()
                }
            }
            5 -> (e as SearchFilterLayout).visibility = View.GONE
            /* kind else waits on its screen
            else -> ActivityCompat.finishAfterTransition((e as TransitionFragment).requireActivity())
            */
        }
    }
}
