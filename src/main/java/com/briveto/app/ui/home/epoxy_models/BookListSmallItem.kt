/*
 * Shows one book as a home-list row with cover, name, intro text, subclass name, tag, score and
 * total page-view text. book must be assigned before bind() copies its fields into the lazily
 * inflated layout and sets the row's HomeItemClickListener. bind() never reads recommend,
 * sensorData or the listeners.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.clicks.HomeItemClickListener
import com.bumptech.glide.Glide
import com.obvevel.app.R
import com.briveto.app.ui.home.ItemSensorData
import app.binding.BookItemBinding3
import app.image.ImageOptions
import app.functions2.QuadFunction
import app.model.Book
import app.model.StoreRecommend

class BookListSmallItem @JvmOverloads  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var book: Book
    lateinit var recommend: StoreRecommend
    lateinit var sensorData: ItemSensorData
    var listener: QuadFunction? = null
    var visibleChangeListener: ((visible: Boolean, data: ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((visible: Boolean, data: ItemSensorData) -> Unit)? = null
    /**
     * Inflated on the first bind() and attached to this frame in the same call.
     */
    private val  binding:BookItemBinding3 by lazy { BookItemBinding3.inflate(LayoutInflater.from(context), this, true) }

    companion object {
        const val ITEM_TYPE = 0
    }

    fun bind(){
        // A missing vertical cover loads an empty string, so Glide ends on default_cover.
        Glide.with(binding.cover).load(book.cover?.vert ?: "").error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover).transition(ImageOptions.getBookCover()).into(binding.cover)
        binding.name.text = book.name
        binding.desc.text = book.intro
        binding.categoryName.text = book.subclassName
        binding.bookTag.text = book.bookTag
        // A score of 0 or below hides the badge.
        binding.bookScore.visibility = if(book.score > 0) View.VISIBLE else View.GONE
        // One decimal place in the default locale, so 7.86 shows as "7.9".
        binding.bookScore.text = String.format("%.1f", book.score)
        binding.bookTag.visibility = if(book.bookTag.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvTotalPv.text = book.totalPv
        // Hidden only for the exact text "0".
        binding.tvTotalPv.visibility = if(book.totalPv != "0") View.VISIBLE else View.GONE
        setOnClickListener(HomeItemClickListener(this,13))
    }
}
