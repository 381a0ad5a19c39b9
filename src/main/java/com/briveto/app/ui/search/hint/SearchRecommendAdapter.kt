/*
 * Binds each SearchBook in the recommend list to its row: title, cover loaded with Glide, rank
 * badge, score and heat count. The rank numbers assume items alternate between two columns, so the
 * even positions are ranked first, followed by the odd ones.
 */
package com.briveto.app.ui.search.hint

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import app.search2.SearchBook

class SearchRecommendAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_search_recommend) {
    override fun convert(holder: BaseViewHolder, item: Any?) {
        // Any item that is not a SearchBook makes this cast throw.
        item as SearchBook
        val title = item.name
        val totalPv = item.totalPv
        val bookScore = item.bookScore

        holder.setText(R.id.title, title)

        Glide.with(mContext).load(item.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .into(holder.getView<ImageView>(R.id.cover))

        // With five items, position 4 gets 4 / 2 = 2 and shows "3", while position 3 gets 1 + (5 /
        // 2 + 5 % 2) = 4 and shows "5".
        var tapIndex: Int = holder.layoutPosition / 2
        if (holder.layoutPosition % 2 != 0) {
            tapIndex += (data.size / 2 + data.size % 2)
        }

        holder.setText(R.id.book_tag, (tapIndex + 1).toString())
            .getView<TextView>(R.id.book_tag).background = when (holder.layoutPosition) {
            0 -> mContext.getDrawable(R.drawable.search_recommend_subscript_one)
            2 -> mContext.getDrawable(R.drawable.search_recommend_subscript_two)
            4 -> mContext.getDrawable(R.drawable.search_recommend_subscript_three)
            else -> mContext.getDrawable(R.drawable.search_recommend_subscript_normal)
        }



        //评分
        holder.setVisible(R.id.book_score, bookScore > 0)
            .setText(R.id.book_score, "%.1f".format(bookScore))
            //热度
            .setVisible(R.id.tv_total_pv, totalPv != "0")
            .setText(R.id.tv_total_pv, totalPv)
    }

}
