/*
 * Bottom-sheet dialog that lists comments for a book chapter or paragraph, styled for day or night
 * mode from its arguments. setupViews builds a CommentDetailController, hooks up its click
 * callbacks and a model-build listener, attaches its adapter to the list with a load-more scroll
 * listener, and subscribes each view-model stream into the inherited disposables. Arguments and
 * helpers are lazy and resolved on first access, so the arguments bundle must be set before any of
 * them is read. onDestroyView releases the controller and status layout that setupViews created,
 * so setupViews must have run first.
 */
package com.briveto.app.ui.comment.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.x_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.ReaderEventListener
import comments.CommentsViewModel
import comments.CommentsViewModelFactory
import comments.ReplyConfig
import app.comment.Comment
import com.briveto.app.ui.login.LoginActivity
import com.obvevel.app.R
import com.briveto.app.BaseBottomSheetFragment
import com.briveto.app.ui.bookdetail.BookDetailClickListener2
import com.briveto.app.ui.comment.CommentConsumerAdapter
import com.briveto.app.ui.comment.CommentDetailController
import app.core2.AppGlobals
import app.binding.PostCommentDialogBinding
import replytitle.CommentDetailReplyTitle
import app.ui.status.StatusLayoutObserver
import app.db.tasks.DialogLambda
import app.util4.AppUtils
import app.wrapper.TaggedWrapper
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

