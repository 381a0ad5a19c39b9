/*
 * Implements a single function object whose behaviour is chosen by the action number it was built
 * with, so one class can act as several callbacks for CommentDialogFragment. Every branch reads or
 * writes the owner's binding and fields directly, so the owner's view must exist when any branch
 * runs. Action 1 returns a String, action 2 returns a Boolean, and the others return Unit, so
 * callers must treat the result according to the action they chose.
 */
package com.briveto.app.ui.bookdetail

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.work.impl.model.l_2
import ui.textevent.a_2
import app.model.Score
import app.state.ComponentResource
import app.state.SuccessState
import com.obvevel.app.R
import util.ToastUtils

class CommentDialogCallback(
    val owner: CommentDialogFragment,
    val action: Int,
) : ((Any) -> Any) {

    /**
     * The argument is cast per branch: a String for actions 2 and 3, a_2 for actions 4 and 5, and
     * a ComponentResource for any other unmatched action. An argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any): Any {
        return when (action) {
            0 -> {
                owner.dismiss()
                Unit
            }
            1 -> {
                owner.mBinding.commentEditInput.text.toString().trim()
            }
            2 -> {
                val text = p1 as String
                // The spam check runs before the length check, so matching text gets the rule
                // message even when it is long enough.
                if (CommentDialogFragment.spamPattern.matches(text)) {
                    ToastUtils.show(
                        owner.requireContext(),
                        owner.context?.getString(R.string.message_comment_error_rule)
                    )
                    false
                } else if (text.length <= 6) {
                    ToastUtils.show(
                        owner.requireContext(),
                        owner.context?.getString(R.string.post_comments_more)
                    )
                    false
                } else {
                    true
                }
            }
            3 -> {
                val text = p1 as String
                // If the star bar differs from the saved owner.rating, the score is submitted
                // through scoreView with a listener built from the text, and that listener is set
                // before submit() is called. Otherwise the comment is posted directly.
                if ((owner.mBinding.scoreView.binding.ratingBar.rating.toInt()) != owner.rating) {
                    // If the submit button is below full alpha, nothing is sent. Instead the input
                    // pulses to 1.08x scale twice over 500 ms, and the method returns early.
                    if (owner.mBinding.submitButton.alpha != 1.0f) {
                        ObjectAnimator.ofPropertyValuesHolder(
                            owner.mBinding.commentEditInput,
                            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.08f, 1.0f, 1.08f, 1.0f),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.08f, 1.0f, 1.08f, 1.0f)
                        ).apply {
                            duration = 500
                            interpolator = LinearInterpolator()
                        }.start()
                        return Unit
                    }
                    // Both controls stay disabled until action 6 turns them back on.
                    owner.mBinding.submitButton.isEnabled = false
                    owner.mBinding.commentEditInput.isEnabled = false
                    owner.mBinding.scoreView.setOnSubmitListener(l_2(16, owner, text))
                    owner.mBinding.scoreView.submit()
                } else {
                    if (owner.mBinding.submitButton.alpha != 1.0f) {
                        // When no rating is saved (0), the stars pulse instead of the input.
                        ObjectAnimator.ofPropertyValuesHolder(
                            (if (owner.rating != 0) owner.mBinding.commentEditInput else owner.mBinding.scoreView.starView),
                            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.08f, 1.0f, 1.08f, 1.0f),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.08f, 1.0f, 1.08f, 1.0f)
                        ).apply {
                            duration = 500
                            interpolator = LinearInterpolator()
                        }.start()
                        return Unit
                    }
                    owner.mBinding.submitButton.isEnabled = false
                    owner.mBinding.commentEditInput.isEnabled = false
                    owner.commentViewModel.postComment(1, owner.bookId, null, text, null, null, null, null)
                }
                Unit
            }
            4 -> {
                val event = p1 as a_2
                // The counter treats null text as length 0, and its colour depends on whether any
                // text exists. updateSubmitState then re-evaluates the button.
                owner.mBinding.countText.setText((event.b?.length ?: 0).toString())
                owner.mBinding.countText.setTextColor((Color.parseColor(if ((event.b?.length ?: 0) > 0) "#FF03B359" else "#666666")))
                owner.updateSubmitState()
                Unit
            }
            5 -> {
                val event = p1 as a_2
                owner.mBinding.countText.setText("500")
                // Everything past the 500th character is deleted in place. For example, 520
                // characters lose positions 500 to 519.
                event.b?.let { it.delete(500, it.length) }
                Unit
            }
            6 -> {
                owner.mBinding.submitButton.isEnabled = true
                owner.mBinding.commentEditInput.isEnabled = true
                Unit
            }
            else -> {
                val resource = p1 as ComponentResource<*>
                // Only a successful load with non-null Score data changes the saved rating.
                if (resource.state == SuccessState) {
                    (resource.data as Score?)?.let {
                        owner.rating = it.scoreInfo.score
                        owner.updateSubmitState()
                    }
                }
                Unit
            }
        }
    }
}
