package navigator

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** A tab strip's adapter: a title view per tab and the indicator, as the app names them. */
abstract class NavigatorAdapter : CommonNavigatorAdapter() {
    abstract fun createTitleView(index: Int, context: Context): IPagerTitleView

    abstract fun createIndicator(context: Context): IPagerIndicator

    override fun getTitleView(context: Context, index: Int): IPagerTitleView = createTitleView(index, context)

    override fun getIndicator(context: Context): IPagerIndicator = createIndicator(context)
}
