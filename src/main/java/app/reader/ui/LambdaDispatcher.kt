/*
 * Routes many callbacks through one Function1 whose constructor argument picks a branch in invoke.
 * Each call casts its argument to the type that branch expects. It then either maps the argument
 * to another value or applies side effects and returns Unit. The branches cover comment and
 * pagination model mapping, Ktor client setup, ad SDK values, Compose semantics tags and a
 * half-width clipped draw. No state is kept between calls apart from the fixed kind, so one
 * instance can be invoked any number of times.
 */
package app.reader.ui

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.node.p_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.r_2

import app.comment.CommentData
import app.comment.PostCommentResult
import app.comment.cache.CommentInfoBlock
import app.comment.cache.PaginationBlock
import app.model.CommentListResult
import app.model.CommentPagination
import app.reader.state.ReaderListState
import app.tls.LogLevelBlock

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.l_2
import com.moloco.sdk.internal.ortb.model.g1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.FullscreenWebviewActivity
import com.elritix.common.network.model.CommentPaginationModel
import com.elritix.data.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import app.tls.CommonUtils
import com.elritix.data.comment.network.model.ChapterCommentDataModel
import com.elritix.data.comment.network.model.PostCommentResultModel

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.p0_2
import io.ktor.client.plugins.s0_2
import io.ktor.client.plugins.t0_2

import java.io.File

