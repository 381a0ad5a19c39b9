/*
 * Adds spacing around RecyclerView items, using the layout style chosen by the integer type passed
 * at construction. getItemOffsets switches on that type. Some branches set fixed insets. Others
 * read the Epoxy model at the child's adapter position and pick insets by model class and by a
 * column index taken from a position field on the model. The column branches split outer and inner
 * gaps so that each cell's left plus right inset has the same total, which keeps column widths
 * equal. Type values with no branch of their own use a GridLayoutManager rule that computes the
 * same balance from the span count.
 */
package app.download

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.briveto.app.ui.search.SearchBookByNameItem_
import app.genre.models.GenreItemModel
/* waits on BookGridItem2 (exists nowhere)
import app.home.epoxy.BookGridItem2
*/
import app.home.epoxy.BookGridSmallItemModel
import app.home.epoxy.BookLikeItemModel
import app.home.epoxy.BookListItemModel
import app.home.epoxy.BookListLiteItemModel
import app.home.epoxy.HomeBannerItemModel
import app.home.epoxy.TopicStreamerItemModel
import app.ui.epoxy.DetailRecommendBookModel
import app.util6.dpToPixelsFloat
import app.util6.CommonUtils
import app.vip.models.VipPrivilegeGridItemModel

/**
 * type is a val, so each instance keeps one spacing style for its whole lifetime.
 */
class MultiTypeItemDecoration(val type: Int) : RecyclerView.ItemDecoration() {

