/*
 * Shows one recommended book as a cover, title, intro and category row, and reports taps on it.
 * Callers set recommend and book, then call bindData, which fills the inflated views, starts the
 * cover load and installs the click handler.
 */
package com.briveto.app.ui.library

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import binding.BookItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obvevel.app.R
import com.briveto.app.ui.home.ItemSensorData
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.functions2.TriFunction
import app.model.Book
import app.model.Recommend

internal class LibraryRecommendItem(context: Context) : FrameLayout(context, null, 0) {
    /**
     * Inflated on first access and attached to this view, so the layout appears only once bindData
     * runs.
     */
    private val binding by lazy {
        BookItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    lateinit var recommend: Recommend
    lateinit var book: Book
    lateinit var sensorData: ItemSensorData

    var listener: ((book: Book, recommend: Recommend) -> Unit)? = null
    var visibleChangeListener: ((visible: Boolean, sensorData: ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: TriFunction? = null

    /**
     * Both lateinit fields must be set first, or reading them throws.
     */
    fun bindData() {
        binding.bookTitle.text = book.name
        binding.bookDesc.text = book.intro
        binding.category.text = book.subclassName
        binding.let {
            Glide.with(it.cover)
                .load(book.cover?.vert ?: "")
                .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(it.cover)
        }
        // Reads listener when tapped, so it may be set or replaced after binding.
        setOnClickListener {
            listener?.invoke(book, recommend)
        }
    }
}
