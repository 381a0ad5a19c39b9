/*
 * Sets the spacing and background of the home list's rows by Epoxy model type. In kind 0,
 * getItemOffsets gives each model class its margins, and onDraw paints a white rectangle under the
 * decorated bounds of book, loading and streamer rows, so the gaps the offsets open show white;
 * titles and banners get no fill. Both passes find the model through the EpoxyControllerAdapter by
 * adapter position. They leave a child alone when the adapter is of another type, the position is
 * negative or the lookup fails. Other kinds defer offsets and drawing to the base class, and
 * onDrawOver defers for every kind.
 */
package com.briveto.app.ui.home

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
/* kind 1 (Material's carousel keyline lines; no caller builds kind 1) and BookGridItem2 exist nowhere
import carousel.CarouselItem
import app.home.epoxy.BookGridItem2
*/
import app.home.epoxy.BookGridSmallItemModel
import app.home.epoxy.BookLikeItemModel
import app.home.epoxy.BookListItemModel
import app.home.epoxy.BookListLiteItemModel
import app.home.epoxy.BookListSmallItemModel
import app.home.epoxy.HomeBannerItemModel
import app.home.epoxy.LoadingItemModel
import app.home.epoxy.RankTitleItemModel
import app.home.epoxy.TitleItemModel
import app.home.epoxy.TopicStreamerItemModel
/* kind 1 (see above)
import colors.ColorEvaluator
*/
import app.util6.CommonUtils
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyControllerAdapter
/* kind 1 (see above)
import com.google.android.material.carousel.CarouselLayoutManager
*/
import com.obvevel.app.R
import com.briveto.app.ui.home.epoxy_models.TitleLikeItem_
import java.util.Collections

// kind 0: spacing and background for the home list; kind 1: carousel keyline lines
class HomeItemDecoration(private val kind: Int) : RecyclerView.ItemDecoration() {

  /**
   * Kind 0's white paint is the fill for onDraw's rectangles; kind 1 gets a 5px magenta stroke.
   */
  private val paint = when (kind) {
    1 -> Paint().apply {
      strokeWidth = 5F
      color = Color.MAGENTA
    }
    else -> Paint().apply {
      color = Color.WHITE
    }
  }

  /**
   * One Rect reused for every child on every frame in onDraw, which casts it back to Rect.
   */
  private val decorationRect = when (kind) {
    /* kind 1 (see above)
    1 -> {
      Collections.unmodifiableList(ArrayList<CarouselItem>())
    }
    */
    else -> {
      Rect()
    }
  }

