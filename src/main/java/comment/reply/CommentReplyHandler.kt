package comment.reply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
/* waits on library copies (media3, ExoPlayer, WorkManager, Compose pointer input, coil merged classes; kinds 0-4 and 6)
import androidx.compose.runtime.s0_2
import androidx.media3.exoplayer.b0
import androidx.media3.exoplayer.i1_2
import com.bumptech.glide.request.Request
*/
import com.briveto.app.ui.comment.dialog.CommentDetailDialog
import com.briveto.app.ui.comment.dialog.CommentDialogListener
import app.comment.Comment
import app.core2.AppGlobals
import replytitle.CommentDetailReplyTitle
/* waits on library copies (media3, ExoPlayer, WorkManager, Compose pointer input, coil merged classes; kinds 0-4 and 6)
import strings.StringBuilders
import suppliers.CachingSupplier
*/
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.WeakHashMap

/**
 * One class serves several roles: the constructor sets kind, and kind fixes what primary and
 * secondary hold. Each method casts them to the types its role expects, so calling a method built
 * for another kind throws ClassCastException.
 */
class CommentReplyHandler : CommentDialogListener {
    // Tells which constructor built this instance and so what primary and secondary hold
    @JvmField
    val kind: Int

    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    @JvmField
    var toppingType = false

    /* waits on library copies (media3, ExoPlayer, WorkManager, Compose pointer input, coil merged classes; kinds 0-4 and 6)
    constructor() {
        kind = 6
        // kind 6 keeps its request sets here. primary holds weak keys, so an entry can be
        // collected once nothing else references it. secondary is a HashSet and keeps its entries
        // strongly.
        primary = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
        secondary = HashSet<Any?>()
    }

    */
    override fun onCommentPosted(
        index: Int,
        temperature: Int,
        commentContent: String,
        commentId: String
    ) {
        // Only instances from the dialog constructor (kind 5) can take this call. A detached
        // dialog or a null binding ends the call before any list or title changes.
        val dialog = primary as CommentDetailDialog
        val submitLazy = dialog.submitLazy
        if (dialog.isDetached || dialog.binding == null) {
            return
        }

        // toppingType picks the Comment constructor. The other branch reads user_nick from
        // secondary, so a null comment there throws.
        if (toppingType) {
            val comment = Comment(
                submitLazy.value as Boolean,
                commentId,
                commentContent,
                AppGlobals.getUserName(),
                AppGlobals.getUserId(),
                AppGlobals.getCount()
            )
            // Inserting at index 0 puts the newest comment first.
            dialog.comments.add(0, comment)
        } else {
            val commentPost = Comment(
                commentId, commentContent, AppGlobals.getCount(), AppGlobals.getUserName(),
                AppGlobals.getUserId(), submitLazy.value as Boolean, (secondary as Comment).userNick
            )

            dialog.comments.add(0, commentPost)
        }
        val replyTitle = dialog.replyTitle
        // The count goes up by one and the mode is kept, e.g. count 4 becomes 5. The controller
        // must then receive the updated list and title together.
        dialog.replyTitle = CommentDetailReplyTitle(replyTitle.count + 1, replyTitle.sort)
        dialog.controller.setCommentsAndReplyTitle(dialog.comments, dialog.replyTitle)
    }

