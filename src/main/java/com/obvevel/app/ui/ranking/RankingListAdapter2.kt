/*
 * Binds RankingBook rows like RankingListAdapter, but it inflates item_store_more_book2, starts
 * from an empty list, and writes the status label into store_item_book_status. RankingListFragment
 * uses this adapter, so every id that convert looks up is resolved inside item_store_more_book2.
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

class RankingListAdapter2 : BaseQuickAdapter<RankingBook, BaseViewHolder>(R.layout.item_store_more_book2, arrayListOf()) {
  override fun convert(holder: BaseViewHolder, item: RankingBook) {
    // The formatted word count fills the detail_word_count template. The intro is trimmed and
    // stripped of newlines.
    holder.setText(R.id.ranking_item_book_category, item.category).setText(
            R.id.ranking_item_book_words,
            mContext.getString(R.string.detail_word_count).format(
                    NumberFormatter.formatNumber(item.wordCount, mContext)
            )
    )
            .setText(R.id.ranking_item_book_desc, item.intro.trim().replace("\n", "", true))
            .setText(R.id.ranking_item_book_name, item.name)
    // Status 2 selects book_status_code2; any other status, including unknown ones, shows
    // book_status_code.
    val text = if (item.status == 2) {
      mContext.getText(R.string.book_status_code2)
    } else {
      mContext.getText(R.string.book_status_code)
    }
    holder.setText(R.id.store_item_book_status, text)

    val imageView = holder.getView<ImageView>(R.id.store_more_item_book_cover)

    // The cover url may be null when the book has no cover. The placeholder covers the loading
    // time, and the error drawable covers a failed load.
    val requestBuilder =
            CommonUtils.glideWith(imageView.context).load(item.cover?.url).apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.book_error_cover))
    requestBuilder.transition(DrawableTransitionOptions.withCrossFade())
    requestBuilder.into(imageView)

    // Set Ranking cups
    holder.setGone(R.id.ranking_item_book_rank_num, true)

    // Only layoutPosition 0 to 2 receive a cup background. Any later row, for example position 3,
    // calls setGone with false on the rank view and leaves convert early.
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
   * The fragment's click handler reads this value as the book id; an empty slot yields 0.
   */
  override fun getItemId(position: Int): Long = getItem(position)?.id ?: 0L

}
