/*
 * Shows a book from search results as a top-list entry with cover, name and total page-view text,
 * and its tag view is always hidden. book must be assigned before bind(), which fills the lazily
 * inflated layout and sets the row's HomeItemClickListener.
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
import app.binding.BookTopTagHolder
import app.image.ImageOptions
import app.model.StoreRecommend
import app.search2.SearchBook

class BookTopTagItem @JvmOverloads  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var book: SearchBook
    lateinit var recommend: StoreRecommend
    /**
     * Takes the clicked book and its recommendation; bind() itself never calls it.
     */
    var listener: ((book: SearchBook, recommend: StoreRecommend) -> Unit)? = null
    var visibleChangeListener: ((visible: Boolean) -> Unit)? = null
    lateinit var sensorData: ItemSensorData
    private val  binding:BookTopTagHolder by lazy { BookTopTagHolder.inflate(LayoutInflater.from(context), this, true) }

    companion object {
        const val ITEM_TYPE = 0
    }

    fun bind(){
        Glide.with(binding.cover).load(book.cover?.vert).placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover).transition(ImageOptions.getBookCover()).into(binding.cover)
        val item  =  binding
        item.run{
            name.text = book.name
            // INVISIBLE rather than GONE keeps the space reserved when the count is exactly "0".
            totalPv.visibility = if(book.totalPv != "0") View.VISIBLE else View.INVISIBLE
            totalPv.text = book.totalPv
            // Hidden on every bind, whatever the book's tag.
            bookTag.visibility = View.GONE
            this
        }
        setOnClickListener(HomeItemClickListener(this,15))
    }
}
