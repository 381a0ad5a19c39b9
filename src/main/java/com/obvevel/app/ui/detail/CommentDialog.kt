/*
 * Shows a comment input dialog anchored to the bottom of the screen, with the keyboard forced
 * open, a live character count and a submit button. The button is dimmed and not clickable while
 * the filtered, trimmed text is empty or matches spamRegex. Submit clicks are throttled and handed
 * to SubmitClickConsumer, with errors going to SubmitErrorConsumer. While the dialog is attached
 * to a window, results from the view model's subject arrive on the main thread and pass through
 * ResultConsumer and then dispatchResult. Detaching clears both the view model's disposables and
 * the dialog's own.
 */
package com.obvevel.app.ui.detail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.common.ext.AppUtils
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.obvevel.app.R
import com.evbetor.app.common.AppEnvironment
import com.evbetor.app.domain.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotterknife.bindView

class CommentDialog(context: Context, val type: Int)
    : Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {

    companion object {
        // Matches digit-only input, repeated fragments, long digit runs and runs of whitespace
        private val spamRegex = Regex("(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")

        fun create(context: Context): CommentDialog {
            // The factory always builds the dialog with type 1.
            return CommentDialog(context, 1)
        }

        @JvmStatic
        fun dispatchResult(dialog: CommentDialog, result: Resource<String>) {
            // The branch is chosen by enum ordinal. Ordinal 1 toasts the result's message, ordinal
            // 2 toasts the success text and closes the dialog, and any other ordinal does nothing.
            when (result.status.ordinal) {
                1 -> {
                    AppUtils.toast(dialog.context, result.message)
                }
                2 -> {
                    AppUtils.toast(dialog.context, AppUtils.wrapMessage(dialog.context.getString(R.string.comment_success)))
                    dialog.dismiss()
                }
            }
        }
    }

    private val mViewClose by bindView<View>(R.id.comment_edit_close)
    private val mViewSubmit by bindView<View>(R.id.comment_edit_submit)
    private val mViewInput by bindView<EditText>(R.id.comment_edit_input)
    private val mViewCount by bindView<TextView>(R.id.comment_edit_count)
    private val mViewRule by bindView<View>(R.id.comment_edit_rule)

    private val mViewModel by lazy { CommentEditViewModel(AppEnvironment.provideRepository()) }
    private val mDisposables =  CompositeDisposable()

    var replyPosition = 0
    var replyCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_comment_edit)
        // The window is widened to full width and pinned to the bottom edge. Clearing
        // FLAG_FULLSCREEN together with SOFT_INPUT_ADJUST_RESIZE lets the window resize above the
        // keyboard instead of being covered by it.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        AppUtils.clicks(mViewRule).doOnNext { v ->
            AppUtils.toast(context, context.getString(R.string.app_name))
        }.subscribe()

        AppUtils.clicks(mViewClose).doOnNext {
            AppUtils.setSoftInputVisible(getInputView(), false)
            dismiss()
        }.subscribe()

        // throttleFirst passes only the first click in each 400 ms window, so a quick double tap
        // produces one submission.
        AppUtils.clicks(mViewSubmit).throttleFirst(400, TimeUnit.MILLISECONDS).j(SubmitClickConsumer(this))
                .subscribe(SubmitErrorConsumer(this))

        getInputView().afterTextChangeEvents().doOnNext {
            // The counter shows the raw length before filtering or trimming, and a null editable
            // counts as 0.
            mViewCount.text = (it.editable?.length ?: 0).toString()
        }.d(TextFilter.INSTANCE).doOnNext { input ->
            val text = input.trim()
            // Both clickability and alpha are set so the button looks disabled and also is
            // disabled. For example, "   " trims to empty and dims the button, while "nice book"
            // enables it.
            val hide = text.isEmpty() || spamRegex.containsMatchIn(text)
            mViewSubmit.isClickable = !hide
            mViewSubmit.alpha = if (hide) 0.5f else 1.0f
        }.subscribe()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The result stream is subscribed on attach so that the clear in onDetachedFromWindow ends
        // it. hide() exposes only the Observable side of the subject.
        val submitResult = mViewModel.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ResultConsumer(this))
                .subscribe { result ->
                    dispatchResult(this, result)
                }

        mDisposables.add(submitResult)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mViewModel.disposables.clear()
        mDisposables.clear()
    }

    fun getInputView(): EditText {
        return mViewInput
    }

    fun getViewModel(): CommentEditViewModel {
        return mViewModel
    }

    /**
     * The reply values are stored before show() so they are already set when onStart and the
     * dialog's other callbacks run.
     */
    fun showWithIds(replyPosition: Int, replyCount: Int) {
        this.replyPosition = replyPosition
        this.replyCount = replyCount
        show()
    }

    override fun onStart() {
        super.onStart()
        // Each time the dialog starts, the input takes focus and the keyboard is shown.
        getInputView().requestFocus()
        AppUtils.setSoftInputVisible(getInputView(), true)
    }

}