    /* waits on library copies (media3, ExoPlayer, WorkManager, Compose pointer input, coil merged classes; kinds 0-4 and 6)
    @Suppress("UNCHECKED_CAST")
    fun clearAndRemove(request: Request?): Boolean {
        var removed = true
        // A null request counts as removed and nothing is cleared.
        if (request == null) {
            return true
        }
        val wasTracked = (primary as MutableSet<Any?>).remove(request)
        // secondary.remove runs on every call, so the request leaves both sets. The result is
        // false only when neither set held it.
        if (!(secondary as HashSet<Any?>).remove(request) && !wasTracked) {
            removed = false
        }
        // clear() runs only for a request one of the sets was tracking.
        if (removed) {
            request.clear()
        }
        return removed
    }

    /**
     * kind 1 only. It scans secondary's b list in order and returns g of the first entry whose a_5
     * matches pointerId under k_2.a. It returns false when nothing matches.
     */
    fun isFlaggedPointer(pointerId: Long): Boolean {
        val pointers = (secondary as androidx.work.impl.model.l_2).b as List<*>
        val size = pointers.size
        var i = 0
        var found: Any?
        while (true) {
            if (i >= size) {
                found = null
                break
            }
            found = pointers[i]
            if (androidx.compose.ui.input.pointer.k_2.a(
                    (found as androidx.compose.ui.input.pointer.n).a_5,
                    pointerId
                )
            ) {
                break
            }
            i++
        }
        val data = found as androidx.compose.ui.input.pointer.n?
        if (data != null) {
            return data.g
        }
        return false
    }

    fun unregister() {
        when (kind) {
            2 -> {
                val receiver = secondary as androidx.media3.exoplayer.a_2
                val context = primary as Context
                // toppingType marks the receiver as registered here. Resetting it makes repeated
                // calls no-ops, which avoids the IllegalArgumentException from unregistering a
                // receiver that is not registered.
                if (toppingType) {
                    context.unregisterReceiver(receiver)
                    toppingType = false
                }
                return
            }
            else -> {
                val receiver = secondary as androidx.media3.exoplayer.a_2
                val context = primary as Context
                if (toppingType) {
                    context.unregisterReceiver(receiver)
                    toppingType = false
                }
                return
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            6 -> StringBuilders.appendTail(
                StringBuilder().append(super.toString()).append("{numRequests=")
                    .append((primary as Set<*>).size).append(", isPaused="),
                toppingType,
                "}"
            )
            else -> super.toString()
        }
    }

    constructor(changes: LinkedHashMap<*, *>, pointerInputEvent: androidx.work.impl.model.l_2) {
        kind = 1
        primary = changes
        secondary = pointerInputEvent
    }

    constructor(context: Context, handler: Handler?, listener: b0?) {
        kind = 2
        // Holding the application context keeps a passed Activity from being retained.
        primary = context.applicationContext
        // The last argument, 0 here and 1 for kind 3, tells a_2 which listener type it received.
        secondary = androidx.media3.exoplayer.a_2(this, handler, listener, 0)
    }

    constructor(context: Context, handler: Handler?, listener: com.google.android.exoplayer2.p_2?) {
        kind = 3
        primary = context.applicationContext
        secondary = androidx.media3.exoplayer.a_2(this, handler, listener, 1)
    }

    constructor(context: Context) {
        kind = 0
        secondary = HashSet<Any?>()
        val supplierSource = i1_2(context, 1)
        // The i1_2 source is wrapped in CachingSupplier before it goes to the monitor.
        val supplier = CachingSupplier(supplierSource)
        val listener = NetworkStateListener(this)
        val monitor = s0_2()
        monitor.d = coil.network.e_2(monitor, 1)
        monitor.c = supplier
        monitor.b = listener
        primary = monitor
    }

    constructor(intent: Intent?, extras: Bundle?, toppingType: Boolean) {
        kind = 4
        primary = intent
        secondary = extras
        this.toppingType = toppingType
    }

    */
    constructor(dialog: CommentDetailDialog?, toppingType: Boolean, comment: Comment?) {
        kind = 5
        primary = dialog
        this.toppingType = toppingType
        secondary = comment
    }

    /* waits on library copies (media3, ExoPlayer, WorkManager, Compose pointer input, coil merged classes; kinds 0-4 and 6)
    companion object {
        @Volatile
        @JvmField
        var instance: CommentReplyHandler? = null

        @JvmStatic
        fun getInstance(context: Context): CommentReplyHandler {
            // Double-checked locking. The @Volatile field lets other threads see only a fully
            // built instance. After the first call the context argument is ignored.
            if (instance == null) {
                synchronized(CommentReplyHandler::class.java) {
                    if (instance == null) {
                        instance = CommentReplyHandler(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
    */
}
