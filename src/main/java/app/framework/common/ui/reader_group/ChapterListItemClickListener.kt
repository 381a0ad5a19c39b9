/*
 * Turns a tap on a chapter list row into navigation. Mode 0 hands the row position to a
 * WelvaNoFragment. Any other mode opens the reader at the tapped chapter, taken from a
 * BookIndexFragment's adapter. Each branch reports the click to the analytics helper after
 * handling it.
 */
package app.framework.common.ui.reader_group

import android.view.View
import android.widget.AdapterView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.BaseFragment
import com.briveto.app.ui.bookdetail.index.BookIndexAdapter
import com.briveto.app.ui.bookdetail.index.BookIndexFragment
import launcher.ReaderLauncher
import app.model.Chapter

class ChapterListItemClickListener(val target: BaseFragment, val mode: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (mode) {
            0 -> {
                val fragment = target as WelvaNoFragment
                fragment.onChapterSelected(position, 0)
                SensorsDataAutoTrackHelper.trackListView(parent, view, position)
            }
            else -> {
                val fragment = target as BookIndexFragment
                // The position indexes the adapter's items directly, so it must lie within the
                // list and the item there must be a Chapter.
                val chapter = (fragment.adapter.value as BookIndexAdapter).items[position] as Chapter
                // A bookId string that is not numeric starts the reader with book 0.
                ReaderLauncher.start(fragment.requireContext(), fragment.bookId.toIntOrNull() ?: 0, chapter.id, "catalog", 48)
                SensorsDataAutoTrackHelper.trackListView(parent, view, position)
            }
        }
    }
}
