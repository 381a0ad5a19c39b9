package com.briveto.app.ui.search.hint

import android.view.View
import com.briveto.app.ui.search.SearchActivity
import flowlayout.OnTagClickListener
import org.greenrobot.eventbus.EventBus

/**
 * One listener serves history and hot tags, chosen by clickType, as well as recommend item clicks.
 */
class SearchHintClickListener(
    private val viewModel: SearchHintFragment,
    private val clickType: Int
) : OnTagClickListener {
    override fun onTagClick(view: View?, childView: View, position: Int) {
        when (clickType) {
            // Only the history branch sends a tracking event; the other branch just posts the
            // keyword.
            HISTORY -> {
                val word = viewModel.historyKeywords[position]
                EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(word))
            }

            else -> {
                val word = viewModel.hotKeywords[position]
                EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(word))
            }
        }
    }

    companion object {
        const val HISTORY = 0
        const val HOT = 1
    }
}
