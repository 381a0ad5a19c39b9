/*
 * Binds each RankingBook into one row of the ts_item_ranking_book layout. convert fills in the
 * category, word count, intro, name and a status label, loads the cover through Glide, and marks
 * the first three rows with cup drawables. getItemId exposes the book's id so a click handler can
 * turn a row position into a book.
 */
package com.obvevel.app.ui.ranking

import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.evbetor.app.util.NumberFormatter
import com.reader.domain.model.RankingBook
import lib.common.android.ui.util.ext.CommonUtils

class RankingListAdapter : BaseQuickAdapter<RankingBook, BaseViewHolder>(R.layout.ts_item_ranking_book) {
    override fun convert(holder: BaseViewHolder, item: RankingBook) {
        // The word count is formatted by NumberFormatter and then placed into the
        // detail_word_count string. The intro is trimmed and its newlines are removed, so it reads
        // as one run of text.
        holder.setText(R.id.ranking_item_book_category, item.category).setText(
            R.id.ranking_item_book_words,
            mContext.getString(R.string.detail_word_count).format(
                NumberFormatter.formatNumber(item.wordCount, mContext)
            )
        )
            .setText(R.id.ranking_item_book_desc, item.intro.trim().replace("\n", "", true))
            .setText(R.id.ranking_item_book_name, item.name)
        // Only status 2 gets the book_status_code2 label; every other value falls back to
        // book_status_code.
        val text = if (item.status == 2) {
            mContext.getText(R.string.book_status_code2)
        } else {
            mContext.getText(R.string.book_status_code)
        }
        holder.setText(R.id.ranking_item_book_status, text)

        val imageView = holder.getView<ImageView>(R.id.store_more_item_book_cover)

        // The placeholder shows while the cover loads, and book_error_cover replaces it if the
        // load fails.
        val requestBuilder =
                CommonUtils.glideWith(imageView.context).load(item.cover?.url).apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.book_error_cover))
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade())
        requestBuilder.into(imageView)

        // Set Ranking cups
        holder.setGone(R.id.ranking_item_book_rank_num, true)

        // The cup follows the row's layoutPosition, not the book. Rows 0, 1 and 2 get cup_1, cup_2
        // and cup_3. Row 5 takes the else branch, calls setGone with false on the rank view, and
        // returns before any background is set.
        val cupRes = when (holder.layoutPosition) {
            0 -> {
                R.drawable.ranking_book_cup_1
            }
            1 -> {
                R.drawable.ranking_book_cup_2
            }
            2 -> {
                R.drawable.ranking_book_cup_3
            }
            else -> {
                holder.setGone(R.id.ranking_item_book_rank_num, false)
                return
            }
        }
        holder.setBackgroundRes(R.id.ranking_item_book_rank_num, cupRes)
    }

    /**
     * Falls back to 0 when getItem finds no item at position.
     */
    override fun getItemId(position: Int): Long = getItem(position)?.id ?: 0L

}
