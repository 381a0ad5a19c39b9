/*
 * Runs one step of a notifier view's show and hide sequence, chosen by an action code, and chains
 * further steps by passing new NotifierTask instances as animation start and end actions or
 * posting them to the view. Showing slides the view to shownTranslationY with an overshoot; if
 * autoHideDuration is positive it then slides up by its height after that delay, clears its click
 * listener, hides, and removes itself from its parent on a later post.
 */
package ui.notifier

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import com.briveto.app.widgets.swipedismiss.NotifierView

class NotifierTask(private val notifier: NotifierView, val action: Int) : Runnable {

    override fun run() {
        when (action) {
            ACTION_CLEAR_CLICK_LISTENER -> {
                notifier.binding.clickArea.setOnClickListener(null)
            }
            ACTION_DISMISS -> {
                notifier.animate().cancel()
                notifier.visibility = View.GONE
                // Removal is posted rather than done here, so it runs on a later pass of the
                // view's queue after this callback returns.
                notifier.post(NotifierTask(notifier, ACTION_REMOVE_FROM_PARENT))
            }
            ACTION_REMOVE_FROM_PARENT -> {
                if (notifier.parent != null) {
                    (notifier.parent as ViewGroup).removeView(notifier)
                }
            }
            ACTION_ENTER_ANIMATION_START -> {
                // Starts the view one measured height above its place, so the enter animation
                // slides it down.
                notifier.translationY = -notifier.measuredHeight.toFloat()
                notifier.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            }
            ACTION_ENTER_ANIMATION_END -> {
                // A zero or negative duration leaves the notifier shown until something dismisses
                // it.
                if (notifier.autoHideDuration > 0) {
                    notifier.animate()
                        .withEndAction(NotifierTask(notifier, ACTION_EXIT_ANIMATION_END))
                        .withStartAction(NotifierTask(notifier, ACTION_EXIT_ANIMATION_START))
                        .translationY(-notifier.height.toFloat())
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .setStartDelay(notifier.autoHideDuration)
                        .start()
                }
            }
            ACTION_SHOW -> {
                notifier.animate()
                    .withStartAction(NotifierTask(notifier, ACTION_ENTER_ANIMATION_START))
                    .withEndAction(NotifierTask(notifier, ACTION_ENTER_ANIMATION_END))
                    .translationY(notifier.shownTranslationY)
                    .setInterpolator(OvershootInterpolator())
                    .start()
            }
            // Same steps as a dismiss, run when the auto-hide slide finishes.
            ACTION_EXIT_ANIMATION_END -> {
                notifier.animate().cancel()
                notifier.visibility = View.GONE
                notifier.post(NotifierTask(notifier, ACTION_REMOVE_FROM_PARENT))
            }
            else -> {
                // Also reached by ACTION_EXIT_ANIMATION_START
                notifier.binding.clickArea.setOnClickListener(null)
            }
        }
    }

    companion object {
        const val ACTION_SHOW                  = 0
        const val ACTION_DISMISS               = 1
        const val ACTION_CLEAR_CLICK_LISTENER  = 2
        const val ACTION_REMOVE_FROM_PARENT    = 3
        const val ACTION_ENTER_ANIMATION_START = 4
        const val ACTION_ENTER_ANIMATION_END   = 5
        const val ACTION_EXIT_ANIMATION_END    = 6
        const val ACTION_EXIT_ANIMATION_START  = 7
    }
}
