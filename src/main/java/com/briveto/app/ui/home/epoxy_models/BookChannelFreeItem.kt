/*
 * Renders one book as a card. bind() copies cover, name, tag and view count from book into the
 * lazily built ChannelFreeBookHolder, then sets a click that passes book, recommend, sensorData
 * and the clicked view to listener. All three lateinit properties must be assigned before bind()
 * runs.
 */
package com.briveto.app.ui.home.epoxy_models

import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.obvevel.app.R
import com.briveto.app.ui.home.ItemSensorData
import app.functions2.QuadFunction
import app.image.ImageOptions
import app.model.Book
import app.model.StoreRecommend
import app.binding.ChannelFreeBookHolder

class BookChannelFreeItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book: Book

    lateinit var recommend: StoreRecommend

    lateinit var sensorData: ItemSensorData

    var listener: QuadFunction? = null

    var visibleChangeListener: ((visible: Boolean, data: ItemSensorData) -> Unit)? = null

    private val binding by lazy {
        ChannelFreeBookHolder(context, this)
    }

    fun bind() {
        // Glide shows place_holder_cover while the cover loads and default_cover if the load
        // fails.
        Glide.with(binding.cover)
            .load(book.cover?.vert)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultOptions())
            .into(binding.cover)
        binding.name.text = book.name
        // isNotBlank hides a tag that holds only whitespace, such as " ".
        binding.addOnIcon.isVisible = book.bookTag.isNotBlank()
        binding.addOnIcon.text = book.bookTag
        binding.tvTotalPv.text = book.totalPv
        binding.tvTotalPv.isVisible = book.totalPv != "0"
        // Each bind() replaces the previous click listener instead of stacking another one.
        setOnClickListener {
            listener?.invoke(book, recommend, sensorData, it)
        }
    }
}
