/*
 * Binds ChapterDownloadItem entries to bulk-unlock rows showing a chapter-count title, a singular
 * or plural chapter label and a discount text.
 */
package app.framework.common.ui.reader_group.unlock

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import app.model.ChapterDownloadItem

class ReaderUnlockBulkAdapter protected constructor() :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_reader_unlock_bulk) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        val data = item as ChapterDownloadItem
        // Exactly one chapter picks reader_unlock_bulk_chapter; any other count, e.g. 5 or 0,
        // picks the plural string.
        val isSingle = data.chapterNum == 1
        // Discount visibility is passed whether the origin and real prices differ.
        holder.setText(
            R.id.download_title,
            mContext.getString(R.string.reader_unlock_bulk_list_title, data.chapterNum)
        ).setText(
                R.id.chapter,
                mContext.getString(if (isSingle) R.string.reader_unlock_bulk_chapter else R.string.reader_unlock_bulk_chapters)
            ).setText(R.id.download_discount, data.discountReliefZH)
            .setGone(R.id.download_discount, data.originPrice != data.realPrice)
    }
}
