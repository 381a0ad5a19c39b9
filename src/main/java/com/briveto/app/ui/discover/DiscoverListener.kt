package com.briveto.app.ui.discover

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
/* waits on the Compose-snapshot copy y_2 (stays out)
import androidx.compose.runtime.snapshots.y_2
*/
import app.functional.Function
import app.functional.ObjectConsumer
import app.functional.ObjectPredicate
import util.CommonUtils
/* waits on the parked feedback-detail image clicks below (chatitem is in the build)
import chatitem.FeedbackItem
import chatitem.Header
import chatitem.Reply
import chatitem.UserReply
*/
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obvevel.app.R
/* waits on Moloco's SDK copy d_2 (stays out)
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.d_2
*/
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
/* waits on the parked feedback-detail image clicks and SubmitFeedBackFunction's kinds below
import com.briveto.app.ui.feedback.detail.FeedBackDetailFragment
import com.briveto.app.ui.feedback.submit.SubmitFeedBackFunction
*/
import com.briveto.app.ui.gift.giftwall.GiftWallCallback
import com.briveto.app.ui.gift.giftwall.GiftWallFragment
import com.briveto.app.ui.gift.giftwall.GiftWallResultHandler
import com.briveto.app.ui.history.HistoryFragment
import com.briveto.app.ui.history.HistoryFragmentCallback
import com.briveto.app.ui.home.CheckInRewardAction

