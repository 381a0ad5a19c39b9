/*
 * Routes a click on a parent comment row to a callback held by the DetailParentCommentItem. Kinds
 * 0 and 1 both pass the view, comment and index to listener, and any other kind calls
 * replyCommentListener.
 */
package app.comment.epoxy

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.comment.dialog.epoxy_models.DetailParentCommentItem

class CommentClickListener(private val item: DetailParentCommentItem, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                item.listener?.invoke(v, item.comment, item.index)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                item.listener?.invoke(v, item.comment, item.index)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // A null callback is skipped by the safe call, but the click is still tracked.
                item.replyCommentListener?.invoke(item.index, item.comment)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