  override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    when (kind) {
      /* kind 1 (see above)
      1 -> {
        super.onDrawOver(canvas, parent, state)
        paint.strokeWidth = parent.resources.getDimension(
            R.dimen.m3_carousel_debug_keyline_width
        )
        (decorationRect as List<CarouselItem>).forEach { item: CarouselItem ->
          paint.color = ColorEvaluator.evaluate(
              0f,
              0xFFFF00FF.toInt(),
              0xFF0000FF.toInt()
          )
          // Draw left lines
          if ((parent.layoutManager as CarouselLayoutManager).d()) {
            val start = (parent.layoutManager as CarouselLayoutManager).b.l()
            val end = (parent.layoutManager as CarouselLayoutManager).b.h()
            canvas.drawLine(0F, start, 0F, end, paint)
          } else {
            // Draw top lines
            val start = (parent.layoutManager as CarouselLayoutManager).b.i()
            val end = (parent.layoutManager as CarouselLayoutManager).b.j()
            canvas.drawLine(start, 0F, end, 0F, paint)
          }
        }
      }
      */
      else -> {
        super.onDrawOver(canvas, parent, state)
      }
    }
  }

  /**
   * Offsets depend on the model's class and, for grid items, on realPos, not on the view's span
   * index.
   */
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    when (kind) {
      0 -> {
        // Placeholder only; it is replaced by the child's adapter position before any use.
        var position = -100
        val adapter: EpoxyControllerAdapter? = parent.adapter as? EpoxyControllerAdapter
        if (adapter == null) {
          outRect.setEmpty()
          return
        } else if (parent.getChildAdapterPosition(view).also { position = it } < 0) {
          outRect.setEmpty()
          return
        }
        // A throwing lookup is treated like a null model, so that child gets zero offsets.
        val epoxyModel: EpoxyModel<*>? = try {
          adapter.getModelAtPosition(position)
        } catch (e: Throwable) {
          null
        }
        when {
          epoxyModel == null -> {
            outRect.setEmpty()
          }
          epoxyModel is HomeBannerItemModel -> {
            // Banners span the full width with a 16dp gap above.
            outRect.set(0, CommonUtils.dpToPixelsFloat(16f).toInt(), 0, CommonUtils.dpToPixelsFloat(0f).toInt())
          }
          epoxyModel is TopicStreamerItemModel -> {
            // Two columns by realPos: even items sit left with 12dp outside and 6dp inside, odd
            // items right with 6/12, so the middle gap is 6 + 6 = 12dp like the outer margins.
            // realPos 4 gives 12/6, realPos 5 gives 6/12.
            if (epoxyModel.realPos % 2 == 0) {
              outRect.set(CommonUtils.dpToPixelsFloat(12f).toInt(), CommonUtils.dpToPixelsFloat(16f).toInt(), CommonUtils.dpToPixelsFloat(6f).toInt(), 0)
            } else {
              outRect.set(CommonUtils.dpToPixelsFloat(6f).toInt(), CommonUtils.dpToPixelsFloat(16f).toInt(), CommonUtils.dpToPixelsFloat(12f).toInt(), 0)
            }
          }
          epoxyModel is BookListLiteItemModel -> {
            if (epoxyModel.realPos % 2 == 0) {
              outRect.set(CommonUtils.dpToPixelsFloat(12f).toInt(), CommonUtils.dpToPixelsFloat(16f).toInt(), CommonUtils.dpToPixelsFloat(6f).toInt(), 0)
            } else {
              outRect.set(CommonUtils.dpToPixelsFloat(6f).toInt(), CommonUtils.dpToPixelsFloat(16f).toInt(), CommonUtils.dpToPixelsFloat(12f).toInt(), 0)
            }
          }
          epoxyModel is BookLikeItemModel -> {
            // Like items get 12dp on both sides and 8dp above.
            outRect.set(CommonUtils.dpToPixelsFloat(12f).toInt(), CommonUtils.dpToPixelsFloat(8f).toInt(), CommonUtils.dpToPixelsFloat(12f).toInt(), 0)
          }
          epoxyModel is BookListItemModel -> {
            outRect.set(0, CommonUtils.dpToPixelsFloat(12f).toInt(), 0, CommonUtils.dpToPixelsFloat(0f).toInt())
          }
          /* BookGridItem2 exists nowhere (see above)
          epoxyModel is BookGridItem2 -> {
            // Three columns with left/right pairs of 12/4, 8/8 and 4/12 dp. Both gaps come to 4 +
            // 8 = 12dp, the same as the outer margins.
            when (epoxyModel.realPos % 3) {
              0 -> {
                outRect.set(CommonUtils.dpToPixelsFloat(12f).toInt(), CommonUtils.dpToPixelsFloat(16f).toInt(), CommonUtils.dpToPixelsFloat(4f).toInt(), 0)
              }
              1 -> {
                outRect.set(CommonUtils.dpToPixelsFloat(8f).toInt(), CommonUtils.dpToPixelsFloat(16f).toInt(), CommonUtils.dpToPixelsFloat(8f).toInt(), 0)
              }
              else -> {
                outRect.set(CommonUtils.dpToPixelsFloat(4f).toInt(), CommonUtils.dpToPixelsFloat(16f).toInt(), CommonUtils.dpToPixelsFloat(12f).toInt(), 0)
              }
            }
          }
          */
          epoxyModel is BookGridSmallItemModel -> {
            // Four columns by realPos_Int % 4, with left/right pairs of 12/3, 9/6, 6/9 and 3/12
            // dp. Each pair sums to 15dp, so the columns stay equal in width. Each inner gap is 3
            // + 9, 6 + 6 or 9 + 3 = 12dp, matching the outer margins. realPos_Int 6 gives 6 % 4 =
            // 2, so 6/9. A negative value matches no branch and leaves outRect as passed in.
            when (epoxyModel.realPos_Int % 4) {
              0 -> {
                outRect.set(CommonUtils.dpToPixelsFloat(12f).toInt(), CommonUtils.dpToPixelsFloat(14f).toInt(), CommonUtils.dpToPixelsFloat(3f).toInt(), 0)
              }
              1 -> {
                outRect.set(CommonUtils.dpToPixelsFloat(9f).toInt(), CommonUtils.dpToPixelsFloat(14f).toInt(), CommonUtils.dpToPixelsFloat(6f).toInt(), 0)
              }
              2 -> {
                outRect.set(CommonUtils.dpToPixelsFloat(6f).toInt(), CommonUtils.dpToPixelsFloat(14f).toInt(), CommonUtils.dpToPixelsFloat(9f).toInt(), 0)
              }
              3 -> {
                outRect.set(CommonUtils.dpToPixelsFloat(3f).toInt(), CommonUtils.dpToPixelsFloat(14f).toInt(), CommonUtils.dpToPixelsFloat(12f).toInt(), 0)
              }
            }
          }
          epoxyModel is TitleItemModel -> {
            // A title at adapter position 0 gets no top gap; any later one gets 12dp to set it off
            // from the section above.
            outRect.set(0, if (position == 0) 0 else CommonUtils.dpToPixelsFloat(12f).toInt(), 0, 0)
          }
          epoxyModel is TitleLikeItem_ -> {
            outRect.set(0, if (position == 0) 0 else CommonUtils.dpToPixelsFloat(12f).toInt(), 0, 0)
          }
          epoxyModel is RankTitleItemModel -> {
            outRect.set(0, if (position == 0) 0 else CommonUtils.dpToPixelsFloat(12f).toInt(), 0, 0)
          }
          else -> {
            // Models not listed here take no space beyond their own size.
            outRect.setEmpty()
          }
        }
      }
      else -> {
        super.getItemOffsets(outRect, view, parent, state)
      }
    }
  }

  override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    when (kind) {
      0 -> {
        val rect = decorationRect as Rect
        val adapter: EpoxyControllerAdapter? = parent.adapter as? EpoxyControllerAdapter
        if (adapter == null) {
          return
        } else {
          for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val position: Int = parent.getChildAdapterPosition(view)
            val column = (parent.layoutManager as GridLayoutManager).spanCount
            val spanSize = (parent.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(position)
            (parent.layoutManager as GridLayoutManager).spanSizeLookup.getSpanIndex(
                position,
                column
            )
            (parent.layoutManager as GridLayoutManager).spanSizeLookup.getSpanGroupIndex(
                position,
                column
            )
            val spanSize2 = (parent.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(position + 1)
            // The bounds include the offsets from getItemOffsets, so the fill covers the item plus
            // its margins.
            parent.getDecoratedBoundsWithMargins(view, rect)
            // When the next position has a different span size, this child ends its run, so its
            // fill is widened to the list's right edge minus the end padding. For example, a last
            // grid row with one item followed by a full-width title gets white across its empty
            // columns too.
            if (spanSize2 != spanSize) {
              rect.right = parent.width - parent.paddingEnd
            }
            // A failed lookup or a null model skips this child; the remaining children are still
            // drawn in this frame.
            val epoxyModel: EpoxyModel<*>? = try {
              adapter.getModelAtPosition(position)
            } catch (e: Throwable) {
              continue
            }
            if (epoxyModel == null) {
              continue
            }
            when {
              epoxyModel is LoadingItemModel -> {
                // Drawn in onDraw, so the fill lies beneath the child views and shows only where
                // the items leave margins.
                canvas.drawRect(rect, paint)
              }
              epoxyModel is BookListItemModel -> {
                canvas.drawRect(rect, paint)
              }
              /* BookGridItem2 exists nowhere (see above)
              epoxyModel is BookGridItem2 -> {
                canvas.drawRect(rect, paint)
              }
              */
              epoxyModel is BookGridSmallItemModel -> {
                canvas.drawRect(rect, paint)
              }
              epoxyModel is BookListSmallItemModel -> {
                canvas.drawRect(rect, paint)
              }
              epoxyModel is BookLikeItemModel -> {
                canvas.drawRect(rect, paint)
              }
              epoxyModel is BookListLiteItemModel -> {
                canvas.drawRect(rect, paint)
              }
              epoxyModel is TopicStreamerItemModel -> {
                canvas.drawRect(rect, paint)
              }
            }
          }
        }
      }
      else -> {
        // Other kinds add no background.
        super.onDraw(canvas, parent, state)
      }
    }
  }
}
