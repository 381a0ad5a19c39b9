package app.ads

import app.util.ActiveNotificationModel
import com.xm.sdk.widget.XmAdView

/**
 * Visibility callback gate.
 *
 * Side effects:
 * - When the view becomes visible, passes it to the shared repository.
 */
class AdVisibilityHandler(private val view: XmAdView) : Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        // Hidden events are dropped; the repository is told only when the view is visible.
        if (isVisible) {
            ActiveNotificationModel.repo.onAdVisible(view)
        }
    }
}
