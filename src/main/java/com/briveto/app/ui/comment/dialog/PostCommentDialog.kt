/*
 * Shows a bottom-anchored comment input dialog and wires its views to reactive streams. Settings
 * such as mode flags, positions, comment type and the view models come from lazy properties. Each
 * is filled on first read by a LazyValueProvider chosen by number, and is cast where it is used.
 * onViewCreated themes the views, picks the hint and restores a matching draft. It then subscribes
 * submit clicks, text changes and the view model's comment stream, with each stage delegating to
 * CommentDialogHandler by index. onPause saves the draft, onDestroyView drops the subscriptions,
 * and lifecycle methods report to the Sensors analytics helper.
 */
package com.briveto.app.ui.comment.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.support.SourceObservable
import androidx.fragment.app.DialogFragment
import app.binding.CommentEditBinding2
/* waits on the keyboard layout listener y8_2 (an ad SDK's merged class)
import com.applovin.impl.y8_2
*/
import com.obvevel.app.R
import app.functions.WelvaNoLambda
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.briveto.app.ui.bookdetail.CommentPostViewModel
import com.briveto.app.ui.comment.CommentConsumerAdapter
import comments.CommentsViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import ui.textevent.TextViewObservable
import app.util.CallbackDispatcher
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import io.reactivex.android.schedulers.AndroidSchedulers

class PostCommentDialog : DialogFragment() {

    /**
     * Assigned in onCreateView. onPause, onStart and onViewCreated read it, so reading it before a
     * view exists throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: CommentEditBinding2
    var mPresenter: CommentDialogListener? = null

    /**
     * Kotlin lazy runs each provider once, on first read, and caches the result. The providers
     * differ only by the index they are given. Callers cast the value, so a wrong type fails with
     * ClassCastException at first use.
     */
    val isTransparentBackground by lazy(LazyValueProvider(this, 1))
    val isChapterMode by lazy(LazyValueProvider(this, 2))
    val isNightMode by lazy(LazyValueProvider(this, 3))
    /**
     * Holds every subscription made in onViewCreated. It is cleared rather than disposed in
     * onDestroyView, so it can take new subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()
    val rootView by lazy(LazyValueProvider(this, 4))
    val inputLimit by lazy(LazyValueProvider(this, 5))
    val defaultPositionLazy by lazy(LazyValueProvider(this, 6))
    val contentMaxLengthLazy by lazy(LazyValueProvider(this, 7))
    val submitDelayLazy by lazy(LazyValueProvider(this, 8))
    val bookDetailViewModel by lazy(LazyValueProvider(this, 0))
    val commentDraft by lazy(LazyValueProvider(this, 9))
    val commentType by lazy(LazyValueProvider(this, 10))
    val replyToName by lazy(LazyValueProvider(this, 11))
    val paragraphContent by lazy(LazyValueProvider(this, 12))
    val sourcePage by lazy(LazyValueProvider(this, 13))
    val chapterIdLazy by lazy(LazyValueProvider(this, 14))
    val replyId by lazy(LazyValueProvider(this, 15))
    val paragraphPositionLazy by lazy(LazyValueProvider(this, 16))
    val chapterPositionLazy by lazy(LazyValueProvider(this, 17))
    /* waits on y8_2
    lateinit var globalLayoutListener: y8_2
    */
    var mIsInitialized = false

    /**
     * The themed dialog can be cancelled by the back key or by a touch outside its window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.InputDialog).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

    /**
     * The lazy value is computed once, but the cast runs on every read.
     */
    val defaultPosition get() = defaultPositionLazy as Int
    val paragraphPosition get() = paragraphPositionLazy as Int
    val chapterPosition get() = chapterPositionLazy as Int
    private val isNight get() = isNightMode as Boolean

