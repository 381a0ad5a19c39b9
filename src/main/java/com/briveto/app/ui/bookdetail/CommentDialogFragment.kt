/*
 * Runs a bottom-docked dialog where the user rates a book and writes a comment. Taps on the submit
 * button go through a throttle and a spam check before reaching commentViewModel.postComment.
 * Posting results come back through commentSubject and are handed to CommentResultHandler. Score
 * results from scoreViewModel set rating, which decides how updateSubmitState treats the button.
 * updateSubmitState runs after every text change, score-bar change, score result and posting
 * result, so the button always reflects the latest state.
 */
package com.briveto.app.ui.bookdetail

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.binding.CommentEditBinding
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.obvevel.app.R
import com.briveto.app.ui.comment.dialog.CommentDialogListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import util.setKeyBoardState
import app.reader.ViewModelFactory
import java.util.concurrent.TimeUnit

class CommentDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView, so onViewCreated and onStart can rely on it being set.
     */
    lateinit var mBinding: CommentEditBinding
    /**
     * Stays 0 until observeScore emits; it then holds the score's storyDevelopment value, or 0
     * when that data is absent, and any non-zero value puts updateSubmitState into edit mode.
     */
    var rating = 0
    var callback: CommentDialogListener? = null

    /**
     * Scoped to this fragment and created lazily on first use in onViewCreated.
     */
    val commentViewModel: CommentPostViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(4)).get(CommentPostViewModel::class.java)
    }

    private val scoreViewModel: BookScoreViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(6)).get(BookScoreViewModel::class.java)
    }

    private val disposables = CompositeDisposable()
    /**
     * Falls back to 0 when the arguments or the key are missing.
     */
    val bookId: Int by lazy { arguments?.getInt("book_id", 0) ?: 0 }
    val sourcePage: String by lazy { arguments?.getString("source_page") ?: "" }

    /**
     * matches() needs the whole trimmed text to fit one branch: all digits, such as "123"; one
     * non-space token repeated at least four times, such as "hahahaha"; text that starts with five
     * or more digits; or text containing a run of three whitespace characters.
     */
    companion object {
        // 垃圾评论检测正则
        val spamPattern = Regex(
            "(?:^\\d+$)" +
                    "|(?:(\\S+\\s*)\\1{3,})+" +
                    "|(?:\\d{5,}.*)" +
                    "|(?:.*\\s{3,}.*)",
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press and touches outside the dialog both dismiss it.
        return Dialog(requireContext(), R.style.InputDialog).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

    /**
     * 更新提交按钮状态：
     * - 首次评价（rating==0）：输入不为空 或 分数有变化 → 可提交
     * - 修改评价（rating!=0）：始终可提交，输入为空时半透明
     */
    fun updateSubmitState() {
        // The button is enabled when there is text or the bar differs from 0. Its alpha is dimmed
        // when exactly one of these holds. For example, text "good" with the bar at 0 gives an
        // enabled button at 0.3; text with the bar at 4 gives alpha 1.
        if (rating == 0) {
            mBinding.commentEditSubmit.isEnabled = mBinding.commentEditInput.text?.trim()?.isNotEmpty() == true ||
                    mBinding.scoreView.binding.ratingBar.rating.toInt() != rating
            val needToChange = (mBinding.commentEditInput.text?.trim()?.isNotEmpty() != true &&
                    mBinding.scoreView.binding.ratingBar.rating.toInt() != rating) ||
                    (mBinding.commentEditInput.text?.trim()?.isNotEmpty() == true &&
                            mBinding.scoreView.binding.ratingBar.rating.toInt() == rating)
            mBinding.commentEditSubmit.alpha = if (needToChange) 0.3f else 1f
        } else {
            // In edit mode the button is always enabled, and only its opacity signals whether
            // there is text.
            mBinding.commentEditSubmit.isEnabled = true
            val hasText = mBinding.commentEditInput.text?.trim()?.isNotEmpty() == true
            mBinding.commentEditSubmit.alpha = if (hasText) 1f else 0.3f
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent; the width and position are set later on the dialog window in
        // onStart.
        mBinding = CommentEditBinding.bind(
            layoutInflater.inflate(R.layout.dialog_comment_edit, null, false)
        )
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes only the subscriptions added to the container: the comment result and the score
        // result.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full width and docks it at the bottom of the screen.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        // Focus must come first so the keyboard opens for this input.
        mBinding.commentEditInput.requestFocus()
        mBinding.commentEditInput.setKeyBoardState(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 关闭按钮
        mBinding.commentEditClose.clicks()
            .doOnNext {
                dismiss()
            }
            .subscribe()

        // 发表评论按钮
        mBinding.commentEditSubmit.clicks()
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .filter {
                // Empty text passes this filter, so a rating-only submission still posts.
                val text = mBinding.commentEditInput.text.toString().trim()

                // 垃圾评论检测：只有评论内容字数 > 0 时才检测
                !(text.isNotEmpty() && spamPattern.matches(text))
            }
            .map {
                mBinding.commentEditInput.text.toString().trim()
            }
            .doOnNext { text ->
                val star = mBinding.scoreView.binding.ratingBar.rating.toInt()
                // The star count is read from the rating bar at tap time, and the outcome arrives
                // on commentSubject.
                commentViewModel.postComment(bookId, star, text)
            }
            .subscribe()

        // 输入框变化
        mBinding.commentEditInput.textChanges()
            .doOnNext {
                // The button state is refreshed before the trimmed length is forwarded to the
                // score view.
                updateSubmitState()
            }
            .map { it.trim().length.toLong() }
            .doOnNext {
                mBinding.scoreView.enableSubmit(it)
            }
            .subscribe()

        // 评论发布结果回调
        commentViewModel.commentSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // The button is re-evaluated before the handler acts on the result.
                updateSubmitState()
            }
            .subscribe {
                // The result's toast, the listener and the dismissal are CommentResultHandler's.
                CommentResultHandler(this)(it as app.state.ComponentResource<*>)
            }
            .also { disposables.add(it) }

        // 初始化评分 ScoreView
        mBinding.scoreView.apply {
            // The qualified this is needed because ScoreView has its own bookId property.
            bookId = this@CommentDialogFragment.bookId
            submitAutoGone = false
            setViewModel(scoreViewModel)
            // Moving the rating bar re-evaluates the submit button.
            setOnScoreChangeListener { _, _ -> updateSubmitState() }
        }

        // 评分提交结果监听
        scoreViewModel.observeScore()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { score ->
                rating = ((score as app.state.ComponentResource<*>).data as app.model.Score?)?.scoreInfo?.storyDevelopment ?: 0
                updateSubmitState()
            }
            .subscribe()
            .also { disposables.add(it) }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
