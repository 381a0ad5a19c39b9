package androidx.compose.runtime.snapshots

import app.channel.recommend.ChannelRecommendFragment
import app.reader.dialog.LazyInitializer
/* waits on InMobi's and Moloco's SDK copies (they stay out)
import com.inmobi.media.d6_2
import com.inmobi.media.hb_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.`b$a`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.`a$b`
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.`a$a$c$a`
*/
import com.briveto.app.BaseBottomSheetFragment
import com.briveto.app.BaseBottomSheetFragment.Companion.requireLoginAndRun
/* waits on CommentEditDialogFragment (exists nowhere; kind 7)
import com.briveto.app.ui.bookdetail.CommentEditDialogFragment
*/
import com.briveto.app.FragmentActions
import com.briveto.app.ui.comment.dialog.CommentDetailDialog
import com.briveto.app.ui.comment.dialog.CommentDialogAction
import com.briveto.app.ui.comment.dialog.CommentListDialogFragment
import com.briveto.app.ui.comment.dialog.PostCommentAction
import com.briveto.app.ui.genre.more.GenreMoreController
import com.briveto.app.ui.genre.GenreTopController
import com.briveto.app.ui.home.HomeExposureViewModel
import com.briveto.app.ui.home.HomeFragment
import com.briveto.app.ui.home.ItemSensorData
import com.briveto.app.ui.home.tag.TagListController
import com.briveto.app.ui.library.dialog.RecommendDialogController
import com.briveto.app.ui.ranking.RankingController
import app.comment.Comment
import app.home.listeners.GenreListFragment
import java.io.File
import kotlin.coroutines.CoroutineContext
/* waits on the coroutines library's internals (a copy; the real kotlinx.coroutines is used; kind 20)
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.g1_2
import kotlinx.coroutines.h1_2
import kotlinx.coroutines.internal.p_2
import kotlinx.coroutines.n
import kotlinx.coroutines.o1_2
*/
import app.model.NewGenreGroup
import app.model.RankBook
import app.event.AppUtils
import ui.RecommendDialogFragment
import app.binding.RateDialog
import tagbook.ui.TagBookListFragment
import app.recommend2.SubRecommendFragment

/**
 * Two-argument callback that runs one of several captured actions, chosen by [branch].
 */