    /**
     * RecyclerView calls this for each child during layout. Values are pixels from
     * dpToPixelsFloat, and toInt truncates them, so fractions of a pixel are dropped.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (type) {
            0 -> {
                // The base implementation sets outRect to all zeros, so only the fields assigned
                // after it are nonzero.
                super.getItemOffsets(outRect, view, parent, state)
                outRect.right = 20f.dpToPixelsFloat().toInt()
                outRect.bottom = 20f.dpToPixelsFloat().toInt()
            }

            1 -> {
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view with no
                // bound position. The check below skips those views and any adapter that is not an
                // EpoxyControllerAdapter, leaving outRect untouched in both cases.
                val position = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter as? EpoxyControllerAdapter
                if (position >= 0 && adapter != null) {
                    val model = adapter.getModelAtPosition(position)
                    if (model is DetailRecommendBookModel) {
                        // Four columns chosen by model.realPos. Each cell's left plus right is
                        // 22dp (20+2, 14+8, 8+14, 2+20), so widths match. Inner gaps are 2+14, 8+8
                        // and 14+2, all 16dp, and the edges are 20dp. For example, realPos 5 gives
                        // 5 % 4 = 1, so 14dp left and 8dp right.
                        when (model.realPos % 4) {
                            0 -> { // 最左边的12 + 8
                                outRect.set(20f.dpToPixelsFloat().toInt(), 0, 2f.dpToPixelsFloat().toInt(), 16f.dpToPixelsFloat().toInt())
                            }
                            1 -> { // 左中(间距12 + 2)
                                outRect.set(14f.dpToPixelsFloat().toInt(), 0, 8f.dpToPixelsFloat().toInt(), 16f.dpToPixelsFloat().toInt())
                            }
                            2 -> { // 右中
                                outRect.set(8f.dpToPixelsFloat().toInt(), 0, 14f.dpToPixelsFloat().toInt(), 16f.dpToPixelsFloat().toInt())
                            }
                            3 -> { //最后一个
                                outRect.set(2f.dpToPixelsFloat().toInt(), 0, 20f.dpToPixelsFloat().toInt(), 16f.dpToPixelsFloat().toInt())
                            }
                        }
                    }
                }
            }

            2 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Adapter position 0 keeps zero insets. Every later item gets 20dp on both sides
                // and 14dp above.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = 20f.dpToPixelsFloat().toInt()
                    outRect.right = 20f.dpToPixelsFloat().toInt()
                    outRect.top = 14f.dpToPixelsFloat().toInt()
                }
            }

            3 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // Every item gets 12dp top and 12dp right. Only position 0 adds 20dp on the left,
                // so the run starts 20dp from the edge with 12dp between neighbours.
                if (position != 0) {
                    outRect.top = 12f.dpToPixelsFloat().toInt()
                    outRect.right = 12f.dpToPixelsFloat().toInt()
                } else {
                    outRect.top = 12f.dpToPixelsFloat().toInt()
                    outRect.left = 20f.dpToPixelsFloat().toInt()
                    outRect.right = 12f.dpToPixelsFloat().toInt()
                }
            }

            4 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Two columns by adapter-position parity. Even positions get 10dp on the right and
                // odd positions 10dp on the left, so the middle gap is 20dp with no outer inset.
                // The halving happens after toInt, so an odd pixel count loses its remainder.
                // Example: 3 % 2 = 1 gives a left inset.
                val position = parent.getChildAdapterPosition(view) % 2
                outRect.bottom = 16f.dpToPixelsFloat().toInt()
                when (position) {
                    0 -> outRect.right = 20f.dpToPixelsFloat().toInt() / 2
                    else -> outRect.left = 20f.dpToPixelsFloat().toInt() / 2
                }
            }

            9 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Only the first item gets 14dp on top, while every item gets 14dp below, so items
                // end up 14dp apart.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 14f.dpToPixelsFloat().toInt()
                }
                outRect.bottom = 14f.dpToPixelsFloat().toInt()
                outRect.left = 20f.dpToPixelsFloat().toInt()
                outRect.right = 20f.dpToPixelsFloat().toInt()
            }
            10 -> {
                // Same pattern with 15dp. This branch does not call super, and it assigns top only
                // for position 0.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 15f.dpToPixelsFloat().toInt()
                }
                outRect.bottom = 15f.dpToPixelsFloat().toInt()
                outRect.left = 20f.dpToPixelsFloat().toInt()
                outRect.right = 12f.dpToPixelsFloat().toInt()
            }
            12 -> {
                val position = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter as? EpoxyControllerAdapter

                if (position >= 0 && adapter != null) {
                    val model = adapter.getModelAtPosition(position)
                    // A VipPrivilegeGridItemModel gets 20dp below. Any other model, an unbound
                    // position or a non-Epoxy adapter gets an empty rect.
                    when (model) {
                        is VipPrivilegeGridItemModel -> {
                            outRect.set(0, 0, 0, 20f.dpToPixelsFloat().toInt())
                        }
                        else -> {
                            outRect.setEmpty()
                        }
                    }
                } else {
                    outRect.setEmpty()
                }
            }
            5 -> {
                val position = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter as? EpoxyControllerAdapter

                if (position >= 0 && adapter != null) {
                    val model = adapter.getModelAtPosition(position)
                    when (model) {
                        is GenreItemModel -> {
                            // Two columns by position_Int parity. Each cell is 27dp horizontally
                            // (20+7, 7+20), the middle gap is 14dp, and there is 8dp above and
                            // 12dp below. Models of other classes get no assignment here.
                            if (model.position_Int % 2 == 0) {
                                outRect.set(20f.dpToPixelsFloat().toInt(), 8f.dpToPixelsFloat().toInt(), 7f.dpToPixelsFloat().toInt(), 12f.dpToPixelsFloat().toInt())
                            } else {
                                outRect.set(7f.dpToPixelsFloat().toInt(), 8f.dpToPixelsFloat().toInt(), 20f.dpToPixelsFloat().toInt(), 12f.dpToPixelsFloat().toInt())
                            }
                        }
                    }
                }
            }

            6 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter as? EpoxyControllerAdapter

                // position > 0 rules out -1 and also the first item, so position 0 always gets an
                // empty rect whatever its model.
                if (adapter != null && position > 0) {
                    val model = adapter.getModelAtPosition(position)
                    when (model) {
                        is SearchBookByNameItem_ -> {
                            // Adds 8dp above each SearchBookByNameItem_ after the first. The other
                            // sides stay at the zeros set by super.
                            outRect.top = 8f.dpToPixelsFloat().toInt()
                        }
                        else -> {
                            outRect.setEmpty()
                        }

                    }
                } else {
                    outRect.setEmpty()
                }
            }
            7 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Gives 20dp to the right of and below every item, the same insets as type 0.
                outRect.right = 20f.dpToPixelsFloat().toInt()
                outRect.bottom = 20f.dpToPixelsFloat().toInt()
            }
            14 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // 8dp on each side, so neighbours are 16dp apart and the outer edges are 8dp.
                outRect.right = CommonUtils.dpToPixels(8)
                outRect.left = CommonUtils.dpToPixels(8)
            }
            13 -> {
                // Same 8dp horizontal insets as type 14, with zero vertical spacing.
                super.getItemOffsets(outRect, view, parent, state)
                 outRect.right = CommonUtils.dpToPixels(8)
                 outRect.left = CommonUtils.dpToPixels(8)
            }
            8, 11 -> {
                // A mixed feed where each model class has its own insets. Grid columns come from
                // the model's realPos or realPos_Int rather than the adapter position, so rows of
                // other models placed earlier in the adapter do not shift the columns.
                val position = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter as? EpoxyControllerAdapter

                if (position >= 0 && adapter != null) {
                    val model = adapter.getModelAtPosition(position)
                    when (model) {
                        is TopicStreamerItemModel -> {
                            // Two columns: 20+10 and 10+20 give 30dp per cell and a 20dp middle
                            // gap, with 16dp above each row.
                            when (model.realPos % 2) {
                                0 -> {//最左边的
                                    outRect.set(20f.dpToPixelsFloat().toInt(), 16f.dpToPixelsFloat().toInt(), 10f.dpToPixelsFloat().toInt(), 0)
                                }
                                else -> { //最右边的
                                    outRect.set(10f.dpToPixelsFloat().toInt(), 16f.dpToPixelsFloat().toInt(), 20f.dpToPixelsFloat().toInt(), 0)
                                }
                            }
                        }
                        is BookListLiteItemModel -> {
                            // Two columns: 20+8 and 8+20 give 28dp per cell and a 16dp middle gap.
                            when (model.realPos % 2) {
                                0 -> {//最左边的
                                    outRect.set(20f.dpToPixelsFloat().toInt(), 16f.dpToPixelsFloat().toInt(), 8f.dpToPixelsFloat().toInt(), 0)
                                }
                                else -> { //最右边的
                                    outRect.set(8f.dpToPixelsFloat().toInt(), 16f.dpToPixelsFloat().toInt(), 20f.dpToPixelsFloat().toInt(), 0)
                                }
                            }
                        }
                        is BookLikeItemModel -> {
                            // Full-width rows get only 12dp on top, and BookListItemModel below
                            // does the same.
                            outRect.set(0, 12f.dpToPixelsFloat().toInt(), 0, 0)
                        }
                        is BookListItemModel -> {
                            outRect.set(0, 12f.dpToPixelsFloat().toInt(), 0, 0)
                        }
                        /* waits on BookGridItem2 (exists nowhere)
                        //grid3
                        is BookGridItem2 -> {
                            // Three columns. Each cell takes 26.667 (20+6.667, 13.333+13.333,
                            // 6.667+20), which keeps widths equal. Both inner gaps are
                            // 6.667+13.333 = 20, with 20 at the edges.
                            when (model.realPos % 3) {
                                0 -> {
                                    outRect.set(20f.dpToPixelsFloat().toInt(), 12f.dpToPixelsFloat().toInt(), 6.6666665f.dpToPixelsFloat().toInt(), 0)
                                }
                                1 -> {
                                    outRect.set(13.333333f.dpToPixelsFloat().toInt(), 12f.dpToPixelsFloat().toInt(), 13.333333f.dpToPixelsFloat().toInt(), 0)
                                }
                                else -> {
                                    outRect.set(6.6666665f.dpToPixelsFloat().toInt(), 12f.dpToPixelsFloat().toInt(), 20f.dpToPixelsFloat().toInt(), 0)
                                }
                            }

                        }
                        */
                        //grid4
                        is BookGridSmallItemModel -> {
                            // Four columns with the same 22dp-per-cell split as type 1, but with
                            // 12dp above each row instead of 16dp below.
                            when (model.realPos_Int % 4) {
                                0 -> {// 最左边的12 + 8
                                    outRect.set(20f.dpToPixelsFloat().toInt(), 12f.dpToPixelsFloat().toInt(), 2f.dpToPixelsFloat().toInt(), 0)
                                }
                                1 -> {// 左中
                                    outRect.set(14f.dpToPixelsFloat().toInt(), 12f.dpToPixelsFloat().toInt(), 8f.dpToPixelsFloat().toInt(), 0)
                                }
                                2 -> {// 右中
                                    outRect.set(8f.dpToPixelsFloat().toInt(), 12f.dpToPixelsFloat().toInt(), 14f.dpToPixelsFloat().toInt(), 0)
                                }
                                3 -> { //最后一个
                                    outRect.set(2f.dpToPixelsFloat().toInt(), 12f.dpToPixelsFloat().toInt(), 20f.dpToPixelsFloat().toInt(), 0)
                                }
                            }
                        }
                        //banner
                        is HomeBannerItemModel -> {
                            // Banners get 14dp on each side and no vertical spacing.
                            outRect.set(14f.dpToPixelsFloat().toInt(), 0, 14f.dpToPixelsFloat().toInt(), 0)
                        }
                        else -> {
                            // Any model not listed above gets no spacing.
                            outRect.setEmpty()
                        }
                    }
                } else {
                    outRect.setEmpty()
                }
            }
            else -> {
                super.getItemOffsets(outRect, view, parent, state)

                // With any other layout manager, outRect keeps the zeros from super.
                val layoutManager = parent.layoutManager
                if (layoutManager is GridLayoutManager) {
                    val span = layoutManager.spanCount
                    val position = parent.getChildAdapterPosition(view)
                    // The column is taken from the adapter position alone, treating every item as
                    // one span wide.
                    val spanIndex = position % span

                    //item之间的间距
                    val spaceInItem = 16f.dpToPixelsFloat()

                    //两边间距
                    val spaceHorizontal = 16f.dpToPixelsFloat()

                    //间距之和
                    val totalSpace = spaceInItem * (span - 1) + spaceHorizontal * 2

                    // Each cell gets totalSpace / span of combined inset. With span 3 and 16dp
                    // values, totalSpace is 64 and each cell gets about 21.33. Column 0 gets left
                    // 16 and right 5.33. Column 1 gets 10.67 on both sides. Column 2 gets left
                    // 5.33 and right 16. Inner gaps are 5.33+10.67 = 16, and before toInt these
                    // are dp-derived pixels.
                    outRect.left = (spaceHorizontal + (spaceInItem - totalSpace / span) * spanIndex).toInt()
                    outRect.right = ((totalSpace * (spanIndex + 1)) / span - spaceInItem * spanIndex - spaceHorizontal).toInt()

                    //下移间距设值
                    outRect.top = 16f.dpToPixelsFloat().toInt()
                }

            }
        }
    }
}
