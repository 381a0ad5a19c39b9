/*
 * Gives each list item fixed spacing: 20 dp on the left and right, a bottom gap, and a top gap on
 * the first item only while the host fragment's filter group is not visible. moreType 0 uses 14 dp
 * and expects a GenreListFragment. Any other value uses 15 dp and expects a TagBookListFragment,
 * and the cast throws if the fragment is the other kind.
 */
package app.home.listeners

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.util6.CommonUtils
import com.briveto.app.BaseFragment
import tagbook.ui.TagBookListFragment

class GenreItemDecoration(private val fragment: BaseFragment<*>, private val moreType: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        when (moreType) {
            0 -> {
                if (parent.getChildAdapterPosition(view) == 0 && (fragment as GenreListFragment).binding!!.filterGroup.visibility != View.VISIBLE) {
                    outRect.top = CommonUtils.dpToPixels(14f).toInt()
                }
                outRect.bottom = CommonUtils.dpToPixels(14f).toInt()
                outRect.left = CommonUtils.dpToPixels(20f).toInt()
                outRect.right = CommonUtils.dpToPixels(20f).toInt()
            }
            else -> {
                // Unlike the 0 branch, this branch first lets the base class zero the offsets and
                // then sets its own.
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildAdapterPosition(view) == 0 && (fragment as TagBookListFragment).binding!!.filterGroup.visibility != View.VISIBLE) {
                    outRect.top = CommonUtils.dpToPixels(15f).toInt()
                }
                outRect.bottom = CommonUtils.dpToPixels(15f).toInt()
                outRect.left = CommonUtils.dpToPixels(20f).toInt()
                outRect.right = CommonUtils.dpToPixels(20f).toInt()
            }
        }

    }
}