    val isChapter get() = isChapterMode as Boolean
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the root's layout attributes are not applied against a
        // container; onStart sets the window size instead.
        mBinding = CommentEditBinding2.bind(layoutInflater.inflate(R.layout.dialog_post_comment, null, false))
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        // Draft saving is skipped when sourcePage is "reader" or the input is empty. The key is
        // paragraphPosition in chapter mode and chapterPosition otherwise. onViewCreated uses the
        // same choice when restoring, so the two must change together.
        if ((sourcePage as String) != "reader" && mBinding.commentEditInput.text.isNotEmpty()) {
            (commentDraft as CommentsViewModel).lastRequest = (if (isChapter) paragraphPosition else chapterPosition) to mBinding.commentEditInput.text.toString()
        }
        /* waits on y8_2
        (rootView as View).viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        */
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        /* waits on y8_2 (the dialog follows the keyboard's height)
        (rootView as View).viewTreeObserver?.apply {
            // The listener is built once and reused, so the removal in onPause targets the same
            // instance that onResume adds. The Rect and IntRef live inside it and keep their
            // values across resumes.
            if (!::globalLayoutListener.isInitialized) {
                val rect = Rect()
                val last = Ref.IntRef()
                globalLayoutListener = y8_2(this@PostCommentDialog, 1, rect, last)
            }
            addOnGlobalLayoutListener(globalLayoutListener)
        }
        */
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are set after super.onStart, once the dialog has its window.
        if (dialog != null) dialog?.window?.apply {
            // The dialog spans the screen and sits on the bottom edge.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            // With a transparent background the dim behind the dialog is also removed, so the
            // content beneath stays fully visible.
            if (isTransparentBackground as Boolean) {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        // Focusing the input each time the dialog starts puts the cursor there without a tap.
        mBinding.commentEditInput.requestFocus()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each colour and drawable pair below uses its first entry in day mode and its second when
        // isNight is true.
        mBinding.root.setBackgroundColor(ContextCompat.getColor(requireContext(), if (!isNight) R.color.color_F6F6F6 else R.color.color_505050))
        mBinding.line.setBackgroundColor(ContextCompat.getColor(requireContext(), if (!isNight) R.color.color_E7E7E7 else R.color.color_1afff))

        mBinding.commentEditInput.background = ContextCompat.getDrawable(requireContext(), if (!isNight) R.drawable.input_text_background else R.drawable.input_text_background_night)
        mBinding.commentEditInput.setTextColor(if (!isNight) ContextCompat.getColor(requireContext(), R.color.color_313131) else ContextCompat.getColor(requireContext(), R.color.color_CCFFFFFF))
        mBinding.paragraphContent.setTextColor(ContextCompat.getColor(requireContext(), if (!isNight) R.color.color_333333 else R.color.color_CCFFFFFF))
        mBinding.commentEditSubmit.background = ContextCompat.getDrawable(requireContext(), if (!isNight) R.drawable.bg_comment_dialog_submit_gradient else R.drawable.bg_comment_dialog_submit_gradient_night)
        // Other comment types keep the layout's own hint. For type 4 the reply hint needs both a
        // positive replyId and a non-empty name, so replyId 0 leaves the hint unchanged.
        when (commentType as Int) {
            2 -> mBinding.commentEditInput.hint = context?.getString(R.string.post_chapter_comments)
            4 -> if ((replyId as Int) > 0 && (replyToName as String).isNotEmpty()) {
                mBinding.commentEditInput.hint = context?.getString(R.string.comment_reply_to, replyToName as String)
            }
            5 -> mBinding.commentEditInput.hint = context?.getString(R.string.post_paragraph_comments)
        }
        // The saved draft is only restored for the same chapter or paragraph position
        val d: Pair<Int, String> = (commentDraft as CommentsViewModel).lastRequest
        val tag = if (isChapter) paragraphPosition else chapterPosition
        // For example, with key 3 a saved pair (3, "nice") fills the input. A saved pair (5,
        // "nice") is instead reset to position 0 with no text, so a stale draft is not shown
        // later.
        if (d.first == tag) {
            mBinding.commentEditInput.setText(d.second)
        } else {
            (commentDraft as CommentsViewModel).lastRequest = 0 to ""
        }
        // The quoted paragraph row is hidden when the text is blank, so text made only of
        // whitespace counts as none.
        mBinding.paragraphContentRoot.visibility = if ((paragraphContent as String).isBlank()) View.GONE else View.VISIBLE
        mBinding.paragraphContent.text = paragraphContent as String
        disposables.apply {
            // throttleFirst passes the first tap and drops any tap in the next 400 ms, so a quick
            // double tap submits once. For example, taps at 0, 150 and 450 ms let through 0 and
            // 450. Each later stage wraps a CommentDialogHandler for this dialog, chosen by its
            // index, in a CommentConsumerAdapter.
            val submitClicks = SourceObservable(mBinding.commentEditSubmit).throttleFirst(400L, TimeUnit.MILLISECONDS).map(CommentConsumerAdapter(CommentDialogHandler(this@PostCommentDialog, 0), 24)).filter(CommentConsumerAdapter(CommentDialogHandler(this@PostCommentDialog, 4), 25))
            val emptyConsumer = Functions.emptyConsumer<Any>()
            val emptyAction = Functions.EMPTY_ACTION
            add(
                submitClicks.doOnNext(CommentConsumerAdapter(CommentDialogHandler(this@PostCommentDialog, 5), 19)).subscribe()
            )
            // Handler index 1 sees every text change, and only changes that pass the WelvaNoLambda
            // filter reach index 2. The stream is subscribed once, through the filtered chain, so
            // index 1 runs once per change.
            val textChanges = TextViewObservable(mBinding.commentEditInput, 0).doOnNext(CommentConsumerAdapter(CommentDialogHandler(this@PostCommentDialog, 1), 20))
            add(
                textChanges.filter(CommentConsumerAdapter(WelvaNoLambda(2), 21)).doOnNext(CommentConsumerAdapter(CommentDialogHandler(this@PostCommentDialog, 2), 22)).subscribe()
            )
            val commentSubject = (bookDetailViewModel as CommentPostViewModel).commentSubject
            // hide() gives subscribers a plain Observable, so they cannot push into the subject.
            // observeOn moves handling to the main thread, where views may be touched.
            val stateChanges = commentSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(CommentConsumerAdapter(CommentDialogHandler(this@PostCommentDialog, 3), 23))
            // The result (dispatchResult: PostCommentDialogResultFunction) tells the listener, clears the draft and closes.
            add(stateChanges.subscribe(CallbackDispatcher(PostCommentDialogResultFunction(this@PostCommentDialog) as (Any?) -> Any?, 11)))
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        /**
         * Matches text that is all digits, a token repeated four or more times in a row such as
         * "abababab", a run of five or more digits, or three or more consecutive whitespace
         * characters.
         */
        val COMMENT_SPAM_PATTERN = Regex("(?:^\\d+\$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")
    }
}

/** The writing dialog under the name its result handler and the reader's callers use. */
typealias PostCommentDialogFragment = PostCommentDialog
