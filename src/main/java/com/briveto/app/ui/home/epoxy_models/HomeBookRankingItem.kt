/*
 * A book card showing the cover, title, subclass, a popularity count and an optional rank badge.
 * Callers set book, rank and showRank, then call bindData. bindData fills every view from those
 * fields. It also installs a click handler that passes book, rank and showRank to listener.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.obvevel.app.R
import com.briveto.app.ui.home.ItemSensorData
import app.binding.ItemBookBinding
import app.functions2.TriFunction
import app.image.ImageOptions
import app.model.Book
import app.model.StoreRecommend

class HomeBookRankingItem @JvmOverloads constructor(
        context: Context
) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var book: Book
    lateinit var recommend: StoreRecommend
    lateinit var sensorData: ItemSensorData

    var rank: Int = 0
    var showRank: Boolean = false
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    var listener: TriFunction? = null

    private val binding: ItemBookBinding by lazy {
        ItemBookBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindData() {
        // Glide ties the load to the image view; a null cover.vert with no fallback set shows the
        // error drawable.
        Glide.with(binding.itemBookIv)
                .load(book.cover?.vert)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .transition(ImageOptions.defaultTransition())
                .into(binding.itemBookIv)
        val title = binding.itemBookTitle
        val tvTotalPv = binding.tvTotalPv
        val rankView = binding.itemBookRank
        title.text = book.name
        binding.tvClass.text = book.subclassName
        // INVISIBLE keeps the space reserved; sourceTotalPv 999 hides the count, 1000 shows it.
        tvTotalPv.visibility = if (book.sourceTotalPv >= 1000) View.VISIBLE else View.INVISIBLE
        tvTotalPv.text = "·${book.totalPv}" + context.getString(R.string.hot_total_pv)
        if (showRank) {
            rankView.visibility = View.VISIBLE
            // rank is zero-based: rank 0 displays "1".
            rankView.text = (rank + 1).toString()
            // rank 2 shows "3" in the third ranking colour; rank 3 and above share one colour.
            val colorRes = when (rank) {
                0 -> R.color.color_ranking_1
                1 -> R.color.color_ranking_2
                2 -> R.color.color_ranking_3
                else -> R.color.color_ranking_other
            }
            rankView.setTextColor(ContextCompat.getColor(rankView.context, colorRes))
        } else {
            // GONE removes the badge's space entirely when ranks are not shown.
            rankView.visibility = View.GONE
        }

        // Each bindData replaces the previous handler; the handler reads book, rank and showRank
        // when tapped, not when bound.
        setOnClickListener {
            listener?.invoke(book, rank, showRank)
        }
    }
}
