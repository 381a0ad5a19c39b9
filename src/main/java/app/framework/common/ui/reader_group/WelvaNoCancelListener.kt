/*
 * Handles a dialog cancel according to kind: kind 0 closes the WelvaNoFragment target's page
 * unless it reports ready, and any other kind calls cancel on the target.
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface
import android.view.View

class WelvaNoCancelListener(
    @JvmField val target: View.OnCreateContextMenuListener,
    @JvmField val kind: Int,
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                if (!(target as WelvaNoFragment).isReady())
                    (target).closePage()
            }
            else -> {
                (target as com.facebook.internal.v0_2).cancel()
            }
        }
    }
}