class x_2(
    @JvmField val target: Any?,
    @JvmField val branch: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Every branch casts target, first and second to the types it expects. A mismatch throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Branches 0 to 27 are explicit. Any other value, negative included, goes to hb_2.a.
        return when (branch) {
            /* waits on Compose's snapshot internals a0_2 and t_2 (exist nowhere; kind 0, no caller)
            0 -> {
                val observer = target as a0_2
                val changes = first as Set<*>
                val pending = observer.b
                while (true) {
                    val old = pending.get()
                    // pending holds null, one Set or a List of sets. For example, null then {A}
                    // stores {A}, and then {B} stores [{A}, {B}]. Any other stored value is passed
                    // to t_2.d.
                    val new = when (old) {
                        null -> changes
                        is Set<*> -> listOf(old, changes)
                        is List<*> -> old + listOf(changes)
                        else -> androidx.compose.runtime.t_2.d("Unexpected notification")
                    }

                    if (pending.compareAndSet(old, new)) {
                        // observer.a is invoked only after the new value is stored, and only when
                        // observer.b() is true.
                        if (observer.b()) {
                            observer.a.invoke(LazyInitializer(observer, 2))
                        }

                        return Unit
                    }
                }
            }
            */
            /* waits on another form of the rate dialog (kind 1: RateDialog is the binding here, with no mBinding or submit; EndRateDialogFragment wires its own buttons; no caller)
            1 -> {
                val dialog = target as RateDialog
                val binding = dialog.mBinding
                // visibility 0 is View.VISIBLE. The rating is truncated, so 0.5 gives 0 and leaves
                // submit disabled.
                binding.submit.isEnabled =
                    binding.bookScore.visibility == 0 && dialog.mBinding.bookScore.binding.ratingBar.rating.toInt() > 0
                Unit
            }
            */
            /* waits on Ktor's and Moloco's copies (kind 2; its one caller, CaseLambda, stays out)
            2 -> {
                val context = first as io.ktor.client.plugins.i0_2
                // Branches 2 and 3 differ only in the log tag. Both log the retry count in
                // context.b and context.a.a.
                MolocoLogger.info(
                    "ChunkedMediaDownloader",
                    "Retry attempt #" + context.b + " for " + context.a.a,
                )
                Unit
            }
            */
            /* waits on Ktor's and Moloco's copies (kind 3; its one caller, CaseLambda, stays out)
            3 -> {
                val context = first as io.ktor.client.plugins.i0_2
                MolocoLogger.info(
                    "LegacyMediaDownloader",
                    "Retry attempt #" + context.b + " for " + context.a.a,
                )
                Unit
            }
            */
            /* waits on Moloco's copy (kind 4, no caller)
            4 -> {
                `b$a`.a(
                    target as kotlinx.coroutines.channels.q_2,
                    first as File,
                    second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.g_2,
                )
            }
            */
            /* waits on Moloco's copy (kind 5, no caller)
            5 -> {
                `a$b`.a(
                    target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.j_2,
                    first as k0.c_2,
                    second as k0.c_2,
                )
            }
            */
            /* waits on Moloco's copy (kind 6, no caller)
            6 -> {
                val renderer = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2
                val button = first as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2
                val buttonType = second as `a$a$c$a`
                val state = renderer.x
                // The button is passed to state.j.a before the buttonType key is removed from the
                // same state.
                state.j.a(button)
                state.j.a.remove(buttonType)
                Unit
            }
            */
            /* waits on CommentEditDialogFragment (exists nowhere; kind 7, no caller)
            7 -> {
                val dialog = target as CommentEditDialogFragment
                dialog.updateSubmitState()
                Unit
            }
            */
            8 -> {
                val dialog = target as CommentDetailDialog
                val comment = second as Comment
                FragmentActions.runAction(
                    dialog,
                    CommentDialogAction(comment, dialog, false, 0),
                )
                Unit
            }
            9 -> {
                val dialog = target as CommentListDialogFragment
                val position = first as Int
                val comment = second as Comment
                dialog.requireLoginAndRun(
                    PostCommentAction(comment, dialog, position - 1),
                )
                Unit
            }
            10 -> {
                val fragment = target as HomeFragment
                val visible = first as Boolean
                val sensorData = second as ItemSensorData
                (fragment.bookHelper.value as HomeExposureViewModel).updateSensorExposure(
                    visible,
                    "home",
                    sensorData,
                )
                Unit
            }
            /* waits on RankingController.forwardItemClick (exists nowhere; kind 11, no caller)
            11 -> {
                RankingController.forwardItemClick(
                    target as RankingController,
                    first as RankBook,
                    second as Int,
                )
            }
            */
            /* waits on dp.m0_2 (a library copy's builder, exists nowhere; kind 12, no caller)
            12 -> {
                val builder = target as dp.m0_2
                val key = first as String
                // The values come before the key, the reverse of the incoming order.
                val values = second as List<String>
                builder.i.m(values, key)
                Unit
            }
            */
            /* waits on feed.HomeFragment (exists nowhere; kind 13's one caller, app.channel.HomeFragment, stays out)
            13 -> {
                val fragment = target as feed.HomeFragment
                val visible = first as Boolean
                val sensorData = second as ItemSensorData
                (fragment.eventSource.value as HomeExposureViewModel).updateSensorExposure(
                    visible,
                    fragment.title,
                    sensorData,
                )
                Unit
            }
            */
            14 -> {
                GenreTopController.onTopClicked(
                    target as GenreTopController,
                    first as NewGenreGroup,
                    second as Int,
                )
            }
            /* waits on Compose saveable's internals i0.* (exist nowhere; kind 15, no caller)
            15 -> {
                val function = target as Function2<Any?, Any?, Any?>
                val scope = first as i0.i_2
                val list = function.invoke(scope, second) as List<*>
                for (index in 0 until list.size) {
                    val item = list[index]
                    if (item != null) {
                        val registry = (scope as i0.b_2).b
                        // A rejected item throws IllegalArgumentException naming its index, and
                        // nothing is returned.
                        require(registry == null || registry.b(item)) {
                            "item at index $index can't be saved: $item"
                        }
                    }
                }
                // An empty list yields null rather than an empty copy; a non-empty one is copied
                // into a new ArrayList.
                if (list.isNotEmpty()) ArrayList(list) else null
            }
            */
            /* waits on Moloco's and Ktor's copies (kind 16, no caller)
            16 -> {
                val block = target as com.moloco.sdk.internal.k_2
                val key = first as String
                val values = second as List<String>
                if (key != "Content-Length" && key != "Content-Type") {
                    // Keys in k_2.a are passed once per value. Other keys get one joined value:
                    // ["a", "b"] becomes "a,b", or "a; b" for Cookie.
                    if (key in io.ktor.client.engine.k_2.a) {
                        values.forEach {
                            block.invoke(key, it)
                        }
                    } else {
                        val separator = if (key == "Cookie") {
                            "; "
                        } else {
                            ","
                        }
                        block.invoke(key, values.joinToString(separator))
                    }
                }
                Unit
            }
            */
            /* waits on Compose tooling's internals (a library copy; kind 17, no caller)
            17 -> {
                val builder = target as androidx.compose.runtime.tooling.a_2
                val name = first as String
                val values = second as List<String>
                // The values come before the name, as in branch 12.
                builder.m(values, name)
                Unit
            }
            */
            /* waits on GenreMoreController.forwardFlItemClick (exists nowhere; kind 18, no caller)
            18 -> {
                GenreMoreController.forwardFlItemClick(
                    target as GenreMoreController,
                    first as String,
                    second as String,
                )
            }
            */
            19 -> {
                val fragment = target as GenreListFragment
                val tag = first as String
                val section = second as String
                AppUtils.openTagBooks(fragment.requireContext(), tag, section)
                Unit
            }
            /* waits on the coroutines library's internals (a copy; kind 20, no caller)
            20 -> {
                val collector = target as SafeCollector<*>
                var value = first as Int
                val element = second as CoroutineContext.Element
                val key = element.key
                val previous = collector.collectContext[key]
                if (key == g1_2.a) {
                    val collectJob = previous as h1_2?
                    // Walk up through scope coroutines until the collecting job (or a non-scope job) is reached
                    var emissionParent = element as h1_2?
                    while (true) {
                        if (emissionParent == null) {
                            break
                        }
                        if (emissionParent === collectJob || emissionParent !is p_2) {
                            break
                        }
                        val parentHandle = o1_2.b.get(emissionParent) as n?
                        if (parentHandle != null) {
                            emissionParent = parentHandle.parent
                            continue
                        }
                        emissionParent = null
                    }
                    // Any job other than collectJob, including null, means the emission came from
                    // another coroutine; error throws IllegalStateException here.
                    if (emissionParent !== collectJob) {
                        error(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }

                    // A job element counts as a match only when the collect context has its own
                    // job.
                    if (collectJob != null) {
                        value++
                    }
                } else if (element !== previous) {
                    value = Int.MIN_VALUE
                } else {
                    value = value + 1
                }

                value
            }
            */
            21 -> {
                val fragment = target as ChannelRecommendFragment
                val visible = first as Boolean
                val sensorData = second as ItemSensorData
                (fragment.homeViewModel as HomeExposureViewModel).updateSensorExposure(
                    visible,
                    "channel",
                    sensorData,
                )
                Unit
            }
            22 -> {
                val fragment = target as SubRecommendFragment
                val visible = first as Boolean
                val sensorData = second as ItemSensorData
                (fragment.homeViewModelLazy.value as HomeExposureViewModel).updateSensorExposure(
                    visible,
                    "channel",
                    sensorData,
                )
                Unit
            }
            23 -> {
                val fragment = target as TagBookListFragment
                val tag = first as String
                val section = second as String
                AppUtils.openTagBooks(fragment.requireContext(), tag, section)
                Unit
            }
            /* waits on TagListController.onFlItemClick (exists nowhere; kind 24, no caller)
            24 -> {
                TagListController.onFlItemClick(
                    target as TagListController,
                    first as String,
                    second as String,
                )
            }
            */
            25 -> {
                val fragment = target as RecommendDialogFragment
                val visible = first as Boolean
                val sensorData = second as ItemSensorData
                (fragment.homeViewModel.value as HomeExposureViewModel).updateSensorExposure(
                    visible,
                    "popup",
                    sensorData,
                )
                Unit
            }
            /* waits on RecommendDialogController.onBookItemVisible (exists nowhere; kind 26, no caller)
            26 -> {
                RecommendDialogController.onBookItemVisible(
                    target as RecommendDialogController,
                    first as Boolean,
                    second as ItemSensorData,
                )
            }
            */
            /* waits on InMobi's copy (kind 27, no caller)
            27 -> {
                d6_2.a(target as d6_2, first as String, second as Map<String?, *>)
            }
            */
            /* waits on InMobi's copy (kind else, no caller)
            else -> hb_2.a(target as hb_2, first as String, second as Map<String?, *>)
            */
            else -> throw IllegalArgumentException("No such kind") // until a waiting kind is in
        }
    }
}
