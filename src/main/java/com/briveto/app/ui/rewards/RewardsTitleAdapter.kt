/*
 * Supplies the rewards tab strip with one title view per entry in titles, plus a line indicator.
 * The navigator asks getCount for the tab count, then getTitleView for each index below it, so
 * titles[index] stays in range; each click goes to an ActionClickListener built from the fragment
 * and that index.
 */
package com.briveto.app.ui.rewards

import android.content.Context
import androidx.core.content.ContextCompat
import com.obvevel.app.R
import com.briveto.app.ui.bookdetail.ActionClickListener
import com.briveto.app.widgets.TextSizeTransitionPageTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import app.util6.CommonUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

class RewardsTitleAdapter(@JvmField val titles: Array<String>, @JvmField val fragment: RewardsFragment) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return this.titles.size
    }

    override fun getIndicator(context: Context): LinePagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.setMode(2)
        // A height and width of 0 give the line no size, so selection shows only through each
        // title's color and text size.
        indicator.setLineHeight(0.0f)
        indicator.setLineWidth(0.0f)
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): TextSizeTransitionPageTitleView {
        val titleView = TextSizeTransitionPageTitleView(context)
        titleView.setText(titles[index])
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_4C4B4D))
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_22162E))
        titleView.normalTextSize = 16f
        titleView.selectedTextSize = 18f
        // Starts at normalTextSize, so an unselected title begins at 16 and grows to 18 when
        // selected.
        titleView.setTextSize(16f)
        titleView.setPadding(CommonUtils.dpToPixelsFloat(16).toInt(), 0, CommonUtils.dpToPixelsFloat(4).toInt(), 0)
        titleView.stressIfSelected = true
        titleView.setOnClickListener(ActionClickListener(this.fragment, index, 6))
        return titleView
    }
}
