package androidx.compose.runtime

import com.briveto.app.ui.home.HomeExposureViewModel
import com.briveto.app.ui.home.ItemSensorData
import com.xm.analytics.SensorsEvents
import org.json.JSONObject

/**
 * The app's exposure reports, run once an item has stayed in view for a second (a merged lambda
 * in a library package). Kind 1 reports a book of a list ("item_show") on [page]; kind 5 a book of
 * a tag ("tag_book_show", [page] holding the tag). Either way the book is marked reported and its
 * timer dropped.
 */
class q1_2(
    private val sensorData: ItemSensorData?,
    private val page: String?,
    private val bookId: String,
    private val viewModel: HomeExposureViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(tick: Any?) {
        if (kind == 1) {
            val data = sensorData!!
            SensorsEvents.trackItemShow(
                data.indexInGroup, data.indexInPage, data.uiType, data.recommendId, page ?: "",
                data.rankingType, bookId, data.rankId, data.rankingScope, data.dataId
            )
            synchronized(viewModel) { viewModel.sensorKeys.add(bookId) }
        } else {
            val props = JSONObject().apply {
                if (page != null) put("tag", page)
                put("page", "home")
                put("book_id", bookId)
            }
            SensorsEvents.track("tag_book_show", props)
            synchronized(viewModel) { viewModel.dismissedIds.add(bookId) }
        }
        synchronized(viewModel) { (if (kind == 1) viewModel.sensorTimers else viewModel.pendingTimers).remove(bookId) }
    }
}
