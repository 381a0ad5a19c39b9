/*
 * Shows a horizontally paged list of images, one per page, loaded with Glide, with a row of dots
 * over the bottom edge marking the selected page. showPages, or setData for operation holders,
 * replaces the pages and rebuilds the dots. The page change callback keeps the dots and the
 * optional position listener in step with the pager. While the view is attached, a self-reposting
 * runnable moves to the next page every five seconds, wrapping back to the first. A click passes
 * the page index and its operation to the item click listener.
 */
package elritix.io.component.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.listener.OperationListener
import com.bumptech.glide.Glide
import com.briveto.app.ui.library.ActOperationHolder

/**
 * Pages through operation images, one a page, moving on by itself every five seconds while shown,
 * with a row of dots at the bottom marking the page. A click hands the page's operation to the
 * item click listener.
 */
open class BannerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /** The images' placeholder while loading and the drawable shown when one fails. */
    open class Banner {
        /**
         * These are resource ids. 0 means unset, and the bind step then leaves the placeholder or
         * error off the request.
         */
        var placeholderResId = 0
        var errorDrawable = 0
    }

    open val banner = Banner()
    val indicatorView = LinearLayout(context)

    private val pager = ViewPager2(context)
    private var items: List<Any> = emptyList()
    private var itemClickListener: OperationListener? = null
    private var indicatorListener: ((Int) -> Unit)? = null
    /**
     * Six dp in pixels, used for dot width, height, spacing and bottom margin. At density 3 this
     * is 18 px, giving 9 px of margin on each side of a dot.
     */
    private val dotSize = (6 * resources.displayMetrics.density).toInt()

    private val autoPlay = object : Runnable {
        override fun run() {
            // For example, with three pages at index 2 the next page is (2 + 1) % 3 = 0. With zero
            // or one page nothing moves, but the runnable still reposts, so pages set later by
            // showPages also advance.
            if (items.size > 1) pager.currentItem = (pager.currentItem + 1) % items.size
            postDelayed(this, INTERVAL)
        }
    }

    init {
        pager.adapter = PageAdapter()
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The dots are added after the pager so the FrameLayout draws them on top of the images.
        addView(indicatorView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply { bottomMargin = dotSize })
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                markDot(position)
                indicatorListener?.invoke(position)
            }
        })
    }

    /** The page shown now. */
    val currentIndex: Int
        get() = pager.currentItem

    fun setData(list: List<ActOperationHolder>) {
        showPages(list)
    }

    /** The image a page shows and the operation its click hands on. */
    protected open fun imageOf(page: Any): String = (page as ActOperationHolder).image

    protected open fun operationOf(page: Any): Any? = (page as ActOperationHolder).act

    protected fun showPages(list: List<Any>) {
        items = list
        pager.adapter?.notifyDataSetChanged()
        indicatorView.removeAllViews()
        repeat(list.size) {
            indicatorView.addView(ImageView(context), LinearLayout.LayoutParams(dotSize, dotSize).apply {
                marginStart = dotSize / 2
                marginEnd = dotSize / 2
            })
        }
        // The pager's callback fires only when the selection changes, so the first dot is also
        // marked directly, for the case where the pager was already at 0.
        pager.setCurrentItem(0, false)
        markDot(0)
    }

    fun setOnItemClickListener(listener: OperationListener?) {
        itemClickListener = listener
    }

    fun setOnIndicatorPositionChangedListener(listener: (Int) -> Unit) {
        indicatorListener = listener
    }

    private fun markDot(position: Int) {
        for (i in 0 until indicatorView.childCount) {
            (indicatorView.getChildAt(i) as ImageView).setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) 0xFFFFFFFF.toInt() else 0x7BFFFFFF)
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing the runnable first stops a repeated attach from leaving two loops posted, which
        // would advance pages twice as often.
        removeCallbacks(autoPlay)
        postDelayed(autoPlay, INTERVAL)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(autoPlay)
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            val item = items[position]
            var request = Glide.with(image).load(imageOf(item))
            if (banner.placeholderResId != 0) request = request.placeholder(banner.placeholderResId)
            if (banner.errorDrawable != 0) request = request.error(banner.errorDrawable)
            request.into(image)
            image.setOnClickListener {
                // The position is read at click time rather than at bind time, so a holder that
                // was reused or shifted reports its current page. NO_POSITION, seen while the
                // adapter is updating, is ignored.
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) itemClickListener?.onOperationClick(index, operationOf(items[index]))
            }
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        private const val INTERVAL = 5000L
    }
}
