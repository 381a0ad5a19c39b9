/*
 * Routes a click on a comment item to one of the item's optional callbacks according to a fixed
 * type, then reports the click to tracking.
 */
package app.ui.epoxy

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCommentItem

class DetailCommentClickListener(private val dataItem: DetailCommentItem, private val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            TypeLike -> {
                // Like and dislike share one callback, which gets the clicked view, the comment
                // and its index; v must be non-null here.
                dataItem.listener?.invoke(v!!, dataItem.comment, dataItem.index)
            }
            TypeDislike -> {
                dataItem.listener?.invoke(v!!, dataItem.comment, dataItem.index)
            }
            TypeComment -> {
                dataItem.replyCommentListener?.invoke(dataItem.index, dataItem.comment)
            }
            else -> {
                // Any other type opens comment detail; a null listener leaves only the tracking
                // call.
                dataItem.commentDetailListener?.invoke(dataItem.comment)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        const val TypeLike = 0
        const val TypeDislike = 1
        const val TypeComment = 2
    }
}
