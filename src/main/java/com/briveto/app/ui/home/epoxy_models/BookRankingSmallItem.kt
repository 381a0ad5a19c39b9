/*
 * Shows one entry of a ranked book list: cover, name, page views, score, subclass name and a rank
 * badge. rankIndex is zero-based and drives both the badge text and the styling of the first three
 * rows. A caller sets book and rankIndex before bind(), which fills the lazily inflated layout and
 * sets the row's HomeItemClickListener.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.clicks.HomeItemClickListener
import com.bumptech.glide.Glide
import com.obvevel.app.R
import com.briveto.app.ui.home.ItemSensorData
import app.binding.BookRankingSmallHolder
import app.image.ImageOptions
import app.functions2.TriFunction
import app.model.Book
import app.model.StoreRecommend

class BookRankingSmallItem @JvmOverloads  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var book: Book
    @JvmField
    var rankIndex:Int = 0
    lateinit var recommend: StoreRecommend
    lateinit var sensorData: ItemSensorData
    var listener: TriFunction? = null
    var visibleChangeListener: ((visible: Boolean, data: ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((visible: Boolean, data: ItemSensorData) -> Unit)? = null
    private val  binding:BookRankingSmallHolder by lazy { BookRankingSmallHolder.inflate(LayoutInflater.from(context), this, true) }

    companion object {
        const val ITEM_TYPE = 0
    }

    fun bind(){
        // A null cover reaches Glide as a null model, and with no fallback drawable set it shows
        // default_cover.
        Glide.with(binding.cover).load(book.cover?.vert).placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover).transition(ImageOptions.getBookCover()).into(binding.cover)
        val item  =  binding
        item.run{
            name.text = book.name
            // INVISIBLE keeps the view's space, so the row layout stays the same when the count is
            // "0".
            totalPv.visibility = if(book.totalPv != "0") View.VISIBLE else View.INVISIBLE
            totalPv.text = book.totalPv
            score.visibility = if(book.score > 0) View.VISIBLE else View.INVISIBLE
            // Positions 0 to 2 share one score color, and every later position gets the other.
            score.setTextColor(when(rankIndex) {
                0 -> Color.parseColor("#FFFF9200")
                1 -> Color.parseColor("#FFFF9200")
                2 -> Color.parseColor("#FFFF9200")
                else -> Color.parseColor("#FFA3A1A6")
            })
            score.text = String.format("%.1f", book.score)
            categoryName.text = book.subclassName
            // Shown one-based: rankIndex 0 reads "1" over ic_item_ranking_book_1, and rankIndex 5
            // reads "6" over the plain background.
            rank.text = (rankIndex+1).toString()
            rank.setBackgroundResource(when(rankIndex) {
                0 -> R.drawable.ic_item_ranking_book_1
                1 -> R.drawable.ic_item_ranking_book_2
                2 -> R.drawable.ic_item_ranking_book_3
                else -> R.drawable.bg_rank_solid_33020103_left6_right18
            })
            this
        }
        setOnClickListener(HomeItemClickListener(this,14))
    }
}
