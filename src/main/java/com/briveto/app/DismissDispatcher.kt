package com.briveto.app

/* waits on app.ads2.BaseAdDialog (a Unity ad dialog with no subclass; it stays out)
import app.ads2.BaseAdDialog
*/
import android.content.DialogInterface
import com.briveto.app.ui.discover.DiscoverFragment
/* waits on Vungle's SDK copy (stays out)
import com.vungle.ads.internal.presenter.w_2
*/
import group.deny.snsauth.AuthFailure
import group.deny.snsauth.AuthFragment
import group.deny.snsauth.AuthType

// Dismiss listener whose action on the target depends on switchId.
class DismissDispatcher(
    val target: Any,
    val switchId: Int
) : DialogInterface.OnDismissListener {

    /**
     * Every branch casts target without a check, so a target of the wrong type for switchId throws
     * ClassCastException.
     */
    override fun onDismiss(di: DialogInterface?) {
        when (switchId) {
            0 -> {
                // Only the target type is checked here.
                target as ActionDialogDelegateFragment
            }
            /* waits on DiscoverFragment.onDialogDismissed (exists nowhere; no caller passes 1), Vungle's copy
            1 -> {
                (target as DiscoverFragment).onDialogDismissed()
            }
            2 -> {
                w_2.a(target as w_2, di)
            }
            */
            3 -> {
                // Closing the dialog is reported as a failed Google auth with code 12501.
                val fragment = target as AuthFragment
                fragment.viewModel.dispatchResult(
                    AuthFailure(
                        12501,
                        AuthType.AUTH_TYPE_GOOGLE
                    )
                )
            }
            /* waits on app.ads2.BaseAdDialog
            else -> {
                // Any switchId outside 0..3 lands here. A null adListener does nothing, and a
                // non-null listener of another type throws.
                val dialog = target as BaseAdDialog
                (dialog.adListener as DismissDispatcher?)?.onDismiss(di)
            }
            */
            else -> throw IllegalStateException("DismissDispatcher kind $switchId waits on its dialog")
        }
    }
}
