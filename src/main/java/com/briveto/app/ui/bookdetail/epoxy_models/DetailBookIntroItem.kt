/*
 * Hosts a book's intro text in a FrameLayout. The intro layout is inflated into this view when it
 * is first used. An empty intro shows a no-intro string instead. Fold and unfold changes from the
 * intro view go on to listener.
 */
package com.briveto.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.DetailBookIntroBinding
import com.obvevel.app.R
import app.model.Book

class DetailBookIntroItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Must be set before bindIntro, which reads it; reading it while unset throws.
     */
    lateinit var book: Book

    var listener: ((Boolean) -> Unit)? = null

    /**
     * Inflated with attachToRoot true on first access, so the layout becomes this view's child
     * only once a bind method runs.
     */
    private val binding by lazy {
        DetailBookIntroBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun bindIntro() {
        // 简介
        binding.introView.text = book.intro.ifEmpty { context.getString(R.string.detail_no_intro) }
        binding.introView.setFoldListener { isFold ->
            listener?.invoke(isFold)
        }
    }

}