// Shared Function1 implementation; `kind` selects which lambda body runs.
class LambdaDispatcher(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Every branch starts with an `as` cast, so an argument of the wrong type, or null where a
     * non-null type is cast, throws instead of returning. Any kind outside 0 to 28, negatives
     * included, reaches the else branch.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        // Only checks the argument type and returns Unit; kinds 18, 19 and 20 follow the same
        // pattern for their own types.
        0 -> {
            arg as ReaderListState
            Unit
        }
        // Unwraps the result and returns its data field as is.
        1 -> (arg as CommentListResult).data
        // Kinds 2 and 4 make the same call on a MessageModel.
        2 -> com.facebook.appevents.g_2.I(arg as MessageModel)
        3 -> {
            val model = arg as PaginationModel
            // Kinds 3, 7 and 8 differ only in the second PaginationBlock argument (2, 0 and 1).
            // The same model is passed both directly and inside the block.
            com.facebook.appevents.g_2.J(model, PaginationBlock(model, 2))
        }
        4 -> com.facebook.appevents.g_2.I(arg as MessageModel)
        5 -> CommonUtils.toChapterComment(arg as ChapterCommentDataModel)
        6 -> {
            val m = arg as PostCommentResultModel
            // Copies code and message. A null comment stays null instead of producing a
            // CommentData, and a present comment keeps only its id.
            PostCommentResult(
                m.code,
                m.message,
                m.comment?.let { CommentData(it.id) },
            )
        }
        7 -> {
            val model = arg as PaginationModel
            com.facebook.appevents.g_2.J(model, PaginationBlock(model, 0))
        }
        8 -> {
            val model = arg as PaginationModel
            com.facebook.appevents.g_2.J(model, PaginationBlock(model, 1))
        }
        9 -> {
            val m = arg as CommentPaginationModel
            // Two blocks over the same model, selected by 0 and 1, are invoked to fill the list
            // and the last field. The first result must be a List or the cast throws; total,
            // offset and limit are copied straight from the model.
            val listBlock = CommentInfoBlock(m, 0)
            val infoBlock = CommentInfoBlock(m, 1)
            CommentPagination(
                (listBlock() as List<*>),
                m.total,
                m.offset,
                m.limit,
                infoBlock(),
            )
        }
        10 -> {
            val cfg = arg as HttpClientConfig<*>
            // Both plugins get the same LogLevelBlock(3) configure block, which Ktor runs against
            // each plugin's config at install time.
            cfg.install(t0_2.b, LogLevelBlock(3))
            cfg.install(p0_2.b, LogLevelBlock(3))
            Unit
        }
        11 -> {
            val builder = arg as s0_2
            // Reads two chained value properties and stores the inner one on the builder; this
            // throws if the inner value is not a String.
            builder.a = (com.moloco.sdk.xenoss.sdkdevkit.android.core.a_2.a.value as com.moloco.sdk.xenoss.sdkdevkit.android.core.b_2).a.value as String
            Unit
        }
        // A null argument falls back to the lazily created default.
        12 -> { val adObj = arg as g1_2?; if (adObj != null) l_2.d(adObj) else l_2.d(l_2.a.value as g1_2) }
        // Same body as kind 12.
        13 -> { val adObj = arg as g1_2?; if (adObj != null) l_2.d(adObj) else l_2.d(l_2.a.value as g1_2) }
        14 -> {
            val receiver = arg as SemanticsPropertyReceiver
            // The same tag string goes to both r_2.h and r_2.k; kinds 16 and 22 to 28 repeat this
            // with their own strings.
            r_2.h(receiver, "playback_control_button")
            r_2.k(receiver, "playback_control_button")
            Unit
        }
        // Sets both flags to true and returns Unit.
        15 -> { val abstractProducer = arg as zq.e_2; abstractProducer.d = true; abstractProducer.c = true; Unit }
        16 -> {
            val receiver = arg as SemanticsPropertyReceiver
            r_2.h(receiver, "Watermark Overlay")
            r_2.k(receiver, "Watermark Overlay")
            Unit
        }
        // Returns the size in bytes, boxed as a Long; java.io.File.length gives 0 for a file that
        // does not exist.
        17 -> (arg as File).length()
        18 -> {
            arg as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2
            Unit
        }
        19 -> {
            arg as String
            Unit
        }
        20 -> {
            arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
            Unit
        }
        21 -> {
            arg as OnBackPressedCallback
            val activityRef = FullscreenWebviewActivity.c
            // The back press is handled only by this debug log line.
            MolocoLogger.debug("FullscreenWebviewActivity", "Back press detected, but disabled")
            Unit
        }
        22 -> {
            val receiver = arg as SemanticsPropertyReceiver
            r_2.h(receiver, "Ad Badge")
            r_2.k(receiver, "Ad Badge")
            Unit
        }
        23 -> {
            val receiver = arg as SemanticsPropertyReceiver
            r_2.h(receiver, "rewarded_countdown_timer")
            r_2.k(receiver, "rewarded_countdown_timer")
            Unit
        }
        24 -> {
            val receiver = arg as SemanticsPropertyReceiver
            r_2.h(receiver, "rewarded_countdown_timer_custom")
            r_2.k(receiver, "rewarded_countdown_timer_custom")
            Unit
        }
        25 -> {
            val receiver = arg as SemanticsPropertyReceiver
            r_2.h(receiver, "custom_countdown_timer_text")
            r_2.k(receiver, "custom_countdown_timer_text")
            Unit
        }
        26 -> {
            val receiver = arg as SemanticsPropertyReceiver
            r_2.h(receiver, "custom_timer_container")
            r_2.k(receiver, "custom_timer_container")
            Unit
        }
        27 -> {
            val receiver = arg as SemanticsPropertyReceiver
            r_2.h(receiver, "timer_container")
            r_2.k(receiver, "timer_container")
            Unit
        }
        28 -> {
            val receiver = arg as SemanticsPropertyReceiver
            r_2.h(receiver, "countdown_timer_text")
            r_2.k(receiver, "countdown_timer_text")
            Unit
        }
        // Clips to the left half of the bounds, then draws the content.
        else -> {
            val contentScope = arg as l0.d_2
            val nodeScope = contentScope as p_2
            // Half the bounds width is the right edge of the clip, e.g. a width of 300 gives 150.
            // The height comes from the same size, so the clip spans the full height.
            val halfWidth = k0.f_2.d(nodeScope.a.b()) / 2f
            val canvasScope = nodeScope.a
            val height = k0.f_2.b(canvasScope.b())
            val bl = canvasScope.b
            // The value taken from F() here is passed back to P after drawing. C().k() pairs with
            // C().f() around the clip and the content draw, so these steps must stay in this
            // order.
            val k = bl.F()
            bl.C().k()
            (bl.b as kotlin.a_2).a(0f, 0f, halfWidth, height, 1)
            nodeScope.a()
            bl.C().f()
            bl.P(k)
            Unit
        }
    }
}
