/*
 * Binds a Book to each row of a quick-adapter list of ranked books: its cover, title, score,
 * subclass, total pv, and a rank number taken from the row position. The first three positions
 * each get their own rank badge and share one score colour. Every later row uses a common badge
 * and a different colour.
 */
package com.briveto.app.ui.home.epoxy_models

import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import app.image.ImageOptions
import app.model.Book

/**
 * Recommended book item in rankings
 */
object RankingRecommendItem {
    internal class Adapter protected constructor() : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.recommend_ranking_item_book) {
        override fun convert(holder: BaseViewHolder, item: Book) {
            val ctx = holder.getView<ImageView>(R.id.item_book_iv)

            Glide.with(ctx).load(item.cover?.vert).placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover)
                .transition(ImageOptions.defaultTransition()).into(ctx)

            // pv is shown exactly as given and is hidden only when it is the string "0". score is
            // hidden unless it converts to a float above zero; otherwise it is shown with one
            // decimal, so 8.46 becomes 8.5.
            val pv = item.totalPv
            val score = item.score

            holder
                .setText(R.id.item_book_title, item.name)
                .setVisible(R.id.item_book_score, score.toFloat() > 0)
                .setText(R.id.item_book_score, "%.1f".format(score.toFloat()))
                .setText(R.id.item_book_sort, item.subclassName)
                .setText(R.id.item_book_rank, (holder.bindingAdapterPosition + 1).toString())
                .setVisible(R.id.tv_total_pv, pv != "0")
                .setText(R.id.tv_total_pv, pv)
            // Positions are zero-based, so case 0 is rank 1. Every branch sets both the badge and
            // the colour, so a recycled holder never keeps an earlier row's styling.
            when (holder.bindingAdapterPosition) {
                0 -> {
                    holder.setBackgroundRes(R.id.item_book_rank, R.drawable.ic_item_ranking_book_1)
                    holder.setTextColor(R.id.item_book_score, Color.parseColor("#FFFF9200"))
                }
                1 -> {
                    holder.setBackgroundRes(R.id.item_book_rank, R.drawable.ic_item_ranking_book_2)
                    holder.setTextColor(R.id.item_book_score, Color.parseColor("#FFFF9200"))
                }
                2 -> {
                    holder.setBackgroundRes(R.id.item_book_rank, R.drawable.ic_item_ranking_book_3)
                    holder.setTextColor(R.id.item_book_score, Color.parseColor("#FFFF9200"))
                }
                else -> {
                    holder.setBackgroundRes(R.id.item_book_rank, R.drawable.bg_rank_solid_33020103_left6_right18)
                    holder.setTextColor(R.id.item_book_score, Color.parseColor("#FFA3A1A6"))
                }
            }
        }
    }
}
