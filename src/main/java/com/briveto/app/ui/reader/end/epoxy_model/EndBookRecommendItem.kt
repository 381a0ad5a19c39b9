/*
 * FrameLayout that renders one recommended book card. After book is set, bindBook fills the name,
 * category, rating and cover views. The binding is inflated lazily into this view.
 */
package com.briveto.app.ui.reader.end.epoxy_model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.model.EndPageBook
import com.bumptech.glide.Glide
import com.obvevel.app.R
import app.binding.RecommendBookBinding
import app.image.ImageOptions

class EndBookRecommendItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var book: EndPageBook
    var visibleChangeListener: ((Boolean) -> Unit)? = null

    private val binding by lazy {
        RecommendBookBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindBook() {
        binding.name.text = book.name
        // bookId rides on the name view's tag, so code holding only that view can get at the id.
        binding.name.tag = book.bookId
        binding.category.text = book.subclassName
        binding.rating.rating = book.score.toDouble()
        // A null cover or null vert falls back to an empty URL. Glide shows place_holder_cover
        // while it loads and default_cover if the load fails.
        val coverUrl = book.cover?.vert ?: ""
        Glide.with(binding.cover).load(coverUrl).error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover).transition(ImageOptions.defaultOptions())
            .into(binding.cover)

    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
