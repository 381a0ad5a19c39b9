package app.reader.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.y_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.binding.ReaderDialog
import app.framework.common.ui.reader_group.WelvaNoLazy
import app.model.ExitReaderRecommend
import app.model.ExitReaderRecommendBook
import com.obvevel.app.R
import com.briveto.app.BaseDialogFragment
import com.xm.analytics.SensorsEvents
import org.json.JSONObject

/**
 * @Description  [离开阅读页推荐弹窗]
 */
class ExitRecommendDialog : BaseDialogFragment<ReaderDialog>() {
    lateinit var exitRecommendBooks: ExitReaderRecommend
    var currentBook: ExitReaderRecommendBook? = null
    var chapterCode = 0
    var bookId = 0
    var welvaNo: WelvaNoLazy? = null
    var hasShownRecommend = false
    var stateHolder: y_2? = null
    val startPadding: Float by lazy { dp2px(16f) }
    val endPadding: Float by lazy { dp2px(16f) }
    val pageSpacing: Float by lazy { dp2px(8f) }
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
        // Without exitRecommendBooks set before the dialog shows, nothing is bound, tracked or
        // clickable, and only the bare layout appears.
        if (this::exitRecommendBooks.isInitialized) {
            val params = JSONObject()
            params.put("book_id", bookId)
            params.put("chapter_code", chapterCode)
            params.put("source", 2)
            SensorsEvents.sdkInstance?.track("stop_read_recommend_show", params)
            if (exitRecommendBooks.list.isNotEmpty()) {
                // One item-show event is sent per book, with its list index, up front, before the
                // user has paged to it.
                exitRecommendBooks.list.forEachIndexed { index, _ ->
                    SensorsEvents.trackItemShow(index, "stop_read", bookId = exitRecommendBooks.list[index].bookId.toString())
                }
                binding.bookPager.run {
                    setPageTransformer(CompositePageTransformer().apply {
                        addTransformer(pageTransformer)
                    })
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
                binding.bookPager.adapter = recommendAdapter
                binding.bookInfoPager.adapter = indicatorAdapter
                recommendAdapter.items = exitRecommendBooks.list
                recommendAdapter.notifyDataSetChanged()
                indicatorAdapter.items = exitRecommendBooks.list
                indicatorAdapter.notifyDataSetChanged()
            }
            recommendAdapter.clickListener = {
                stateHolder?.setValue()
                dismissDialog(false, false)
            }
            binding.bookPager.registerOnPageChangeCallback(pageCallback)
            binding.bookInfoPager.registerOnPageChangeCallback(indicatorCallback)

            // The pager opens on page 30, and every lookup maps a page to a book by page mod list
            // size; with 4 books, page 30 shows index 2. From here on the list must hold at least
            // one book, since its size is the divisor.
            val currentPosition = 30
            binding.bookPager.setCurrentItem(currentPosition, false)
            currentBook = exitRecommendBooks.list[currentPosition % exitRecommendBooks.list.size]
            // currentBook is set here, before any button can be clicked, so the !! in the read-now
            // handler always finds a value.
            SensorsEvents.trackStopReadRecommendView(bookId, chapterCode, currentBook!!.bookId)

            // 设置按钮点击事件
            binding.readNow.setOnClickListener {
                stateHolder?.setValue()
                dismissDialog(false, false)
                SensorsEvents.trackStopReadRecommendClick(bookId, chapterCode, currentBook!!.bookId, true)
            }
            // Exit and close both replay the read-now click, so all three dismiss the same way and
            // send the same click event.
            binding.exitReader.setOnClickListener {
                binding.readNow.performClick()
            }
            binding.closeButton.setOnClickListener {
                binding.readNow.performClick()
            }
        }
    }

    /**
     * Keeps the info pager on the same book as the book pager while scrolling, and reports each
     * newly selected book.
     */
    val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            binding.apply {
                bookInfoPager.currentItem = position % exitRecommendBooks.list.size
            }
        }

        override fun onPageSelected(position: Int) {
            currentBook = exitRecommendBooks.list[position % exitRecommendBooks.list.size]
            SensorsEvents.trackStopReadRecommendView(bookId, chapterCode, currentBook!!.bookId)
            SensorsEvents.trackItemShow(position % exitRecommendBooks.list.size, "stop_read", bookId = exitRecommendBooks.list[position % exitRecommendBooks.list.size].bookId.toString())
        }
    }

    val indicatorCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            val totalCount = exitRecommendBooks.list.size
            val actualPosition = position % totalCount
            // Fraction of the current info page already scrolled. Page index plus that fraction is
            // truncated, so the indicator moves in whole pageSpacing steps: index 2 scrolled
            // halfway gives 2.5, then 2, and shifts left by 2 × 8dp.
            val offsetPercent = positionOffsetPixels.toFloat() / indicatorAdapter.getPageWidth(actualPosition)
            val xOffset = (offsetPercent + actualPosition).toInt()
            binding.bookPager.currentItem = actualPosition
            binding.indicatorLayout.translationX = xOffset * -pageSpacing
        }
    }

    override fun onDestroyView() {
        // Callbacks are removed before super so binding can still be reached.
        binding.bookPager.unregisterOnPageChangeCallback(pageCallback)
        binding.bookInfoPager.unregisterOnPageChangeCallback(indicatorCallback)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = requireContext().resources.displayMetrics
        dialog?.window?.apply {
            val attributes = attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            // For example, a 2000px screen gives a 1660px window.
            attributes.height = (displayMetrics.heightPixels * 0.83f).toInt() // 屏幕高度的83%
            attributes.gravity = Gravity.BOTTOM // 底部对齐
            attributes.windowAnimations = R.style.dialogAnim // 对话框动画
            setAttributes(attributes)
        }
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }
}
