package com.briveto.app.ui.bookdetail

import android.view.View
import androidx.viewpager2.widget.ViewPager2
/* waits on ExoPlayer2's copy (stays out; the else kind, no caller in the build)
import com.google.android.exoplayer2.ui.StyledPlayerControlView
*/
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.comment.CommentFragment
import com.briveto.app.ui.comment.dialog.CommentDetailDialog
import com.briveto.app.ui.comment.dialog.CommentListDialogFragment
import com.briveto.app.ui.discover.DiscoverFragment
import com.briveto.app.ui.ranking.RankingMoreFragment
import com.briveto.app.ui.rewards.RewardsFragment
import app.framework.common.ui.reader_group.ReaderDeferredAction
import com.briveto.app.launchLoginIfNeededDefaults
/* waits on ExoPlayer2's copy (stays out)
import player.TrackSelectionHolder
*/

/**
 * kind selects how target is cast, so target must match it. The else branch expects a
 * TrackSelectionHolder.
 */
class ActionClickListener constructor(
    private val target: Any,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val detailFragment = target as BookDetailFragment
                // Each host passes its own request code (665 here, 666 for the comment screen).
                // The deferred action's last argument is kind + 1, e.g. kind 0 gives 1.
                detailFragment.launchLoginIfNeededDefaults(
                    665,
                    action = ReaderDeferredAction(detailFragment, position, 1)::invoke
                )
                detailFragment.loadingHelper?.activate()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val commentFragment = target as CommentFragment
                commentFragment.launchLoginIfNeededDefaults(
                    666,
                    action = ReaderDeferredAction(commentFragment, position, 2)::invoke
                )
                commentFragment.presenter?.activate()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                val dialogFragment = target as CommentDetailDialog
                // The dialog hosts use requireLogin rather than a request code. This gives kind 2
                // → 3 and kind 3 → 4.
                dialogFragment.requireLogin(ReaderDeferredAction(dialogFragment, position, 3))
                dialogFragment.eventHelper?.activate()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {
                val dialogFragment = target as CommentListDialogFragment
                dialogFragment.requireLogin(ReaderDeferredAction(dialogFragment, position, 4))
                dialogFragment.commentRepo?.activate()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {
                val discoverFragment = target as DiscoverFragment
                // binding!! throws if the view was already destroyed.
                val currentItem: Int = ((discoverFragment.binding)!!).mainTypePager.currentItem
                val view: ViewPager2 = ((discoverFragment.binding)!!).mainTypePager
                val targetIndex: Int = position
                // Smooth scroll only when moving to a neighbouring page
                view.setCurrentItem(targetIndex, Math.abs(currentItem - targetIndex) == 1)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            5 -> {
                val rankingFragment = target as RankingMoreFragment
                val currentItem: Int = ((rankingFragment.binding)!!).rankingPager.currentItem
                val view: ViewPager2 = ((rankingFragment.binding)!!).rankingPager
                val targetIndex: Int = position
                // With the current page at 2, target 3 scrolls smoothly, while target 5 jumps
                // straight there.
                view.setCurrentItem(targetIndex, Math.abs(currentItem - targetIndex) == 1)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            6 -> {
                // Assigning currentItem uses ViewPager2's default smooth scroll, even across many
                // pages.
                val rewardsFragment = target as RewardsFragment
                (rewardsFragment.binding!!).rewardsPager.currentItem = position
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            /* waits on ExoPlayer2's copy player.TrackSelectionHolder (stays out; no caller in the build)
            else -> {
                val holder = target as TrackSelectionHolder
                val controlView: StyledPlayerControlView = holder.playerControlView
                val selectedIndex: Int = holder.selectedIndex
                // Choosing the track that is already selected skips re-applying it. The menu still
                // closes either way.
                if (position != selectedIndex) {
                    // position must be a valid index into holder.items, or this throws.
                    StyledPlayerControlView.b(controlView, holder.items[position])
                }
                // Unlike the other branches, this one reports no click to analytics.
                controlView.k.dismiss()
            }
            */
            else -> throw IllegalArgumentException("ActionClickListener kind $kind waits on its screen")
        }
    }
}
