/*
 * A list adapter that turns a list of chapters into index rows, each with a title, a divider line
 * and a lock icon. setChapters replaces the backing list and refreshes the list. getView reuses
 * recycled rows through a holder kept in the view's tag, and it reads the public flags and id sets
 * each time a row is bound. Changing those fields therefore shows up only when rows are bound
 * again, and within this class only setChapters calls notifyDataSetChanged.
 */
package app.reader

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import app.model.Chapter
import reader.ReaderSettings
import com.obvevel.app.R

class ChapterIndexAdapter(val context: Context, mSetting: ReaderSettings) : BaseAdapter() {
    val chapters = ArrayList<Chapter>()
    var useAltBackground = false
    var isDarkTheme = false
    /**
     * The row whose id equals this value gets the accent colour, whether or not it is also in
     * readChapterIds.
     */
    var currentChapterId = 0
    var allUnlocked = false
    /**
     * Ids are stored as strings, while getView looks them up with cid.toString(). An entry must be
     * in plain decimal form: chapter 42 matches "42" but not "042".
     */
    val readChapterIds = LinkedHashSet<String>()
    /**
     * These are Int ids. They are read only for chapters whose vip is nonzero, and only when
     * allUnlocked is false.
     */
    val unlockedChapterIds = HashSet<Int>()

    /** The catalogue the reader's view model loaded (null while it loads). */
    fun setChapters(list: List<Chapter>?) {
        // Because the list is cleared first, a null argument leaves zero rows and no stale
        // chapters from an earlier call.
        chapters.clear()
        list?.let { chapters.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return chapters.size
    }

    override fun getItem(position: Int): Any {
        return chapters[position]
    }

    override fun getItemId(position: Int): Long {
        // The row id is the chapter's own id, so chapter 17 gives 17L whatever its position in the
        // list.
        return chapters[position].id.toLong()
    }

    override fun getView(position: Int, _v: View?, parent: ViewGroup): View {
        // A row is inflated only when there is no recycled view. Its holder is stored in the tag
        // so that the cast below works for new and reused rows alike. Any convertView passed in
        // must have come from this adapter.
        val v = _v ?: run {
            val inflated = LayoutInflater.from(context).inflate(R.layout.item_reader_index, parent, false)
            val tag = ReaderIndexViewHolder(inflated)
            inflated.tag = tag
            inflated
        }
        val chapter = chapters[position]
        val cid = chapter.id
        val title = chapter.title
        val vipValue = chapter.vip
        val holder = v.tag as ReaderIndexViewHolder
        val line = holder.lineView
        val iconV = holder.vipIcon
        val textV = holder.nameView
        textV.text = title
        if (useAltBackground) {
            line.setBackgroundResource(R.color.color_EDEDED)
        } else {
            line.setBackgroundResource(R.color.color_1Afff)
        }
        // The checks run in order: current chapter, then read, then unread, each with a dark or
        // light colour.
        if (cid == currentChapterId) {
            textV.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else if (readChapterIds.contains(cid.toString())) {
            if (isDarkTheme) {
                textV.setTextColor(ContextCompat.getColor(context, R.color.color_99fff))
            } else {
                textV.setTextColor(ContextCompat.getColor(context, R.color.color_22162E))
            }
        } else if (isDarkTheme) {
            textV.setTextColor(ContextCompat.getColor(context, R.color.color_4dfff))
        } else {
            textV.setTextColor(ContextCompat.getColor(context, R.color.color_A3A1A6))
        }
        // The icon image is set only for vip chapters, and even then only locked when neither
        // allUnlocked nor the id set covers the chapter.
        if (vipValue != 0) {
            if (!allUnlocked && !unlockedChapterIds.contains(cid)) {
                iconV.setImageResource(if (isDarkTheme) R.drawable.ic_lock_vip_darktheme else R.drawable.ic_lock_vip)
            } else {
                iconV.setImageResource(if (isDarkTheme) R.drawable.ic_unlock_vip_darktheme else R.drawable.ic_unlock_vip)
            }
        }
        // Non-vip rows hide a reused row's old icon but keep its space, because INVISIBLE still
        // takes part in layout.
        iconV.visibility = if (vipValue == 0) View.INVISIBLE else View.VISIBLE
        return v
    }
}
