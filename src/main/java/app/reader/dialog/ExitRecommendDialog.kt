/*
 * Bottom-anchored dialog that offers books to read when the user leaves the reader. setupViews
 * fills two ViewPager2s with the same book list and reports one show event for the dialog and one
 * for each book. It then starts the book pager at position 30 and sets currentBook from that
 * position. exitRecommendBooks must be assigned before the views are set up; if it is not,
 * setupViews does nothing and no button gets a listener.
 */
package app.reader.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.binding.ReaderDialog
import app.model.ExitReaderRecommend
import app.model.ExitReaderRecommendBook
import app.util3.AppUtils
import com.obvevel.app.R
import com.briveto.app.BaseDialogFragment
import com.xm.analytics.SensorsEvents
import org.json.JSONObject

/**
 * @Description  [离开阅读页推荐弹窗]
 */
class ExitRecommendDialog : BaseDialogFragment<ReaderDialog>() {
    /**
     * setupViews checks isInitialized and skips all setup when this has not been assigned.
     */
    lateinit var exitRecommendBooks: ExitReaderRecommend
    var currentBook: ExitReaderRecommendBook? = null
    /**
     * chapterCode and bookId describe the book being left, and each analytics event in this dialog
     * carries them.
     */
    var chapterCode = 0
    var bookId = 0
    var onExit: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null
    /** The two pagers follow each other: set while one moves the other. */
    var exposed = false
    var hasShownRecommend = false
    /**
     * Receives the chosen book id, either from a tap on a pager item or from read-now; the dialog
     * is dismissed right after.
     */
    var stateHolder: ((Int) -> Unit)? = null
    /**
     * Converted once and used as the left and right padding of the inner RecyclerView; with
     * clipToPadding off, the neighbouring pages show in that padding.
     */
    val startPadding: Float by lazy { AppUtils.dpToPx(16f) }
    val endPadding: Float by lazy { AppUtils.dpToPx(16f) }
    val pageSpacing: Float by lazy { AppUtils.dpToPx(8f) }
    val pageTransformer = CarouselPageTransformer(this, 0)
    val recommendAdapter: ExitRecommendBookAdapter by lazy {
        ExitRecommendBookAdapter()
    }
    val indicatorAdapter: ExitRecommendBookInfoAdapter by lazy {
        ExitRecommendBookInfoAdapter()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ReaderDialog.bind(inflater.inflate(R.layout.dialog_exit_reader_recommend, container, false))

    override fun setupViews() {
        if (this::exitRecommendBooks.isInitialized) {
            val params = JSONObject()
            params.put("book_id", bookId)
            params.put("chapter_code", chapterCode)
            params.put("source", 2)
            SensorsEvents.sdkInstance?.track("stop_read_recommend_show", params)
            // Adapters and per-item show events are set up only when there is at least one book.
            if (exitRecommendBooks.list.isNotEmpty()) {
                exitRecommendBooks.list.forEachIndexed { index, _ ->
                    SensorsEvents.trackItemShow(index, index, recommendId = null, page = "stop_read", rankingType = null, bookId = exitRecommendBooks.list[index].bookId.toString(), rankingId = null, rankingScope = null)
                }
                binding!!.bookPager.run {
                    setPageTransformer(CompositePageTransformer().apply {
                        addTransformer(pageTransformer)
                    })
                    // Keeps three pages on each side of the current one attached, so the padded
                    // edges have neighbours to draw.
                    offscreenPageLimit = 3
                    // 设置ViewPager2内部RecyclerView的左右内边距，并允许内容绘制到内边距区域
                    (getChildAt(0) as RecyclerView).run {
                        setPadding(startPadding.toInt(), 0, endPadding.toInt(), 0)
                        clipToPadding = false
                    }
                    setPageTransformer(CompositePageTransformer().apply {
                        addTransformer(pageTransformer)
                    })
                    offscreenPageLimit = 3
                }
                binding!!.bookPager.adapter = recommendAdapter
                binding!!.bookInfoPager.adapter = indicatorAdapter
                // Both pagers get the same list, so a page position means the same book in each
                // pager.
                recommendAdapter.items = exitRecommendBooks.list
                recommendAdapter.notifyDataSetChanged()
                indicatorAdapter.items = exitRecommendBooks.list
                indicatorAdapter.notifyDataSetChanged()
            }
            recommendAdapter.clickListener = {
                stateHolder?.invoke(it.bookId)
                dismiss()
            }
            binding!!.bookPager.registerOnPageChangeCallback(pageCallback)
            binding!!.bookInfoPager.registerOnPageChangeCallback(indicatorCallback)

            // The jump is made without animation, and the book index wraps by the list size: with
            // 4 books, position 30 maps to index 30 % 4 = 2.
            val currentPosition = 30
            binding!!.bookPager.setCurrentItem(currentPosition, false)
            currentBook = exitRecommendBooks.list[currentPosition % exitRecommendBooks.list.size]
            SensorsEvents.trackStopReadRecommendView(bookId, chapterCode, currentBook!!.bookId)

            // 设置按钮点击事件
            binding!!.readNow.setOnClickListener {
                stateHolder?.invoke(currentBook!!.bookId)
                dismiss()
                SensorsEvents.trackStopReadRecommendClick(bookId, chapterCode, currentBook!!.bookId, true)
            }
            // Exit and close report the exit and close the dialog; exit also leaves the reader.
            binding!!.exitReader.setOnClickListener {
                ExitDialogClickListener(this, 1).onClick(it)
            }
            binding!!.closeButton.setOnClickListener {
                ExitDialogClickListener(this, 2).onClick(it)
            }
        }
    }

    /** The book pager moves the info pager to the same page; the info pager reports the book and moves the book pager. */
    val pageCallback = ExitRecommendPageCallback(this, 0)

    val indicatorCallback = ExitRecommendPageCallback(this, 1)

    /** Leaving through the dialog's exit or close button: the dialog closes. */
    fun reportExit() {
        // invoke returns Unit, which is non-null, so dismiss runs only when onClose is null; when
        // onClose is set, the dialog stays open unless onClose closes it.
        onClose?.invoke() ?: dismiss()
    }

    override fun onDestroyView() {
        // Both callbacks are unregistered before super.onDestroyView, while the binding can still
        // be reached; both were built with this dialog.
        binding!!.bookPager.unregisterOnPageChangeCallback(pageCallback)
        binding!!.bookInfoPager.unregisterOnPageChangeCallback(indicatorCallback)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = requireContext().resources.displayMetrics
        dialog?.window?.apply {
            val attributes = attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            // For example, a 2000 px tall screen gives a 1660 px tall window that is full width
            // and pinned to the bottom.
            attributes.height = (displayMetrics.heightPixels * 0.83f).toInt() // 屏幕高度的83%
            attributes.gravity = Gravity.BOTTOM // 底部对齐
            attributes.windowAnimations = R.style.dialogAnim // 对话框动画
            setAttributes(attributes)
        }
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }
}
