/*
 * Adapter for a list of ranking tabs that keeps one selected index and draws that row selected and
 * bold, and every other row plain.
 */
package com.briveto.app.ui.ranking.adapter

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.elritix.domain.model.RankingSelect

class RankingTabAdapter :
    BaseQuickAdapter<RankingSelect, BaseViewHolder>(R.layout.ranking_item_left_tab, ArrayList()) {
    /**
     * Changing this does not redraw any row by itself; a row only restyles when it is bound again.
     */
    var selectedIndex = 0

    fun getSelectedItem(): RankingSelect {
        // Throws if the list is empty or the index is past its end.
        return data[selectedIndex]
    }

    /** The ranking pages' names for the selected index and tab. */
    var selectedPosition: Int
        get() = selectedIndex
        set(value) { selectedIndex = value }

    fun selectedItem(): RankingSelect = getSelectedItem()

    fun selectedRank(): RankingSelect = getSelectedItem()

    fun currentTab(): RankingSelect = getSelectedItem()

    override fun convert(holder: BaseViewHolder, item: RankingSelect) {
        val tabContent = holder.setText(R.id.ranking_item_tab_tv,item.rankTitle)
            .getView<TextView>(R.id.ranking_item_tab_tv)
        // Compares with the holder's adapter position, so the row at index 2 is styled as selected
        // only when selectedIndex is 2.
        if (selectedIndex == holder.bindingAdapterPosition) {
            tabContent.isSelected = true
            tabContent.typeface = Typeface.DEFAULT_BOLD
        } else {
            tabContent.isSelected = false
            tabContent.typeface = Typeface.DEFAULT
        }
    }
}
