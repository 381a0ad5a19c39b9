/*
 * A clickable span that flips its FolderTextView between expanded and folded on each tap, updates
 * the intro item's expand icon when a fold listener marker is set, then clears pendingLayout and
 * redraws.
 */
package com.briveto.app.ui.bookdetail

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.bookdetail.epoxy_models.DetailBookIntroItem
import listeners.FoldListener

class ExpandToggleSpan(val folderTextView: FolderTextView) : ClickableSpan() {
    override fun onClick(widget: View) {
        folderTextView.expanded = !folderTextView.expanded
        val expand = folderTextView.expanded
        val foldListener = folderTextView.marker
        if (foldListener != null) {
            // Keeps the intro item's toggle indicator in sync with the fold state
            DetailBookIntroItem.getBinding((foldListener as FoldListener).item as DetailBookIntroItem)
                .expandIcon.isSelected = expand
        }
        folderTextView.pendingLayout = false
        folderTextView.invalidate()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Since super is not called, ClickableSpan's link color is skipped as well, so the toggle
        // keeps the text's own color.
        ds.isUnderlineText = false
    }
}
