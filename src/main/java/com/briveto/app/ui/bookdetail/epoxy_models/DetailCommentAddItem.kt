/*
 * Renders a book's score summary from bookDetailScoreInfo. The score shows in bold with one
 * decimal, or a no-score message in regular weight. A phrase shows the comment count, and a rating
 * bar shows the score. Two taps are wired to separate callbacks.
 */
package com.briveto.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.BookDetailScoreBinding
import com.obvevel.app.R
import app.model.BookDetailScoreInfo

class DetailCommentAddItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Must be set before bindCommentAdd, which reads it throughout.
     */
    lateinit var bookDetailScoreInfo: BookDetailScoreInfo

    /**
     * Fired by taps on rightScoreLayout; commentlistener is fired by taps on peopleCountText.
     */
    var listener: (() -> Unit)? = null

    var commentlistener: (() -> Unit)? = null

    private val binding by lazy {
        BookDetailScoreBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun bindCommentAdd() {
        // Scores at or below zero count as no score. The unit label shows only if the layout gave
        // it text. For example, 8.46 formats as "8.5", using the default locale's decimal
        // separator.
        if (bookDetailScoreInfo.bookScore > 0) {
            binding.scoreUnitText.visibility =
                if (binding.scoreUnitText.text.isNotEmpty()) VISIBLE else GONE
            binding.scoreText.text = String.format("%.1f", bookDetailScoreInfo.bookScore)
            binding.scoreText.textSize = 22f
            binding.scoreText.typeface = Typeface.DEFAULT_BOLD
        } else {
            binding.scoreText.text = resources.getString(R.string.detail_no_score)
            binding.scoreUnitText.visibility = GONE
            // The no-score message uses 16sp when longer than 14 characters and 18sp otherwise.
            binding.scoreText.textSize = if (binding.scoreText.text.length > 14) 16f else 18f
            binding.scoreText.typeface = Typeface.DEFAULT
        }
        // Examples: 0 or fewer comments gives the no-comments text, 30 gives the under-50 text
        // with no number, and 120 fills the info template with "120".
        binding.peopleCountText.text = when {
            bookDetailScoreInfo.commentNum <= 0 -> resources.getString(R.string.detail_no_comments)
            bookDetailScoreInfo.commentNum < 50 -> resources.getString(R.string.detail_commentnum_less50)
            else -> resources.getString(R.string.detail_commentnum_info)
                .format(bookDetailScoreInfo.commentNum.toString())
        }
        // The rating bar reads 0.0 whenever scoreBean reports no score, whatever bookScore is.
        binding.ratingView.rating =
            if (bookDetailScoreInfo.scoreBean.hasScore) bookDetailScoreInfo.scoreBean.detail.rating else 0.0

        // 点击事件
        binding.rightScoreLayout.setOnClickListener {
            listener?.invoke()
        }
        binding.peopleCountText.setOnClickListener {
            commentlistener?.invoke()
        }
    }

}
