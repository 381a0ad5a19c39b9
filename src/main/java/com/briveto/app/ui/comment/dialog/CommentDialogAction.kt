/*
 * Runs one of two deferred actions picked by kind, as a no-argument function. Kind 0 opens a reply
 * dialog for a comment inside a CommentDetailDialog. Kind 1 handles a task popup click in a
 * MissionFragment by tracking it and showing an ad. Both kinds return Unit. first and second are
 * cast according to kind, so a value of the wrong type throws ClassCastException, and any other
 * kind throws IllegalArgumentException when invoked.
 */
package com.briveto.app.ui.comment.dialog

/* waits on InMobi's SDK copy (stays out; kinds 2 and else, no caller in the build)
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.controllers.PublisherCallbacks
import com.inmobi.media.em_2
*/
import com.briveto.app.ui.rewards.MissionFragment
import com.xm.analytics.SensorsEvents
import app.comment.Comment
import dialogs.CommentDialogs
import group.mix.ad.fragment.AdDelegateFragment
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import comment.reply.CommentReplyHandler
import reward.State
import kotlin.jvm.functions.Function0

/**
 * flag chooses the text_box or comment source in kind 0, and chooses the check_in ad over the
 * reward ad in kind 1.
 */
class CommentDialogAction(val first: Any?, val second: Any?, val flag: Boolean, val kind: Int) : Function0<Any?>{

    /**
     * Takes flag before second and only reorders the arguments to the primary constructor, so both
     * argument orders build the same object.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, kind: Int) : this(first, second, flag, kind)

    override fun invoke(): Any? =when(kind){
        0 ->
            (first as Comment).let { parentComment ->
                val fragment = second as CommentDetailDialog
                val loadingLazy = fragment.loadingLazy
                val errorLazy = fragment.errorLazy
                val emptyLazy = fragment.emptyLazy
                val listLazy = fragment.listLazy
                val commentId= parentComment.commentId
                // isSelf is true when the parent comment's id equals retryLazy's value; it decides
                // which newInstance arguments are used and is also handed to the reply handler.
                val isSelf = commentId==fragment.retryLazy.value
                val dialog = if (isSelf) {
                    // In this branch the comment id argument is 0, and the source is "text_box"
                    // when flag is set, else "comment"; for example, the input box click passes
                    // flag true, giving "text_box".
                    CommentDialogs.newInstance(
                        4,
                        listLazy.value,
                        emptyLazy.value,
                        errorLazy.value,
                        loadingLazy.value,
                        parentComment.userNick,
                        parentComment.userId,
                        0,
                        fragment.retryLazy.value,
                        fragment.getParagraphId(),
                        null,
                        fragment.paragraphContent,
                        if (flag) "text_box" else "comment",
                        4224
                    )
                } else {
                    // Here the parent's own commentId is passed and the source is null; the other
                    // arguments match the first branch except the final number.
                    CommentDialogs.newInstance(
                        4,
                        listLazy.value,
                        emptyLazy.value,
                        errorLazy.value,
                        loadingLazy.value,
                        parentComment.userNick,
                        parentComment.userId,
                        parentComment.commentId,
                        fragment.retryLazy.value,
                        fragment.getParagraphId(),
                        null,
                        fragment.paragraphContent,
                        null,
                        20992
                    )
                }
                // The presenter is assigned before show is called. It gets the host fragment,
                // isSelf and the parent comment.
                dialog.mPresenter = (
                    CommentReplyHandler(
                        fragment,
                        isSelf,
                        parentComment
                    )
                )
                // The dialog is shown through the host's childFragmentManager, so it is a child of
                // the CommentDetailDialog, and the tag "CommentDialogFragment" identifies it
                // there.
                dialog.show(
                    fragment.childFragmentManager,
                    "CommentDialogFragment"
                )
                Unit
            }
        1 -> {
            val task = first as String
            val fragment2 = second as MissionFragment
            val properties = JSONObject().put("task_id", task)
            // sensorsApi is nullable; when it is null the popup click is not tracked, but the ad
            // logic below still runs.
            SensorsEvents.sensorsApi?.track("task_popup_click", properties)
            if (flag) {
                SensorsEvents.trackAdClick("check_in")
                AdDelegateFragment.showAd(fragment2.adDelegate, "check_in", 6)
            } else {
                SensorsEvents.trackAdClick("ad_reward")
                val taskGroup = fragment2.taskGroupState
                // groupState is null when there is no task group; otherwise State wraps the
                // group's raw state so its value can be compared below.
                val groupState: State? =
                    taskGroup?.let {
                        State(it.state)
                    }
                // With no group, or a state value other than 1, the ad page comes from
                // taskGroupReward; for example, a value of 0 uses the reward's page, and no ad is
                // shown if the reward is null.
                if (groupState == null || groupState.value != 1) {
                    val reward = fragment2.taskGroupReward
                    if (reward != null) {
                        AdDelegateFragment.showAd(fragment2.adDelegate, reward.page, 6)
                    }
                } else if (taskGroup != null) {
                    // This is reached only when the group's state value is 1; the last unseen ad's
                    // page is shown if one exists, otherwise no ad is shown.
                    val adsItem = taskGroup.lastUnseenAd
                    if (adsItem != null) {
                        AdDelegateFragment.showAd(fragment2.adDelegate, adsItem.page, 6)
                    }
                }
            }
            Unit
        }
        /* waits on InMobi's SDK copy (stays out; no caller in the build)
        // The remaining kinds pass their arguments straight through. Casts throw
        // ClassCastException if first or second has another type.
        2 ->
            InMobiBanner.a(first as InMobiBanner, second as PublisherCallbacks, flag)
        else ->
            em_2.a(first as XmlPullParser,flag,second as em_2)
        */
        else -> throw IllegalArgumentException("CommentDialogAction kind $kind waits on its screen")
    }
}
