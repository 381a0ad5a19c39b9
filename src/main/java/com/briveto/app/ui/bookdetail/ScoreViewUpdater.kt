package com.briveto.app.ui.bookdetail

import android.view.View
/* waits on models.BookScore (found nowhere)
import models.BookScore
*/
import app.state.ComponentResource
import app.state.ErrorState
import app.state.SuccessState
import util.ToastUtils

/**
 * Mode 0 handles a loaded score, mode 1 a submit result and mode 2 a rating change. Any other mode
 * submits the rating.
 */
class ScoreViewUpdater(val view: ScoreView, val mode: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when(mode) {
            // Loaded score: show the view, the rating and its emoji
            0 -> {
                /* waits on models.BookScore (found nowhere; ScoreView.setViewModel shows the loaded score)
                val state = it as ComponentResource
                // Any state other than success leaves the view as it was.
                if (state.state == SuccessState) {
                    view.apply {
                        visibility = View.VISIBLE
                        (state.data as BookScore?)?.let { score ->
                            binding.apply {
                                ratingView.rating = score.scoreInfo.rating
                                // The emoji index is the rating truncated minus one, so a rating
                                // of 3.0 picks Score.values()[2]. A rating of 0 would give index
                                // -1, so it hides the emoji instead.
                                if (ratingView.rating > 0.0) {
                                    storyDevelopmentEmoji.setImageResource(
                                        ScoreView.Score.values()[ratingView.rating.toInt() - 1].iconRes
                                    )
                                    storyDevelopmentEmoji.visibility = View.VISIBLE
                                } else {
                                    storyDevelopmentEmoji.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
                */
                throw IllegalStateException("ScoreViewUpdater mode 0 waits on BookScore")
            }
            // Submit result: post the comment on success, re-enable the dialog on error
            1 -> {
                /* waits on ScoreDialog and ScoreCommentViewModel (found nowhere)
                val state = it as ComponentResource
                val status = state.state
                if (status == SuccessState) {
                    // Only when submitAutoGone is set does a successful submit hide the view.
                    if (view.submitAutoGone) {
                        view.visibility = View.GONE
                    }
                    val listener = view.submitListener
                    if (listener != null) {
                        val holder = listener as androidx.work.impl.model.l_2
                        val dialog = holder.b as ScoreDialog
                        val viewModel = dialog.postViewModel.value as ScoreCommentViewModel
                        val bookId = (dialog.bookId.value as Number).toInt()
                        // The text stored in the listener must be non-null, because the !! below
                        // throws otherwise.
                        val content = holder.c_4 as String?
                        viewModel.postComment(1, bookId, null, content!!, null, null, null, null)
                    }
                } else if (status is ErrorState) {
                    // The error code and description are turned into a toast message.
                    val context = view.context
                    val message = android.support.v4.media.session.b_2.Y(context, status.code, status.desc)
                    ToastUtils.showToast(view.context, message)
                    val listener = view.submitListener
                    if (listener != null) {
                        val dialog = (listener as androidx.work.impl.model.l_2).b as ScoreDialog
                        // Re-enabling the button and the input lets the user submit again after an
                        // error.
                        dialog.mBinding.submitButton.isEnabled = true
                        dialog.mBinding.input.isEnabled = true
                    }
                }
                */
                throw IllegalStateException("ScoreViewUpdater mode 1 waits on ScoreDialog")
            }
            // Rating changed: update the emoji and the submit button
            2 -> {
                val rating = it as Double
                view.binding.let { b ->
                    b.storyDevelopmentEmoji.apply {
                        // With no rating, the image resource is cleared to 0 and the emoji is
                        // hidden.
                        setImageResource(if (rating > 0.0) ScoreView.Score.values()[rating.toInt() - 1].iconRes else 0)
                        visibility = if (rating > 0.0) View.VISIBLE else View.GONE
                    }
                    // The submit check reads ratingView truncated to an int, not the callback
                    // value. For example, 0.5 gives 0 and keeps submit disabled.
                    val currentRating = b.ratingView.rating.toInt()
                    view.scoreChangeListener.invoke(0, currentRating)
                    b.submitText.isEnabled = currentRating > 0
                }
            }
            else -> {
                view.submitRating()
            }
        }
    }
}
