package com.briveto.app.ui.comment.dialog

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
/* waits on kinds 2, 3 and else below (app.channel.HomeFragment is left out; NotificationFragment and RankingFragment2 are built)
import com.briveto.app.ui.message.NotificationFragment
import com.briveto.app.ui.ranking.RankingFragment2
import app.channel.HomeFragment
*/

/**
 * Each kind casts target to a different fragment type, so a kind that does not match the fragment
 * throws ClassCastException.
 */
class CommentResultListener(val target: Fragment, val kind: Int) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult){
        when(kind){
            0 -> {
                val fragment = target as CommentDetailDialog
                // Nothing is posted while the fragment is detached or hidden, so no work is queued
                // for a view that is not on screen.
                if (!fragment.isDetached && fragment.isVisible) {
                    // binding is expected to be set while the fragment is visible. If it is null,
                    // this throws.
                    val binding = fragment.binding!!
                    val runnable = fragment.replyLazy.value
                    // The runnable runs on the main thread after at least 200 ms. The other kinds
                    // repeat this pattern with their own fragment's runnable.
                    binding.root.postDelayed(runnable, 200)
                }
            }
            1 -> {
                val fragment = target as CommentListDialogFragment
                if (!fragment.isDetached && fragment.isVisible) {
                    val binding = fragment.binding!!
                    val runnable = fragment.removerLazy.value
                    binding.root.postDelayed(runnable, 200)
                }
            }
            /* waits on the other kinds' fragments' members (NotificationFragment.dataLazy, RankingFragment2.refreshTaskLazy, app.channel.HomeFragment)
            2 -> {
                val fragment = target as NotificationFragment
                if (!fragment.isDetached && fragment.isVisible) {
                    val binding = fragment.binding!!
                    val runnable = fragment.dataLazy.value
                    binding.root.postDelayed(runnable, 200)
                }
            }
            3 -> {
                val fragment = target as RankingFragment2
                if (!fragment.isDetached && fragment.isVisible) {
                    val binding = fragment.binding!!
                    val runnable = fragment.refreshTaskLazy.value
                    binding.root.postDelayed(runnable, 200)
                }
            }
            else -> {
                val fragment = target as HomeFragment
                if (!fragment.isDetached && fragment.isVisible) {
                    val binding = fragment.binding!!
                    val runnable = fragment.loadMoreListener.value
                    binding.root.postDelayed(runnable, 200)
                }
            }
            */
            else -> throw IllegalStateException("CommentResultListener kind $kind waits on its fragment")
        }
    }
}