class CommentListDialogFragment :
    BaseBottomSheetFragment<PostCommentDialogBinding>() {

    /**
     * Argument keys that the lazy properties below read from the arguments bundle;
     * FLAG_LOGIN_REQUEST is the request code requireLogin passes when it starts the login screen.
     */
    companion object {

        const val DIALOG_CHAPTER_PARAM_BOOK_ID = "book_id"
        const val DIALOG_CHAPTER_PARAM_CHAPTER_ID = "chapter_id"
        const val DIALOG_PARAM_COMMENT_TYPE = "type"
        const val DIALOG_PARAM_COMMENT_REPLAY_COUNT = "replyCount"
        const val DIALOG_PARAM_NIGHT_MODE = "night_mode"
        const val DIALOG_PARAM_COMMENT_TITLE = "comment_title"
        const val DIALOG_PARAM_COMMENT_SUBTITLE = "comment_subtitle"
        const val DIALOG_PARAM_COMMENT_REPLAY_ID = "replyId"
        const val DIALOG_PARAM_COMMENT_CHAPTER_INDEX = "chapterIndex"
        const val DIALOG_PARAM_COMMENT_PARAGRAPH_INDEX = "index_of_paragraph"
        const val DIALOG_PARAM_COMMENT_PARAGRAPH_COUNT = "paragraphCount"

        //flag
        const val FLAG_LOGIN_REQUEST = 2020
    }

    /**
     * Kept in a field so that BuildListenerRemover can later remove the same instance that
     * setupViews added to the controller.
     */
    var buildListener: CommentResultListener? = null
    @Suppress("UNCHECKED_CAST")
    val commentList: MutableList<Comment> by lazy(
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.s_2(22) as () -> MutableList<Comment>
    )
    /**
     * Each argument property reads its key once, on first access. requireArguments throws if the
     * fragment has no arguments, and a missing key gives 0, false or null.
     */
    val chapterIndex: Int by lazy { requireArguments().getInt(DIALOG_PARAM_COMMENT_CHAPTER_INDEX) }
    /**
     * Built on first access through CommentDetailArgumentProvider kind 4. setupViews reads its
     * subjects while subscribing, so the view model exists from then on.
     */
    val viewModel: CommentsViewModel by lazy { CommentDetailArgumentProvider(this, 4)() as CommentsViewModel }
    val viewModelConfig: ReplyConfig by lazy { CommentDetailArgumentProvider(this, 3)() as ReplyConfig }
    // Posted after a model build, it removes buildListener again (CommentResultListener kind 1).
    val removerLazy = lazy { CommentDetailArgumentProvider(this, 2)() as Runnable }
    val bookId: Int by lazy { requireArguments().getInt(DIALOG_CHAPTER_PARAM_BOOK_ID) }
    val commentType: Int by lazy { requireArguments().getInt(DIALOG_PARAM_COMMENT_TYPE) }
    val chapterId: Int by lazy { requireArguments().getInt(DIALOG_CHAPTER_PARAM_CHAPTER_ID) }
    val replyCount: Int by lazy { requireArguments().getInt(DIALOG_PARAM_COMMENT_REPLAY_COUNT) }
    val paragraphIndex: Int by lazy { requireArguments().getInt(DIALOG_PARAM_COMMENT_PARAGRAPH_INDEX) }
    val replyId: Int by lazy { requireArguments().getInt(DIALOG_PARAM_COMMENT_REPLAY_ID) }
    val isNightMode: Boolean by lazy { requireArguments().getBoolean(DIALOG_PARAM_NIGHT_MODE) }
    val commentTitle: String? by lazy { requireArguments().getString(DIALOG_PARAM_COMMENT_TITLE) }
    val commentSubtitle: String? by lazy { requireArguments().getString(DIALOG_PARAM_COMMENT_SUBTITLE) }
    val paragraphCount: Int by lazy { requireArguments().getInt(DIALOG_PARAM_COMMENT_PARAGRAPH_COUNT) }
    // The reader's keys the reply detail is opened with (CommentDetailActionHandler kind 3): the paragraph and the author flag.
    val paragraphId: Int by lazy { CommentDetailArgumentProvider(this, 9)() as Int }
    val isAuthor: Boolean by lazy { CommentDetailArgumentProvider(this, 10)() as Boolean }
    /**
     * Assigned in setupViews and read by onDestroyView and BuildListenerRemover, so both need
     * setupViews to have run first, or the lateinit access throws.
     */
    lateinit var controller: CommentDetailController
    /**
     * Assigned in setupViews; onDestroyView clears its status layout.
     */
    lateinit var mStateHelper: StatusLayoutObserver
    var loadingView: CommentDialogListener? = null
    /**
     * Created in setupViews with the list's layout manager and added to the list as its scroll
     * listener.
     */
    lateinit var scrollListener: CommentDialogLoadMoreListener
    var bindingHelper: ReaderEventListener? = null
    var commentRepo: TaggedWrapper? = null
    var paragraphRepo: CommentDetailReplyTitle? = null


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PostCommentDialogBinding {
        // Inflated with attachToRoot false, and the binding is bound to that new root view.
        return PostCommentDialogBinding.bind(inflater.inflate(R.layout.dialog_comment_list, container, false))
    }

    override fun setupViews() {
        // The !! throws if the base class has no binding at this point.
        val binding = binding!!
        val dialogRoot = binding.dialogRoot
        // Every styled view below picks its day or night resource from isNightMode, so one
        // argument switches the whole palette.
        dialogRoot.background = ContextCompat.getDrawable(requireContext(), if (!isNightMode) R.drawable.bg_comment_dialog else R.drawable.bg_comment_dialog_night)

        val dialogTitle = binding.dialogTitle
        dialogTitle.setTextColor(ContextCompat.getColor(requireContext(), if (!isNightMode) R.color.color_333333 else R.color.color_CCFFFFFF))

        val divider = binding.divider
        divider.setBackgroundColor(ContextCompat.getColor(requireContext(), if (!isNightMode) R.color.color_E7E7E7 else R.color.color_1afff))

        val commentRoot = binding.commentRoot
        commentRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), if (!isNightMode) R.color.color_F6F6F6 else R.color.color_505050))

        val inputText = binding.inputText
        inputText.background = ContextCompat.getDrawable(requireContext(), if (!isNightMode) R.drawable.bg_dialog_comment_list_edit_input else R.drawable.bg_dialog_comment_list_edit_input_night)

        val postButton = binding.postButton
        postButton.background = ContextCompat.getDrawable(requireContext(), if (!isNightMode) R.drawable.bg_proofread_dialog_submit else R.drawable.bg_proofread_dialog_submit_night)
        // Only types 2 (chapter) and 5 (paragraph) set the title and input text; any other type
        // keeps the text from the layout.
        when (commentType) {
            2 -> {
                binding.dialogTitle.text = resources.getString(R.string.comment_chapter)
                binding.inputText.text = resources.getString(R.string.post_chapter_comments)
            }
            5 -> {
                binding.dialogTitle.text = resources.getString(R.string.paragraph_comment)
                binding.inputText.text = resources.getString(R.string.post_paragraph_comments)
            }
        }

        // The observer is tied to the view lifecycle, and its empty and error states are styled
        // for night mode; retry is routed to CommentDetailClickListener kind 0.
        val statusLayoutHelper = StatusLayoutObserver(binding.statusLayout)
        statusLayoutHelper.bindLifecycle(viewLifecycleOwner)
        val emptyImgRes = if (isNightMode) {
            R.drawable.img_list_empty_state_night
        } else {
            R.drawable.img_list_empty_state
        }
        statusLayoutHelper.showEmptyStyled(
            getString(R.string.there_is_nothing), emptyImgRes,
            Color.parseColor( if (isNightMode) "#CCFFFFFF" else "#333333")
        )
        statusLayoutHelper.showRetryError(
            getString(R.string.something_went_wrong),
            CommentDetailClickListener(this, 0)
        )
        // Kept in a field so onDestroyView can clear its status layout.
        mStateHelper = statusLayoutHelper
        // The close icon is rotated 270 degrees before its click handler, kind 1, is attached.
        binding.closeButton.rotation = 270f
        binding.closeButton.setOnClickListener(
            CommentDetailClickListener(this, 1)
        )
        // Each controller callback (more, item, reply and detail clicks) is given a handler built
        // with this fragment and a number that picks its behavior.
        val commentDetailController = CommentDetailController()
        commentDetailController.setNightMode(isNightMode)
        commentDetailController.bookCommentMoreClick = (
            DialogLambda(this, 2)
        )
        commentDetailController.setOnEpoxyItemClickedListener(
            BookDetailClickListener2(this, 2)
        )
        commentDetailController.bookCommentReplyClick = (
            x_2(this, 9)
        )
        commentDetailController.bookCommentDetailClick = (
            CommentDetailActionHandler(this, 3)
        )

        controller = commentDetailController
        // Saved in the field before it is added, so BuildListenerRemover removes this exact
        // instance.
        val buildListener = CommentResultListener(this, 1)
        this.buildListener = buildListener
        commentDetailController.addModelBuildListener(buildListener)
        val commentList = binding.commentList
        commentList.layoutManager = LinearLayoutManager(requireContext())
        commentList.adapter = controller.adapter
        // With no item animator, rebuilt rows change in place without animations.
        commentList.itemAnimator = null

        // The list was just given a LinearLayoutManager, so the scroll listener receives that same
        // manager; the fallback applies only if none is set.
        var layoutManager = binding.commentList.layoutManager
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(requireContext())
        }
        this.scrollListener =
            CommentDialogLoadMoreListener(this, layoutManager, 1)
        commentList.addOnScrollListener(this.scrollListener)
        // A tap on the comment input area goes to CommentDetailClickListener kind 2.
        binding.commentRoot.setOnClickListener(
            CommentDetailClickListener(this, 2)
        )


        // Each view-model stream below is observed on AndroidSchedulers.mainThread(). Its
        // subscription is added to disposables, so all of them end together with that container.
        val blockSubject = viewModel.blockSubject
        // hide() exposes the subject only as an Observable, so subscribers cannot push items into
        // it.
        val blocks =
            blockSubject.hide().observeOn(AndroidSchedulers.mainThread())

        val logger = CommentDetailActionHandler(this, 0)
        val consumer = CommentConsumerAdapter(logger, 16)
        val errorConsumer = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
        // Unlike most streams below, this one passes the consumer straight to subscribe rather
        // than through doOnNext; each item still reaches the consumer.
        disposables.add(
            blocks.subscribe(consumer)
        )

        val loadingState = viewModel.loadingState
        val loadingStates = loadingState.hide().observeOn(AndroidSchedulers.mainThread())

        val logger2 = CommentDetailActionHandler(this, 6)
        val consumer2 = CommentConsumerAdapter(logger2, 17)
        this.disposables.add(
            loadingStates.doOnNext(consumer2).subscribe()
        )

        val refreshState = viewModel.refreshState
        val refreshStates = refreshState.hide().observeOn(AndroidSchedulers.mainThread())

        val logger3 = CommentDetailActionHandler(this, 7)
        val consumer3 = CommentConsumerAdapter(logger3, 18)
        this.disposables.add(
            refreshStates.doOnNext(consumer3).subscribe()
        )

        val resultSubject = viewModel.resultSubject
        val results = resultSubject.hide().observeOn(AndroidSchedulers.mainThread())

        val logger4 = CommentDetailActionHandler(this, 1)
        val consumer4 = CommentConsumerAdapter(logger4, 12)
        this.disposables.add(
            results.doOnNext(consumer4).subscribe()
        )

        val showSubject = viewModel.showSubject
        // The show stream is debounced, so when pairs from PostCommentAction arrive in quick
        // succession, only the last one after a quiet gap reaches the handler.
        val debounce = showSubject.hide().debounce(
            1000L,
            TimeUnit.MICROSECONDS
        ).observeOn(AndroidSchedulers.mainThread())

        val logger5 = CommentDetailActionHandler(this, 2)
        val consumer5 = CommentConsumerAdapter(logger5, 13)
        this.disposables.add(
            debounce.doOnNext(consumer5).subscribe()
        )

        val unfollowSubject = viewModel.unfollowSubject
        val unfollows = unfollowSubject.hide().observeOn(AndroidSchedulers.mainThread())

        val logger6 = CommentDetailActionHandler(this, 4)
        val consumer6 = CommentConsumerAdapter(logger6, 14)
        this.disposables.add(
            unfollows.subscribe(consumer6)
        )

        val followSubject = viewModel.followSubject
        val follows = followSubject.hide().observeOn(AndroidSchedulers.mainThread())

        val logger7 = CommentDetailActionHandler(this, 5)
        val consumer7 = CommentConsumerAdapter(logger7, 15)
        this.disposables.add(
            follows.doOnNext(consumer7).subscribe()
        )
    }

    /**
     * Both lateinit fields must have been set by setupViews, or this throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mStateHelper.statusLayout = null
        controller.release()
    }

    /**
     * Runs starter only for a positive AppGlobals.UserId. With 0 or less, it opens the login
     * screen for a result under FLAG_LOGIN_REQUEST (2020), and starter is not run here.
     */
    fun requireLogin(starter: () -> Any?) {
        if (AppGlobals.UserId > 0) {
            starter()
        } else {
            startActivityForResult(
                LoginActivity.loginIntent(
                    requireContext()
                ), FLAG_LOGIN_REQUEST
            )
        }
    }
}
