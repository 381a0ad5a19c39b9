/*
 * Animator listener that sets the given layout to GONE when an animation ends, but only while the
 * fragment is still visible. Both mode values act alike.
 */
package app.ui.status

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout

import com.briveto.app.BaseFragment

class FragmentLayoutHider(
    val fragment: BaseFragment<*>,
    val layout: FrameLayout,
    val mode: Int,
) : AnimatorListenerAdapter() {

    /**
     * A fragment that is no longer visible keeps its layout unchanged.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> if (fragment.isVisible) {
                layout.visibility = View.GONE
            }

            else -> if (fragment.isVisible) {
                layout.visibility = View.GONE
            }
        }
    }
}
