/*
 * Shows one recommended book as a row: its title, name, cover and an add-to-library button.
 * Callers set the properties first and then call bindViews. `book` is lateinit, so calling
 * bindViews before it is set throws. Clicks are passed to DialogSixItemClickListener with a code
 * that tells which view was pressed.
 */
package com.briveto.app.ui.library.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import binding.DialogSixBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obvevel.app.R
import com.briveto.app.ui.home.ItemSensorData
import app.functions2.QuadFunction
import app.functions2.TriFunction
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.Book
import app.model.Recommend
import ui.DialogSixItemClickListener

class DialogSixItem @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        val ITEM_TYPE = 0
    }

    lateinit var book: Book
    lateinit var sensorData: ItemSensorData

    var title: String = ""

    var recommend: Recommend? = null

    var listener: QuadFunction? = null

    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    var fullVisibleChangeListener: TriFunction? = null

    var inLib: Boolean = false

    /**
     * The layout is inflated and attached to this view on first access, which happens inside
     * bindViews.
     */
    private val binding: DialogSixBinding by lazy {
        DialogSixBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindViews() {
        binding.apply {
            // The qualifier is needed because inside `binding.apply` the bare name `title` means
            // the binding's view, not this property.
            title.text = this@DialogSixItem.title
            name.text = this@DialogSixItem.book.name

            // When the book is already in the library, the button shows the added label and is
            // disabled so it cannot be pressed again.
            val addLibStr = if (inLib) R.string.reader_setting_added else R.string.reader_setting_add_library
            addLibrary.text = context.getString(addLibStr)
            addLibrary.isEnabled = !inLib

            // Code 0 marks the add button and code 1 marks the whole row.
            addLibrary.setOnClickListener(DialogSixItemClickListener(this@DialogSixItem,0))

            root.setOnClickListener(DialogSixItemClickListener(this@DialogSixItem,1))

            // A missing vertical cover falls back to an empty model. The placeholder shows while
            // loading and default_cover shows on failure.
            Glide.with(cover)
                .load(book.cover?.vert ?: "")
                .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(cover)
        }
    }
}
