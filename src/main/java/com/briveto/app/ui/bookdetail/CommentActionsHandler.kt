/*
 * Handles two three-argument callbacks from the book detail fragment, picked by mode. In mode 0
 * the arguments are the tapped comment view, its Comment and its position, and it builds a popup
 * with a delete-or-block button and a report button, then hands the popup to a TaggedWrapper
 * stored on the fragment. Any other mode reads the arguments as a recommendation id, a selected
 * flag and a position and records an exposure through the fragment's exposure view model.
 * Arguments of the wrong type for the mode fail the casts and throw.
 */
package com.briveto.app.ui.bookdetail

import app.core2.AppGlobals
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.obvevel.app.R
import com.briveto.app.ui.home.HomeExposureViewModel
import app.comment.Comment
import kotlin.jvm.functions.Function3 as TriFunction
import app.wrapper.TaggedWrapper

class CommentActionsHandler(
    val fragment: BookDetailFragment,
    val mode: Int
) : TriFunction<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        when (mode) {
            // Shows the delete/block and report popup anchored to the comment view
            0 -> {
                val view = p1 as View
                val comment = p2 as Comment
                val position = p3 as Int
                
                val commentId = comment.commentId
                val ownerId = comment.userId
                val popupView = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.book_comment_popup_more, null)
                val deleteOrBlockBtn = popupView.findViewById<TextView>(R.id.tooltips_delete)
                val reportBtn = popupView.findViewById<TextView>(R.id.tooltips_report)
                // One comparison drives both the label and the icon: if the comment's userId
                // equals AppGlobals.getCount() the button shows delete, otherwise block.
                deleteOrBlockBtn.text =
                    fragment.getString(if (ownerId == AppGlobals.getCount()) R.string.delete else R.string.block)
                deleteOrBlockBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (ownerId == AppGlobals.getCount()) {
                        R.drawable.ic_comment_delete
                    } else {
                        R.drawable.ic_comment_block
                    },
                    0,
                    0,
                    0
                )
                reportBtn.text = fragment.getString(R.string.report_upper)
                // The listener gets the owner id, position and comment id read above, while the
                // report listener below gets only the comment id.
                deleteOrBlockBtn.setOnClickListener(
                    CommentActionClickListener(
                        ownerId,
                        fragment,
                        position,
                        commentId,
                        0
                    )
                )
                reportBtn.setOnClickListener(
                    ActionClickListener(
                        fragment,
                        commentId,
                        0
                    )
                )
                // The deferred block holds both the tapped view and the inflated popup, and the
                // wrapper is fully configured before release is called.
                val tarSource = TaggedWrapper(fragment).apply {
                    addDeferredBlock(
                        HighlightConfigFactory(
                            view,
                            popupView,
                            0
                        )
                    )
                    disableHighlight()
                    enableBackPressIntercept()
                }
                // Each new popup overwrites loadingHelper, so the fragment keeps only the most
                // recent wrapper.
                fragment.loadingHelper = tarSource
                tarSource.release()
            }
            // Reports a recommendation exposure from the details page
            else -> {
                val recommendId = p1 as String
                val selected = p2 as Boolean
                val position = p3 as Int
                
                // A stateFlowHelper that is not a HomeExposureViewModel throws ClassCastException
                // here.
                val homeExposureViewModel =
                    fragment.stateFlowHelper as HomeExposureViewModel
                homeExposureViewModel.updateRecommendExposure(
                    position,
                    recommendId,
                    "details",
                    selected
                )
            }
        }
        return Unit
    }
}
