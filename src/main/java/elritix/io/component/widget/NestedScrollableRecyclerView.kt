package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView inside another scrolling container: while a touch starts on it and it can still
 * scroll (either way), the parents are asked not to take the touch.
 */
class NestedScrollableRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            val canScroll = canScrollHorizontally(1) || canScrollHorizontally(-1) ||
                canScrollVertically(1) || canScrollVertically(-1)
            parent?.requestDisallowInterceptTouchEvent(canScroll)
        }
        return super.onInterceptTouchEvent(e)
    }
}
