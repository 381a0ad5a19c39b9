package app.reader.ui

import android.view.View
import com.briveto.app.ui.search.SearchActivity
import org.greenrobot.eventbus.EventBus

/** Click listeners of several screens, told apart by [kind], each with the object it acts for. */
class SwitchingClickListener(val kind: Int, val target: Any?, val value: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // A search-history word: the search screen searches it again.
            7 -> EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(value as String))
        }
    }
}
