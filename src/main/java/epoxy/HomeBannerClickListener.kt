package epoxy

import app.listener.OperationListener
import app.model.StoreRecommendBanner
import com.briveto.app.ui.home.epoxy_models.HomeBannerItem

/**
 * The home banner's listeners: a tapped banner goes to the item's listener with its position, and
 * a banner that scrolls into view is reported to the item's visibility listener.
 */
class HomeBannerClickListener(private val item: HomeBannerItem) : OperationListener, (Int) -> Unit {
    override fun onOperationClick(position: Int, data: Any?) {
        item.listener?.invoke(position, data as StoreRecommendBanner)
    }

    override fun invoke(position: Int) {
        item.visibleChangeListener?.invoke(item.banners[position], position, true)
    }
}
