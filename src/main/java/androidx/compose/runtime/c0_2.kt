package androidx.compose.runtime

import com.briveto.app.ui.home.HomeExposureViewModel
import com.xm.analytics.SensorsEvents
import org.json.JSONObject

/**
 * A recommendation row that stayed in view for a second: reported once ("recommend_show") with
 * its place on [page], then marked shown and its timer dropped (a merged lambda in a library
 * package).
 */
class c0_2(
    private val recommendId: String,
    private val page: String,
    private val index: Int,
    private val viewModel: HomeExposureViewModel,
) : (Any?) -> Unit {
    override fun invoke(tick: Any?) {
        SensorsEvents.track("recommend_show", JSONObject().apply {
            put("recommend_id", recommendId)
            put("page", page)
            put("index_in_page", index)
        })
        synchronized(viewModel) {
            viewModel.recommendKeys.add(recommendId)
            viewModel.recommendTimers.remove(recommendId)
        }
    }
}
