/*
 * Shows comment details in a bottom sheet, with its look chosen by the "night_mode" argument and
 * its title by the "type" argument. setupViews themes the views, sets up the status layout,
 * attaches the controller's adapter and a load-more scroll listener to the list, and subscribes to
 * the view model's subjects. The dialog passes itself to its listener and handler objects, so they
 * read and change its public fields and lazies. setupViews must run before onDestroyView, because
 * onDestroyView reads lateinit fields that only setupViews assigns. onStart then changes the
 * dialog window when "background_alpha" is set.
 */
package com.briveto.app.ui.comment.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.snapshots.x_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvevel.app.R
import com.briveto.app.BaseBottomSheetFragment
import com.briveto.app.ui.bookdetail.BookDetailClickListener2
import com.briveto.app.ui.comment.CommentConsumerAdapter
import com.briveto.app.ui.comment.CommentDetailController
import com.briveto.app.ui.login.LoginActivity
import app.binding.CommentDialogBinding
import app.ui.status.StatusLayoutObserver
import comments.CommentsViewModel
import app.db.tasks.DialogLambda as BookCommentMoreClickListener
import app.wrapper.TaggedWrapper
import app.comment.Comment
import app.core2.AppGlobals
import replytitle.CommentDetailReplyTitle
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 评论详情，区分被评论的为 Book, Chapter or Paragraph
 */
class CommentDetailDialog : BaseBottomSheetFragment<CommentDialogBinding>() {

    /**
     * Created on first access and kept for the life of the dialog, so every helper that is given
     * this dialog works on the same list.
     */
    val comments: MutableList<Comment> by lazy { ArrayList<Comment>() }
    /**
     * The result of kind 6 is cast, so any other type throws ClassCastException on first access,
     * which happens in setupViews when the subjects are subscribed.
     */
    val viewModel: CommentsViewModel by lazy { CommentDialogLazyInit(this, 6)() as CommentsViewModel }

    // The dialog's arguments and values, as CommentDialogLazyInit gives them by kind.
    val paragraphContent by lazy { CommentDialogLazyInit(this, 1)() as String }
    val pageSource by lazy { CommentDialogLazyInit(this, 2)() as String }
    /**
     * These are kept as Lazy objects rather than delegates, so code can check isInitialized() or
     * read value explicitly; each kind is computed once.
     */
    val replyLazy = lazy { CommentDialogLazyInit(this, 4)() as Runnable }
    val titleLazy = lazy { CommentDialogLazyInit(this, 5)() as comments.ReplyConfig }
    val listLazy = lazy { CommentDialogLazyInit(this, 7)() as Int }
    val commentTypeLazy = lazy { CommentDialogLazyInit(this, 8)() as Int }
    val emptyLazy = lazy { CommentDialogLazyInit(this, 9)() as Int }
    val errorLazy = lazy { CommentDialogLazyInit(this, 10)() as Int }
    val loadingLazy = lazy { CommentDialogLazyInit(this, 11)() as Int }
    val retryLazy = lazy { CommentDialogLazyInit(this, 12)() as Int }
    val submitLazy = lazy { CommentDialogLazyInit(this, 13)() }
    /**
     * Stays null until something assigns it, so readers must handle null.
     */
    var mParentComment: Comment? = null
    // The comment's "more" popup (DialogLambda kind 1), closed when one of its actions is taken.
    var eventHelper: TaggedWrapper? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var replyTitle: CommentDetailReplyTitle

    fun getParagraphId() = loadingLazy.value
    /**
     * Both missing arguments and a missing key give false, which means the day theme.
     */
    private val nightMode by lazy { arguments?.getBoolean("night_mode") ?: false }

    /**
     * These four are assigned only in setupViews.
     */
    lateinit var mStateHelper: StatusLayoutObserver
    lateinit var controller: CommentDetailController
    lateinit var modelBuildListener: CommentResultListener
    lateinit var loadMoreListener: CommentDialogLoadMoreListener

    /**
     * Missing arguments throw at the !! on first read, while a missing "type" key reads as 0 and
     * so gets the default book title.
     */
    private val commentType by lazy { arguments?.getInt("type")!! }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CommentDialogBinding {
        return CommentDialogBinding.bind(inflater.inflate(R.layout.dialog_comment_detail, container, false))
    }

    /**
     * Read from the "background_alpha" key, and false when arguments or the key are missing;
     * onStart is the only reader.
     */
    private val fullscreen by lazy { arguments?.getBoolean("background_alpha") ?: false }

