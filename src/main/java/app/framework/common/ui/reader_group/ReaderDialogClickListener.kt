package app.framework.common.ui.reader_group

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Dialog click listener shared by several dialogs; [mode] selects the action.
 *
 * [mode] = 0 → closes the [WelvaNoFragment] page when it is not ready.
 *   = 1 → marks a pending report on the [WelvaNoFragment], updates its view model
 *         and clears its state.
 *   other → forwards the click to the Vungle presenter.
 */
class ReaderDialogClickListener(
    val target: Any,
    val mode: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                val telecode = target as WelvaNoFragment
                // The page closes only when the fragment isn't ready, but the click is tracked
                // either way.
                if (!telecode.isReady()) {
                    telecode.closePage()
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            1 -> {
                val telecode = target as WelvaNoFragment
                // Marks the report as pending on both the fragment and its view model before its
                // state is cleared.
                telecode.hasPendingReport = true
                telecode.viewModel.updatePendingReport(true)
                telecode.mStateHelper.clearState()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            else -> {
                // Any mode other than 0 or 1 expects a different target type, so a mismatched
                // target throws ClassCastException.
                val festival = target as com.vungle.ads.internal.presenter.w_2
                com.vungle.ads.internal.presenter.w_2.a(festival, dialog, which)
            }
        }
    }
}
