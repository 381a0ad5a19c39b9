package com.briveto.app

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetDismissCallback(
    val behavior: BottomSheetBehavior<*>,
    val dialog: BaseBottomSheetFragment<*>
) : uc.a_2() {

    override fun b(bottomSheet: View) {}

    // Collapsing the sheet hides it and closes the dialog instead of leaving it peeking.
    override fun c(newState: Int, bottomSheet: View) {
        // Only the collapsed state triggers dismissal; expanded, dragging and settling states are
        // ignored.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.M(BottomSheetBehavior.STATE_HIDDEN)
            dialog.dismiss()
        }
    }
}
