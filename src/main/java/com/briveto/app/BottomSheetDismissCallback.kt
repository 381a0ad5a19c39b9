package com.briveto.app

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetDismissCallback(
    val behavior: BottomSheetBehavior<*>,
    val dialog: BaseBottomSheetFragment<*>
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    // Collapsing the sheet hides it and closes the dialog instead of leaving it peeking.
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only the collapsed state triggers dismissal; expanded, dragging and settling states are
        // ignored.
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            dialog.dismiss()
        }
    }
}