// type selects which wrapped callback accept, apply and test forward to
class DiscoverListener(
    val receiverOrListener: Any,
    val type: Int,
) : Function, ObjectConsumer, ObjectPredicate, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, Toolbar.OnMenuItemClickListener  {
    /**
     * Every type forwards to the same d_2 receiver, so type does not change the result of apply.
     */
    override fun apply(param1: Any): Any? {
        /* waits on Moloco's SDK copy d_2 (types 4 and else: no caller)
        when (type) {
            4 -> {
                    return (receiverOrListener as d_2).invoke(param1)
            }

            else -> {
                    return (receiverOrListener as d_2).invoke(param1)
            }
        }
        */
        throw IllegalStateException("DiscoverListener type $type waits on its screen")
    }

    /**
     * Each type must be paired with a receiver of the class cast here, or a ClassCastException is
     * thrown. Unlisted types, such as 3, 4, 7, 12, 15, 19, 25 and anything above 28, go to
     * CheckInRewardAction.
     */
    override fun accept(param: Any?) {
        when (type) {
            0 -> {
                    (receiverOrListener as DiscoverObserver).invoke(param)
            }

            1 -> {
                    (receiverOrListener as DiscoverObserver).invoke(param)
            }

            /* waits on the y_2 copy; SubmitFeedBackFunction takes an Any, not this Any? (kinds 6, 9: no caller)
            2 -> {
                    (receiverOrListener as y_2).invoke(param)
            }

            5 -> {
                    (receiverOrListener as y_2).invoke(param)
            }

            6 -> {
                    (receiverOrListener as SubmitFeedBackFunction).invoke(param)
            }

            8 -> {
                    (receiverOrListener as d_2).invoke(param)
            }

            9 -> {
                    (receiverOrListener as SubmitFeedBackFunction).invoke(param)
            }

            10 -> {
                    (receiverOrListener as y_2).invoke(param)
            }

            11 -> {
                    (receiverOrListener as y_2).invoke(param)
            }

            13 -> {
                    (receiverOrListener as y_2).invoke(param)
            }
            */

            14 -> {
                    (receiverOrListener as GiftWallCallback).invoke(param)
            }

            16 -> {
                    (receiverOrListener as GiftWallCallback).invoke(param)
            }

            17 -> {
                    (receiverOrListener as GiftWallCallback).invoke(param)
            }

            18 -> {
                    (receiverOrListener as GiftWallCallback).invoke(param)
            }

            20 -> {
                    (receiverOrListener as GiftWallResultHandler).invoke(param)
            }

            21 -> {
                    (receiverOrListener as GiftWallResultHandler).invoke(param)
            }

            22 -> {
                    (receiverOrListener as HistoryFragmentCallback).invoke(param)
            }

            23 -> {
                    (receiverOrListener as HistoryFragmentCallback).invoke(param)
            }

            24 -> {
                    (receiverOrListener as HistoryFragmentCallback).invoke(param)
            }

            26 -> {
                    (receiverOrListener as HistoryFragmentCallback).invoke(param)
            }

            27 -> {
                    (receiverOrListener as HistoryFragmentCallback).invoke(param)
            }

            /* waits on the y_2 copy
            28 -> {
                    (receiverOrListener as y_2).invoke(param)
            }
            */

            else -> {
                    (receiverOrListener as CheckInRewardAction).invoke(param)
            }
        }
    }

    /**
     * type is ignored here, and the receiver must be a FeedBackDetailFragment. The clicked image's
     * id gives the preview start index, from image_1 at 0 to image_4 at 3. Clicks on any other
     * child view do nothing.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                /* waits on a caller (FeedBackDetailItemClickListener does the feedback detail's image clicks) and FeedBackDetailFragment.toStringArray in this form (it is the fragment's List<String> extension)
                val fragment = receiverOrListener as FeedBackDetailFragment
                val item = fragment.adapter.data[position] as FeedbackItem
                if (item is Header) {
                    val images = fragment.toStringArray(item.feedback.images)
                    if (view?.id == R.id.feedback_detail_image_1) {
CommonUtils.startPreviewActivity(
                            fragment.requireContext(),
                            images,
                            0
                        )
                        return
                    }
                    if (view?.id == R.id.feedback_detail_image_2) {
CommonUtils.startPreviewActivity(
                            fragment.requireContext(),
                            images,
                            1
                        )
                        return
                    }
                    if (view?.id == R.id.feedback_detail_image_3) {
CommonUtils.startPreviewActivity(
                            fragment.requireContext(),
                            images,
                            2
                        )
                        return
                    }
                    if (view?.id == R.id.feedback_detail_image_4) {
CommonUtils.startPreviewActivity(
                            fragment.requireContext(),
                            images,
                            3
                        )
                        return
                    }
                    return
                }
                // Items are expected to be Header, Reply or UserReply; any other FeedbackItem
                // subtype throws NoWhenBranchMatchedException.
                if (item !is Reply) {
                    if (item is UserReply) {
                        val images = fragment.toStringArray(item.userReply.images)
                        if (view?.id == R.id.feedback_reply_user_image_1) {
CommonUtils.startPreviewActivity(
                                fragment.requireContext(),
                                images,
                                0
                            )
                            return
                        }
                        if (view?.id == R.id.feedback_reply_user_image_2) {
CommonUtils.startPreviewActivity(
                                fragment.requireContext(),
                                images,
                                1
                            )
                            return
                        }
                        if (view?.id == R.id.feedback_reply_user_image_3) {
CommonUtils.startPreviewActivity(
                                fragment.requireContext(),
                                images,
                                2
                            )
                            return
                        }
                        if (view?.id == R.id.feedback_reply_user_image_4) {
CommonUtils.startPreviewActivity(
                                fragment.requireContext(),
                                images,
                                3
                            )
                            return
                        }
                        return
                    }
                    throw NoWhenBranchMatchedException()
                }
                val images = fragment.toStringArray(item.reply.images)
                if (view?.id == R.id.feedback_reply_image_1) {
CommonUtils.startPreviewActivity(fragment.requireContext(),
                        images,
                        0
                    )
                    return
                }
                else {
                    if (view?.id == R.id.feedback_reply_image_2) {
CommonUtils.startPreviewActivity(
                            fragment.requireContext(),
                            images,
                            1
                        )
                    }
                    if (view?.id == R.id.feedback_reply_image_3) {
CommonUtils.startPreviewActivity(
                            fragment.requireContext(),
                            images,
                            2
                        )
                        return
                    }
                    if (view?.id == R.id.feedback_reply_image_4) {
CommonUtils.startPreviewActivity(
                            fragment.requireContext(),
                            images,
                            3
                        )
                    }
                }
                */
        throw IllegalStateException("DiscoverListener type $type waits on its screen")
    }

    /**
     * The number of items already loaded is passed to loadMore. For example, 20 items loaded
     * passes 20.
     */
    override fun onLoadMoreRequested() {
        val giftWallFragment = receiverOrListener as GiftWallFragment
                val size = giftWallFragment.adapter.data.size
                giftWallFragment.viewModel.loadPage(size)
    }

    /**
     * type is ignored, and the receiver must be a HistoryFragment. Menu item 0 is edit and item 1
     * is cancel. Edit hides itself and shows cancel, while cancel does the reverse. Every path
     * records the click through trackMenuItem before returning.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = receiverOrListener as HistoryFragment
        // When the history is empty, edit mode never changes and the click is reported as not
        // handled.
        if (fragment.adapter.data.size == 0) {
SensorsDataAutoTrackHelper.trackMenuItem(item)
            return false
        }
        if (item.itemId == R.id.history_manager_edit) {
            fragment.binding!!.toolbar.menu.getItem(0).isVisible = false
            fragment.binding!!.toolbar.menu.getItem(1).isVisible = true
            fragment.setEditMode(true)
            SensorsDataAutoTrackHelper.trackMenuItem(item)
            return true
        }
        // Only edit returns true; cancel switches edit mode off but still falls through and
        // returns false.
        if (item.itemId == R.id.history_manager_cancel) {
            fragment.binding!!.toolbar.menu.getItem(1).isVisible = false
            fragment.binding!!.toolbar.menu.getItem(0).isVisible = true
            fragment.setEditMode(false)
        }
SensorsDataAutoTrackHelper.trackMenuItem(item)
        return false
    }

    /**
     * Type 7 tests through d_2, and every other type through GiftWallResultHandler. The result
     * must be a Boolean, or the cast throws.
     */
    override fun test(param: Any): Boolean {
        /* waits on Moloco's copy d_2
        when (type) {
            7 -> {
                    return (receiverOrListener as d_2).invoke(param) as Boolean
            }
        }
        */
        return (receiverOrListener as GiftWallResultHandler).invoke(param) as Boolean
    }
}
