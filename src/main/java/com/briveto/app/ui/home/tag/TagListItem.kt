/*
 * Custom Epoxy view for one book in the tag list, filled from its model props after each bind.
 * bindBook writes the title, intro, score, page views, status and cover, and rebuilds the tag row
 * from the comma-separated tags. It reuses tag views kept in viewPool instead of inflating new
 * ones. Item clicks go to listener and tag clicks go to flItemClick.
 */
package com.briveto.app.ui.home.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import app.search2.SearchBook
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.OnViewRecycled
import com.airbnb.epoxy.OnVisibilityStateChanged
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obvevel.app.R
import app.binding.TagListItemBinding
import app.image.ImageOptions

@ModelView
class TagListItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding: TagListItemBinding by lazy {
        TagListItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @ModelProp
    lateinit var book: SearchBook

    @ModelProp
    var listener: ((SearchBook)->Unit)? = null

    @ModelProp
    var visibleChangeListener: ((Boolean, SearchBook)->Unit)? = null


    @ModelProp
    var flItemClick : ((String, String) -> Unit)? = null


    // tag views removed from the flow layout, reused on the next bind
    private val viewPool = ArrayDeque<View>()

    @OnViewRecycled
    fun onViewRecycled() {
        binding.root
    }

    @OnVisibilityStateChanged
    fun onVisibilityStateChanged(visibilityState: Int) {
        // Visibility state 5 reports true and state 6 reports false to visibleChangeListener with
        // the bound book; the other states report nothing.
        when (visibilityState) {
            0 -> rootView
            1, 2, 3, 4 -> binding.root
            5 -> {
                visibleChangeListener?.invoke(true, book)
                binding.root
            }
            6 -> {
                visibleChangeListener?.invoke(false, book)
                binding.root
            }
        }
    }

    @AfterPropsSet
    fun bindBook() = with(binding) {
        title.text = book.name
        intro.text = book.intro

        // The score is shown only when it is above zero and is formatted to one decimal, so 7.86
        // reads 7.9.
        bookScore.visibility = if (book.bookScore > 0) VISIBLE else GONE
        bookScore.text = String.format("%.1f", book.bookScore)

        tvTotalPv.text = book.totalPv
        tvTotalPv.visibility = if (book.totalPv != "0") VISIBLE else GONE

        // Both branches always set text and background, so a recycled view never keeps the
        // completed label of an earlier book.
        status.text = if (book.status == 2) context.resources.getString(R.string.ranking_compelete) else ""
        status.setBackgroundResource(if (book.status == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent)

        Glide.with(cover)
            .load(book.cover?.vert)
            .apply(
                RequestOptions
                    .placeholderOf(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            )
            .transition(ImageOptions.create())
            .into(cover)
        setOnClickListener { listener?.invoke(book) }
        searchItemBookFl.run {
            if (book.tags.isNotBlank()) {
                visibility = VISIBLE
                // Blank pieces are dropped: "a,,b" yields a and b.
                val tagList = book!!.tags!!.split(",").filter { it.isNotBlank() }
                // The current tag views move into the pool before the layout is cleared, so the
                // loop below can take them back instead of inflating new ones.
                viewPool.addAll(children)
                removeAllViews()
                // At most five tags are shown; each one takes a pooled view first and inflates a
                // new one only when the pool is empty.
                tagList.take(5).forEach { tag ->
                    val textView = viewPool.removeFirstOrNull() as TextView? ?: LayoutInflater.from(context).inflate(R.layout.ranking_item_book_tab, this, false) as TextView
                    textView.text = tag
                    textView.setOnClickListener {
                        // A tag click first reports the book as not visible, then passes the tag
                        // and the book id as a string to flItemClick.
                        this@TagListItem.visibleChangeListener?.invoke(false, book!!)
                        this@TagListItem.flItemClick?.invoke(tag, book.id.toString())
                    }
                    addView(textView)
                }
            } else {
                visibility = GONE
            }
        }
    }
}
