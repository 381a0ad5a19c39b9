/*
 * Computes lazily created values in one `invoke` that switches on `kind`. Kind 0 inflates
 * `dialog_book_info` into a `BookItemBinding` and kind 1 reads the `is_folder_book` argument, both
 * for a `BookInfoDialogFragment` owner. Any other kind builds a `HighlightTarget` around the view
 * held in a `Ref.ObjectRef` owner. The expected type of `owner` changes with `kind`, so a
 * mismatched pair throws `ClassCastException` on first access.
 */
package com.briveto.app.ui.library

import android.view.View
import com.obvevel.app.R
import app.binding.BookItemBinding
import kotlin.jvm.internal.Ref
import app.ui.gravity.HighlightShape
import app.ui.gravity.HighlightTarget
import app.ui.gravity.Insets
import app.util6.CommonUtils

class LazyBookInfoInitializer(
    val owner: Any?,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return BookItemBinding.bind(
                    (owner as BookInfoDialogFragment).layoutInflater
                        .inflate(R.layout.dialog_book_info, null, false)
                )
            }
            1 -> {
                // The Elvis fallback covers a missing arguments bundle.
                return (owner as BookInfoDialogFragment).arguments?.getBoolean(
                    "is_folder_book",
                    false,
                ) ?: false
            }
            else -> {
                // `element` is read when `invoke` runs, so the ref must already hold the anchor
                // view by then.
                val viewRef = owner as Ref.ObjectRef<View>
                val parameter = HighlightTarget()
                parameter.anchorView = viewRef.element
                parameter.position = R.layout.layout_library_drag_long_click_guide
                parameter.shape = group.deny.highlight.shape.HighlightShape(CommonUtils.dpToPixelsFloat(8.0F), CommonUtils.dpToPixelsFloat(8.0F), 0.0F)
                // The offsets are dp converted to pixels; for example, 2.5 dp at density 2 gives 5
                // px.
                parameter.offsetX = CommonUtils.dpToPixelsFloat(2.5F)
                parameter.offsetY = CommonUtils.dpToPixelsFloat(1.5F)
                // Clearing first makes `styles` hold only the combined HEART and ARROW value,
                // whatever defaults it had.
                val constraints = HighlightShape.HEART.plus(HighlightShape.ARROW)
                parameter.styles.clear()
                parameter.styles.addAll(constraints)
                // The top inset is 4 dp converted and truncated to an int (at density 2.75 that is
                // 11); the bottom value 13 is passed unconverted.
                parameter.insets = Insets(
                    0,
                    CommonUtils.dpToPixelsFloat(4.0F).toInt(),
                    0,
                    13,
                )
                return parameter
            }
        }
    }
}
