/*
 * Custom FrameLayout that previews a book's first chapter. Callers set book and then call
 * bindBookInfo, which fills title and content from chapters[0] or hides the container when there
 * are no chapters. The binding is inflated lazily on first use and attached to this view.
 */
package com.briveto.app.ui.reader.end.epoxy_model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.EndBookRecommendContentBinding
import app.model.EndPageBook
import app.model.EndPageChapterContent

class EndBookRecommendContentItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Must be assigned before bindBookInfo; reading it unset throws.
     */
    lateinit var book: EndPageBook
    var visibleChangeListener: ((Boolean) -> Unit)? = null

    private val binding by lazy {
        EndBookRecommendContentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindBookInfo() {
        if (book.chapters.isEmpty().not()) {
            binding.container.visibility = VISIBLE
            // chapters[0] is cast to EndPageChapterContent, so any other element type throws
            // ClassCastException.
            binding.title.text = (book.chapters[0] as EndPageChapterContent).title
            // Empty chapter content clears the content view.
            if ((book.chapters[0] as EndPageChapterContent).content.isNotEmpty()) {
                binding.content.text = (book.chapters[0] as EndPageChapterContent).content
            } else {
                binding.content.text = ""
            }
        } else {
            // With no chapters only the container is hidden, and the title and content keep their
            // earlier text.
            binding.container.visibility = GONE
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
