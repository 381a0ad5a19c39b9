/*
 * Renders one book row for a genre list. bindData fills the cover, title, intro, score, view
 * count, completion label and up to five clickable tags from the book property, which must be
 * assigned first. The row click sends the book to listener, and a tag click sends the tag text and
 * the book's sectionId to flItemClick. dispatchEvent passes codes 5 and 6 to visibleChangeListener
 * as visible and hidden. Tag views are pooled across binds, so a reused row inflates new ones only
 * when it needs more than it held.
 */
package com.briveto.app.ui.genre.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.obvevel.app.R
import app.image.ImageOptions
import app.search2.SearchBook
import java.util.Objects
import app.binding.GenreBookItem

/**
 * 分类更多列表页面，RecyclerView 的 item
 *
 */
class BookGenreListItem(context: Context) : FrameLayout(context, null, 0) {
    /**
     * Read by bindData and by dispatchEvent codes 5 and 6; reading it before assignment throws.
     */
    lateinit var book: SearchBook
    var listener: ((SearchBook) -> Unit)? = null
    var flItemClick: ((String, String) -> Unit)? = null
    var visibleChangeListener: ((Boolean, SearchBook) -> Unit)? = null
    /**
     * TextViews taken out of the tag layout on one bind, handed out again on the next bind before
     * any new inflation.
     */
    private val viewPool = ArrayDeque<View>()
    /**
     * Inflated on first access and attached to this layout.
     */
    private val binding by lazy { GenreBookItem.inflate(LayoutInflater.from(context), this, true) }

    fun logBinding() {
        val root = binding.root
        System.identityHashCode(this)
        Objects.toString(root)
    }

    fun dispatchEvent(data: Int) {
        // 事件日志（当前不输出）
        when (data) {
            0 -> Objects.toString(rootView)
            1 -> Objects.toString(binding.root)
            2 -> Objects.toString(binding.root)
            3 -> Objects.toString(binding.root)
            4 -> Objects.toString(binding.root)
            5 -> {
                visibleChangeListener?.invoke(true, book)
                Objects.toString(binding.root)
            }
            6 -> {
                visibleChangeListener?.invoke(false, book)
                Objects.toString(binding.root)
            }
        }
    }

    fun bindData() {
        Glide.with(binding.cover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultOptions())
            .into(binding.cover)
        binding.name.setText(book.name)
        binding.desc.setText(book.intro.trim())
        // Hidden for zero or negative scores; otherwise shown with one decimal, so 7 appears as
        // 7.0.
        binding.score.isVisible = book.bookScore > 0
        binding.score.text = String.format("%.1f", book.bookScore)
        binding.totalPv.text = book.totalPv
        binding.totalPv.isVisible = book.totalPv != "0"
        // Both branches set text and background, so a reused row drops the previous book's
        // completion label.
        binding.state.text =
            if (book.status == 2) context.resources.getString(R.string.ranking_compelete) else ""
        binding.state.setBackgroundResource(
            if (book.status == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent
        )


        val tagsLayout = binding.itemFlow
        if (book.tags.isNotBlank()) {
            tagsLayout.visibility = View.VISIBLE
            val tagList = book.tags.split(",")

            // 释放当前使用的 TextView，放入池中，开始重新填充
            viewPool.addAll(tagsLayout.children)
            // 清除当前 FlowLayout 的所有子 View，准备重新填充
            tagsLayout.removeAllViews()
            // 遍历拆分后的标签字符串
            tagList.forEach { originTag ->
                if (originTag.isNotBlank() && tagsLayout.childCount <= 4) {
                    val tvTag = viewPool.removeFirstOrNull() as TextView? ?: LayoutInflater
                        .from(context)
                        .inflate(R.layout.ranking_item_book_tab, tagsLayout, false) as TextView
                    tvTag.text = originTag
                    tvTag.setOnClickListener {
                        flItemClick?.invoke(originTag, book.sectionId.toString())
                    }
                    tagsLayout.addView(tvTag)
                }
            }
        } else {
            tagsLayout.visibility = View.GONE
        }
        setOnClickListener { listener?.invoke(book) }
    }
}
