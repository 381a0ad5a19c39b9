/*
 * Supplies the tab count, indicator and title views for a magic-indicator navigator, switching on
 * kind. Kind 0 reads its tabs from a DiscoverFragment's featureAdapter items, and any other kind
 * reads them from a RankingMoreFragment's controller ranking tabs. The count and every title come
 * from the same owner list, so that list must be filled before the navigator asks for them. Each
 * title sends its taps to an ActionClickListener built from the owner, the tab index and a code
 * fixed per kind.
 */
package com.briveto.app.ui.discover

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.obvevel.app.R
import com.briveto.app.BaseFragment
import com.briveto.app.ui.bookdetail.ActionClickListener
import com.briveto.app.ui.ranking.RankingMoreFragment
import com.briveto.app.ui.ranking.RankingPagerAdapter
import com.briveto.app.widgets.TextSizeTransitionPageTitleView
import com.elritix.domain.model.RankingTab
import navigator.NavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import app.util6.CommonUtils

/**
 * 顶部 Tab 导航栏适配器
 */
class TabIndicatorAdapter(val owner : BaseFragment<*>, val kind: Int) : NavigatorAdapter() {
    /**
     * owner is cast according to kind. Kind 0 with anything other than a DiscoverFragment, or any
     * other kind with anything other than a RankingMoreFragment, fails with ClassCastException.
     */
    override fun getCount(): Int {
        when(kind){
            0 -> {
                return (owner as DiscoverFragment).featureAdapter.items.size
            }
            else -> {
                return (owner as RankingMoreFragment).controller.rankingTabs.size
            }
        }
    }

    /**
     * Both kinds return an exact-mode line whose height and width are set to zero; the second kind
     * passes its zero through the dp conversion first.
     */
    override fun createIndicator(context: Context): LinePagerIndicator {
        when(kind){
            0 -> {
                return LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineHeight = 0f
                    lineWidth = 0f
                }
            }
            else -> {
                return LinePagerIndicator(context).apply {
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineHeight = CommonUtils.dpToPixelsFloat(0f)
                    lineWidth = CommonUtils.dpToPixelsFloat(0f)
                }
            }
        }
    }

    /**
     * Titles grow from 16 to 18 when selected and switch from grey to a darker colour. Kind 0 pads
     * 20 dp before the text and 6 dp after it and sets it bold. Other kinds pad 12 dp on both
     * sides and set stressIfSelected.
     */
    override fun createTitleView(index: Int, context: Context): TextSizeTransitionPageTitleView {
        when(kind){
            0 -> {
                return TextSizeTransitionPageTitleView(context).apply {
                    val fragment = owner as DiscoverFragment
                    val adapter = fragment.featureAdapter
                    text = adapter.items[index].name
                    normalColor = Color.parseColor("#FF909090")
                    selectedColor = ContextCompat.getColor(context, R.color.color_333333)
                    normalTextSize = 16f
                    selectedTextSize = 18f
                    setTextSize(16f)
                    val p = CommonUtils.dpToPixelsFloat(20f).toInt()
                    setPadding(p, 0, CommonUtils.dpToPixelsFloat(6f).toInt(), 0)
                    textBold = true
                    setOnClickListener(ActionClickListener(fragment, index, 4))
                    // Only the first tab gets this fixed view id, and this holds in both kinds.
                    if (index == 0) {
                        id = R.id.featured_title_ranking
                    }
                }
            }
            else -> {
                return TextSizeTransitionPageTitleView(context).apply {
                    val fragment = owner as RankingMoreFragment
                    val adapter = fragment.controller as RankingPagerAdapter
                    val tab = adapter.rankingTabs[index] as RankingTab
                    text = tab.rankGroupTitle
                    normalColor = Color.parseColor("#FF909090")
                    selectedColor = Color.parseColor("#FF333333")
                    normalTextSize = 16f
                    selectedTextSize = 18f
                    setTextSize(16f)
                    stressIfSelected = true
                    setPadding(CommonUtils.dpToPixelsFloat(12f).toInt(), 0, CommonUtils.dpToPixelsFloat(12f).toInt(), 0)
                    setOnClickListener(ActionClickListener(fragment, index, 5))
                    if (index == 0) {
                        id = R.id.featured_title_ranking
                    }
                }
            }
        }
    }
}
