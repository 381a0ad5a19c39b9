/*
 * Shows a star rating bar whose face icon follows the rating, and sends the rating through a
 * BookScoreViewModel. setBookId must come before setViewModel, which subscribes to the model's
 * score and message streams and then loads the score for that id to prefill the bar. Throttled
 * submit events call submit, which notifies the score listener and, for a positive rating, asks
 * the model to post it; the model's reply sets the message text.
 */
package com.briveto.app.ui.reader.dialog.end

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.support.SourceObservable
import app.binding.ScoreBinding
import com.obvevel.app.R
import com.briveto.app.ui.bookdetail.BookScoreViewModel
import com.briveto.app.ui.bookdetail.DetailListener as ScoreSubmitListener
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

class ScoreView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Inflated with no parent, so init must add the root as this frame's only child.
     */
    private val binding = ScoreBinding.bind(LayoutInflater.from(context).inflate(R.layout.score_view_layout, null, false))

    private var bookId: Int = 0

    /**
     * Set only by setViewModel, and used by submit for any positive rating, so it must be set
     * first.
     */
    private lateinit var mViewModel: BookScoreViewModel

    // Invoked on submit with 0 and the selected rating.
    private var onScoreChangeListener: (Int, Int) -> Unit = { _, _ -> }

    var showSubmitButton: Boolean = false
        set(value) {
            binding.submit.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    var submitAutoGone: Boolean = true

    init {
        addView(binding.root)
    }

    fun setBookId(bookId: Int) {
        this.bookId = bookId
    }

    fun setOnScoreChangeListener(listener: (Int, Int) -> Unit) {
        onScoreChangeListener = listener
    }

    fun setOnSubmitListener(listener: ScoreSubmitListener) {
        // The listener is ignored.
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.ratingBar.setOnRatingChangeListener(::onRatingChange)
        // Events that come within 400 ms after one that passed are dropped, so submit runs at most
        // once per window.
        SourceObservable(binding.submit).throttleFirst(400L, TimeUnit.MILLISECONDS)
                .doOnNext { submit() }
                .subscribe()
    }

    private fun onRatingChange(view: com.briveto.app.ui.bookdetail.StarView, score: Double, fromUser: Boolean) {
        // toInt truncates, so 3.7 shows the GENERAL icon; 0 and anything outside 1 to 5 show the
        // empty face.
        binding.scoreImage.setImageResource(when (score.toInt()) {
            1 -> Score.HEAT.iconRes
            2 -> Score.BAD.iconRes
            3 -> Score.GENERAL.iconRes
            4 -> Score.HAPPY.iconRes
            5 -> Score.LOVE.iconRes
            else -> R.drawable.score_view_emoji_empty
        })
    }

    fun submit() {
        // Truncated as well, so 4.5 stars is sent as 4.
        val score = binding.ratingBar.rating.toInt()
        // The listener runs even for 0; only the view model call is skipped.
        onScoreChangeListener.invoke(0, score)
        if (score > 0) {
            mViewModel.loadMessages(bookId, binding.ratingBar.rating.toInt())
        }
    }

    fun setViewModel(viewModel: BookScoreViewModel) {
        this.mViewModel = viewModel
        mViewModel.observeScore()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { scores ->
                    val score = ((scores as app.state.ComponentResource<*>).data as app.model.Score?)?.scoreInfo?.storyDevelopment ?: -1
                    if (score > 0) {
                        binding.ratingBar.rating = score.toDouble()
                    }
                }
                .subscribe()
        mViewModel.messageSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // A posted score shows the fixed thanks text; a refused one the server's message.
                    binding.messageTv.text = ((it as app.state.ComponentResource<*>).state as? app.state.ErrorState)?.message ?: "感谢您的打分"
                }
                .subscribe()
        // Issued after both subscriptions exist, using the id set before this call.
        mViewModel.loadScore(bookId)
    }

    enum class Score(val score: Int, val iconRes: Int) {
        HEAT(1, R.drawable.score_view_emoji_heat),
        BAD(2, R.drawable.score_view_emoji_bad),
        GENERAL(3, R.drawable.score_view_emoji_general),
        HAPPY(4, R.drawable.score_view_emoji_happy),
        LOVE(5, R.drawable.score_view_emoji_love);

        companion object
    }

}
