/*
 * A smaller grid cell that uses the same store_item_book_grid layout and StoreBookItem binding as
 * the regular grid item. bind() fills cover, name, tag and view count from book. Clicks go to
 * listener with book, recommend and sensorData, which must all be assigned before bind().
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.obvevel.app.R
import com.briveto.app.ui.home.ItemSensorData
import app.functions2.QuadFunction
import app.image.ImageOptions
import app.model.Book
import app.model.StoreRecommend
import app.binding.StoreBookItem

class BookGridSmallItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book: Book

    lateinit var recommend: StoreRecommend

    lateinit var sensorData: ItemSensorData

    var listener: QuadFunction? = null

    var visibleChangeListener: ((visible: Boolean, data: ItemSensorData) -> Unit)? = null

    var fullVisibleChangeListener: ((visible: Boolean, data: ItemSensorData) -> Unit)? = null

    private val binding by lazy {
        StoreBookItem.bind(LayoutInflater.from(context).inflate(R.layout.store_item_book_grid, this, false).also { addView(it) })
    }

    fun bind() {
        Glide.with(binding.cover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultOptions())
            .into(binding.cover)
        binding.name.text = book.name
        binding.bookTag.text = book.bookTag
        binding.bookTag.isVisible = book.bookTag.isNotEmpty()
        // 与普通频道不一样，观看数为0的时候不展示，其他时候展示。（小模块）
        binding.tvTotalPv.text = book.totalPv
        // The text is compared literally, so only the exact string "0" hides the count and no
        // numeric threshold applies.
        binding.tvTotalPv.isVisible = book.totalPv != "0"
        // The lambda reads book when the click happens, so it reports whichever book was assigned
        // most recently.
        setOnClickListener {
            listener?.invoke(book, recommend, sensorData, it)
        }
    }
}