    override fun setupViews() {
        // The binding must already exist, so this runs only after inflateBinding.
        val binding = binding!!
        binding.layout.background = ContextCompat.getDrawable(
            requireContext(),
            if (!isNightMode()) R.drawable.bg_comment_dialog else R.drawable.bg_comment_dialog_night
        )

        binding.dialogTitle.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (!isNightMode()) R.color.color_333333 else R.color.color_CCFFFFFF
            )
        )

        binding.divider.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (!isNightMode()) R.color.color_E7E7E7 else R.color.color_1afff
            )
        )

        binding.commentRoot.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (!isNightMode()) R.color.color_F6F6F6 else R.color.color_505050
            )
        )

        binding.input.background = ContextCompat.getDrawable(
            requireContext(),
            if (!isNightMode()) R.drawable.bg_dialog_comment_list_edit_input else R.drawable.bg_dialog_comment_list_edit_input_night
        )

        binding.postButton.background = ContextCompat.getDrawable(
            requireContext(),
            if (!isNightMode()) R.drawable.bg_proofread_dialog_submit else R.drawable.bg_proofread_dialog_submit_night
        )

        // 2: chapter, 5: paragraph, anything else: book
        binding.dialogTitle.text = when (commentType) {
            2 -> resources.getString(R.string.chapter_comment_details)
            5 -> resources.getString(R.string.paragraph_comment_details)
            else -> resources.getString(R.string.comment_details)
        }

        // Bound to viewLifecycleOwner rather than the fragment, so it follows the view's
        // lifecycle, which can end before the dialog's does.
        val stateHelper = StatusLayoutObserver(binding.statusLayout)
        stateHelper.bindLifecycle(viewLifecycleOwner)

        // The empty style's icon and text colour follow the same night-mode switch as the views
        // above.
        stateHelper.showEmptyStyled(
            getString(R.string.there_is_nothing),
            if (isNightMode()) R.drawable.img_list_empty_state_night else R.drawable.img_list_empty_state,
            Color.parseColor(if (isNightMode()) "#CCFFFFFF" else "#333333")
        )
        // The retry action gets this dialog, so it can act on the dialog's fields.
        stateHelper.showRetryError(getString(R.string.something_went_wrong), CommentDialogClickListener(this, 0))
        // Stored only after the empty and error styles are set, so later users of mStateHelper get
        // a fully configured helper.
        mStateHelper = stateHelper

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        controller = CommentDetailController().apply {
            setNightMode(this@CommentDetailDialog.isNightMode())
            // 更多
            bookCommentMoreClick = (BookCommentMoreClickListener(this@CommentDetailDialog, 1))
            setOnEpoxyItemClickedListener(BookDetailClickListener2(this@CommentDetailDialog, 1))
            // 回复
            bookCommentReplyClick = (x_2(this@CommentDetailDialog, 8))
        }

        // Kept in a field, not as a local, so the same instance stays reachable after being
        // registered.
        modelBuildListener = CommentResultListener(this, 0)
        controller.addModelBuildListener(modelBuildListener)

        binding.commentList.layoutManager = LinearLayoutManager(requireContext())
        binding.commentList.adapter = controller.adapter
        // With no item animator, item changes are applied without animation.
        binding.commentList.itemAnimator = null

        // The manager set above is reused, so the scroll listener and the list share one
        // LinearLayoutManager.
        val layoutManager = binding.commentList.layoutManager ?: LinearLayoutManager(requireContext())

        loadMoreListener = CommentDialogLoadMoreListener(this, layoutManager, 0)

        binding.commentList.addOnScrollListener(loadMoreListener)

        binding.commentRoot.setOnClickListener(CommentDialogClickListener(this, 2))

        // Every subscription is added to disposables and handled on the main thread, because the
        // handlers receive the dialog and can touch its views; blockSubject and unfollowSubject
        // pass the handler to subscribe, and the others run it in doOnNext.
        disposables.add(
            viewModel.blockSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommentConsumerAdapter(CommentResultHandler(this, 0), 9))
        )

        disposables.add(
            viewModel.reloadSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(CommentConsumerAdapter(CommentResultHandler(this, 5), 10))
                .subscribe()
        )

        disposables.add(
            viewModel.reportSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(CommentConsumerAdapter(CommentResultHandler(this, 6), 11))
                .subscribe()
        )

        disposables.add(
            viewModel.resultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(CommentConsumerAdapter(CommentResultHandler(this, 1), 5))
                .subscribe()
        )

        disposables.add(
            viewModel.showSubject.hide()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(CommentConsumerAdapter(CommentResultHandler(this, 2), 6))
                .subscribe()
        )

        disposables.add(
            viewModel.unfollowSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommentConsumerAdapter(CommentResultHandler(this, 3), 7))
        )

        disposables.add(
            viewModel.followSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(CommentConsumerAdapter(CommentResultHandler(this, 4), 8))
                .subscribe()
        )
    }

    // Runs starter when logged in, otherwise opens the login screen
    fun requireLogin(starter: () -> Any?) {
        // A count above zero is treated as logged in, and only then does starter run.
        if (AppGlobals.getCount() > 0) {
            starter()
            return
        }
        // On this path starter is never called, and the login screen is started with request code
        // 2020.
        startActivityForResult(LoginActivity.loginIntent(requireContext()), 2020)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the status layout reference and releasing the controller lets the destroyed
        // view be let go while the fragment itself lives on.
        mStateHelper.statusLayout = null
        controller.release()
    }

    fun isNightMode(): Boolean {
        return nightMode
    }

    override fun onStart() {
        super.onStart()
        // remove the dim and make the window background transparent
        val window = dialog?.window
        // Nothing changes unless the dialog has a window and "background_alpha" was true;
        // otherwise the default dim and background stay.
        if (window != null && fullscreen) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
