/*
 * Binds each Bookmark to a list row. A row shows the chapter title, the trimmed description and
 * the creation time, formatted with a minute-level pattern from resources and the app locale. The
 * description colour and the divider background follow two flags. The flags are read only when a
 * row binds, so the list must be refreshed after changing them.
 */
package com.briveto.app.ui.reader.mark

import androidx.core.content.ContextCompat
import app.core2.AppGlobals
import app.model.Bookmark
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import java.text.SimpleDateFormat
import java.util.Calendar

class BookmarkAdapter(layoutResId: Int) : BaseQuickAdapter<Bookmark, BaseViewHolder>(layoutResId) {

    /**
     * Picks the background of the divider (R.id.line): true gives color_1Afff, false gives
     * color_EDEDED.
     */
    var isNightMode = false
    /**
     * True greys the description with color_A3A1A6; false uses color_22162E.
     */
    var isDescMuted = false

    override fun convert(helper: BaseViewHolder, item: Bookmark) {
        // The time text reads createTime as epoch milliseconds and builds a new formatter for each
        // bind.
        helper.setText(R.id.title, item.chapterTitle)
            .setText(R.id.desc, item.markDesc.trim())
            .setText(
                R.id.time,
                SimpleDateFormat(mContext.resources.getString(R.string.datetime_format_minute), AppGlobals.locale)
                    .format(Calendar.getInstance().apply { timeInMillis = item.createTime }.time)
            )
            .setTextColor(
                R.id.desc,
                if (isDescMuted) ContextCompat.getColor(mContext, R.color.color_A3A1A6)
                else ContextCompat.getColor(mContext, R.color.color_22162E)
            )
            .setBackgroundRes(
                R.id.line, if (isNightMode) R.color.color_1Afff else R.color.color_EDEDED
            )

    }
}
