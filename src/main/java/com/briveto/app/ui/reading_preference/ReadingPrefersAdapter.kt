/*
 * Renders reading-preference items as rows with a class name and a selectable icon.
 */
package com.briveto.app.ui.reading_preference

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import reader.prefs.Prefer

class ReadingPrefersAdapter : BaseQuickAdapter<Prefer, BaseViewHolder>(R.layout.item_reading_prefer_layout) {
    override fun convert(helper: BaseViewHolder, item: Prefer) {
        // Only isChecked == 1 shows the selected icon. Icon taps are reported through the
        // adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_preferred)
            .setImageResource(R.id.iv_preferred, if (item.isChecked == 1) R.drawable.ic_reading_preferred_selected else R.drawable.ic_reading_preferred_unselected)
            .setText(R.id.tv_class_name, item.className)
    }
}
