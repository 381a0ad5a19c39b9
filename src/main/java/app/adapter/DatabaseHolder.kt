package app.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.webkit.WebView

import androidx.datastore.core.CorruptionException
import androidx.viewpager2.widget.ViewPager2

import boundary.BoundaryInterfaces
import app.functional.Function
import compat.Api28Impl
import di.Providers
import feature.MessagePayloadSupport
import functions.BiMapper
import functions.Mapper
import app.util6.ObjectHolder
import holder.Wrapper
import listener.AdLoadListener
import migration.MigrationHolder
import module.Definition
import subtitle.SessionHolder
import tree.CharTree
import util.Preconditions
import webmessage.MessageData
import webmessage.MessageListener
import app.dispatch.SourceWrapper

import com.facebook.internal.GamingAction
import com.facebook.internal.p0_2
import com.google.android.gms.common.api.internal.zabe
import com.google.android.gms.common.internal.zaj
import com.google.android.gms.measurement.internal.p1
import com.google.android.gms.measurement.internal.zzjq
import com.google.common.collect.ImmutableMap
import com.briveto.app.ui.bookdetail.BookDetailFragment
import com.briveto.app.ui.bookdetail.BookScoreViewModel
import com.briveto.app.ui.comment.dialog.CommentDialogListener
import com.elritix.data.useraction.database.AppDatabase

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.Arrays
import java.util.Collections

import kotlin.jvm.internal.Intrinsics
import kotlin.text.toIntOrNull

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException

/**
 * Each method casts delegate to the one type it needs, so calling a method whose type the delegate
 * lacks throws ClassCastException.
 */
open class DatabaseHolder(@JvmField var delegate: Any?): WebMessageListenerBoundaryInterface, SessionHolder, zaj, p1, AdLoadListener, CommentDialogListener, androidx.datastore.core.a_2<Any?>, Function, Mapper<Any?, Any?> {
    constructor(): this(null)
    /**
     * Picks the implementation by API level: 35 and up, 30 to 34, 26 to 29, then anything older.
     */
    constructor(window: Window, view: View) : this(
        Wrapper(view).let { insetsController ->
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 35)
                androidx.core.view.h2_2(window, insetsController)
            else if (sdk >= 30)
                androidx.core.view.g2_2(window, insetsController)
            else if (sdk >= 26)
                androidx.core.view.f2(window, insetsController)
            else
                androidx.core.view.e2_2(window, insetsController)
        }
    )

    constructor(store: androidx.work.impl.model.c_2) : this(delegate = store)

    /**
     * Providers are built in dependency order, and each later one is handed the earlier ones
     * together with the same holder.
     */
    constructor(module: com.google.android.play.core.appupdate.f_2) : this(
        ObjectHolder(module).let { holder ->
            val wrapperProvider = Providers.memoize(Wrapper(holder, 13))
            val storeProvider = Providers.memoize(androidx.work.impl.model.c_2(11, holder, wrapperProvider))
            val sourceProvider = Providers.memoize(SourceWrapper(holder))
            val configProvider = Providers.memoize(
                io.ktor.client.plugins.api.c_2(storeProvider, sourceProvider, holder)
            )
            Providers.memoize(CharTree(configProvider, 15))
        }
    )

    /**
     * Only 29, 23, 28 and 20 are special-cased. Any other value stores the manifest meta-data,
     * with Bundle.EMPTY standing in when it is absent, so firebaseSessionsEnabled's cast to Bundle
     * still holds.
     */
    constructor(context: Context, i: Int): this(when (i) {
        29 -> {
            androidx.room.Room.databaseBuilder(
                context,
                com.elritix.data.database.AppDatabase::class.java,
                "${context.packageName}.db"
            ).run {
                // Migrations must chain without gaps: 30→31→32→33→34, each step starting where the
                // previous one ended.
                a(MigrationHolder(30, 31, 1))
                a(MigrationHolder(31, 32, 2))
                a(MigrationHolder(32, 33, 3))
                a(MigrationHolder(33, 34, 4))
                c()
                b()
            }
        }
        23 -> {
            val migration78 = MigrationHolder(2, 3, 0)
            androidx.room.Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "${context.packageName}.user.action.db"
            ).run {
                a(migration78)
                c()
                b()
            }
        }
        28 -> {
            androidx.compose.ui.text.font.a_2(context, 3)
        }
        20 -> {
            androidx.room.Room.databaseBuilder(
                context,
                com.elritix.data.comment.database.AppDatabase::class.java,
                "${context.packageName}.comment.db"
            ).run {
                // No migrations are registered for the comment database.
                c()
                b()
            }
        }
        else -> context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        ).metaData ?: Bundle.EMPTY
    }
    ) {}

    /**
     * A null bundle is replaced by an empty one. Gaming actions go to the "fb.gg" host, and all
     * other actions to the host returned by j_2.d().
     */
    constructor(
        action: String,
        bundle: Bundle?
    ) : this(
        (bundle ?: Bundle()).let { parameters ->
            if (action in GamingAction.values().map { it.rawValue })
                p0_2.b(
                    parameters,
                    String.format("%s", "fb.gg"),
                    Intrinsics.j(action, "/dialog/")
                )
            else
                p0_2.b(
                    parameters,
                    com.facebook.internal.j_2.d(),
                    com.facebook.q_2.d() + "/dialog/" + action
                )
        }
    )

    constructor(produceNewData: (CorruptionException) -> Any) : this(delegate = produceNewData)

    /**
     * Only 19, 13, 7 and 6 are special-cased. Every other value takes the API-level branch.
     */
    constructor(i: Int): this(when (i) {
        19 -> {
            io.ktor.util.collections.b_2()
        }
        13 -> {
            ImmutableMap.of<Any, Any>()
        }
        7 -> {
            with(com.facebook.FacebookSdk.getApplicationContext()) {
                getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences",
                    Context.MODE_PRIVATE)
            }
        }
        6 -> {
            val map = hashMapOf<Any, Any>()
            HashMap<Any, Any>()
            map
        }
        else -> {
            if (Build.VERSION.SDK_INT >= 28) Api28Impl(2) else androidx.work.impl.model.f_2(3)
        }
    }) {
    }

    override fun onCommentPosted(
        type: Int,
        status: Int,
        commentContent: String,
        commentId: String
    ) {
        // bookId values that are not integers load the score for id 0.
        val fragment = delegate as BookDetailFragment
        (fragment.commentViewModel.value as BookScoreViewModel).loadScore(
            fragment.bookId.toIntOrNull() ?: 0
        )
        fragment.detailViewModel.clear()
    }

    /**
     * Unpacks a two-element array into the BiMapper's two arguments: [a, b] becomes apply(a, b).
     * Any other size throws.
     */
    override fun apply(o: Any?): Any? {
        val os = o as Array<*>
        if (os.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got " + os.size)
        }
        return (delegate as BiMapper<Any?, Any?, Any?>).apply(os[0], os[1])
    }

    override fun b(s: String?, s2: String?, bundle: Bundle?) {
        val scion = delegate as zzjq
        // Only null or empty s is accepted. Otherwise the "_err" event is logged under origin
        // "auto" with the current wall-clock time.
        if (!TextUtils.isEmpty(s)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        scion.C0("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }
    /**
     * Every non-negative time returns the whole delegate list. Negative times return an empty
     * list.
     */
    override fun getCues(l: Long): List<*> = if (l >= 0L) this.delegate as List<*> else Collections.EMPTY_LIST
    override fun getEventTime(i: Int): Long {
        // There is a single event at time 0, so 0 is the only valid index.
        Preconditions.checkArgument(i == 0)
        return 0
    }
    override fun getEventTimeCount(): Int = 1
    /**
     * Before time 0 the next event is index 0. From 0 onward there is none, so -1 is returned.
     */
    override fun getNextEventTimeIndex(l: Long): Int = if (l < 0) 0 else -1

    override fun c(e: CorruptionException): Any? {
        return (delegate as (CorruptionException) -> Any?).invoke(e)
    }
    override fun onTypefaceLoaded(typeface: Typeface?) {
        val textHelper = delegate as com.google.android.material.internal.b_2
        if (textHelper.o(typeface)) textHelper.i(false) }

    @Throws(JSONException::class)
    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        val messageBoundaryInterface = BoundaryInterfaces.cast(
            WebMessageBoundaryInterface::class.java,
            message
        ) as WebMessageBoundaryInterface
        val itemPortBoundaryInterfaces = messageBoundaryInterface.ports
        val webMessagePortCompats =
            arrayOfNulls<io.reactivex.internal.operators.single.k_2>(itemPortBoundaryInterfaces.size)
        for (i in itemPortBoundaryInterfaces.indices) {
            val port = io.reactivex.internal.operators.single.k_2()
            port.a = BoundaryInterfaces.cast(
                WebMessagePortBoundaryInterface::class.java,
                itemPortBoundaryInterfaces[i]
            ) as WebMessagePortBoundaryInterface
            webMessagePortCompats[i] = port
        }
        // Type 0 carries a string and type 1 an array buffer. Any other type yields null, and the
        // listener is not called. Without payload support, the plain data field is used.
        val data: MessageData? = if (MessagePayloadSupport.isSupported()) {
            val payloadBoundaryInterface = BoundaryInterfaces.cast(
                WebMessagePayloadBoundaryInterface::class.java,
                messageBoundaryInterface.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            val type = payloadBoundaryInterface.type
            if (type == 0) {
                MessageData(payloadBoundaryInterface.asString)
            } else if (type == 1) {
                MessageData(payloadBoundaryInterface.asArrayBuffer)
            } else {
                null
            }
        } else {
            MessageData(messageBoundaryInterface.data)
        }
        // Messages with an unrecognised payload type are dropped here without a reply.
        data?.let {
            val replyProxyBoundaryInterface: IsomorphicObjectBoundaryInterface = BoundaryInterfaces.cast(
                JsReplyProxyBoundaryInterface::class.java,
                replyProxy
            ) as JsReplyProxyBoundaryInterface
            val peer = replyProxyBoundaryInterface.getOrCreatePeer(
                androidx.work.impl.utils.g_2(replyProxyBoundaryInterface, 10)
            ) as ReplyProxy
            (delegate as MessageListener).onPostMessage(view, it, sourceOrigin, isMainFrame, peer)
        }
    }
    fun selectItem(i: Int) {
        (delegate as androidx.core.view.d1_2).h(i)
    }

    val firebaseSessionsEnabled: Boolean?
        get() {
            val metaData = delegate as Bundle
            // Returns null when the key is absent, so "unset" stays distinct from getBoolean's
            // default of false.
            return if (metaData.containsKey("firebase_sessions_enabled")) {
                metaData.getBoolean("firebase_sessions_enabled")
            } else null
        }

    fun deleteUserActions(deleteAll: Boolean) {
        val database = ((((delegate as androidx.work.impl.model.c_2).c as SourceWrapper).source as DatabaseHolder).delegate as AppDatabase)
        if (deleteAll) {
            val dao = database.userActionDao
            val db = dao.db
            db.assertNotSuspendingTransaction()
            val stub = dao.deleteAllStatement
            val statement = stub.acquire()
            // The outer finally releases the statement back to the stub even when execution
            // throws. The inner finally runs k() in every case.
            try {
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                stub.release(statement)
            }
            return
        }
        val dao = database.userActionDao
        // entries older than 30 days, in seconds
        val currentTime = (System.currentTimeMillis() / 1000L - 2592000).toInt()
        val db = dao.db
        db.assertNotSuspendingTransaction()
        val stub = dao.deleteExpiredStatement
        val statement = stub.acquire()
        // The cutoff binds to the statement's first parameter.
        statement.bindLong(1, currentTime.toLong())
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            stub.release(statement)
        }
    }

    /**
     * Advertises listener and array-buffer support, matching the type 1 payload handled in
     * onPostMessage.
     */
    override fun getSupportedFeatures(): Array<String> = arrayOf(
        "WEB_MESSAGE_LISTENER",
        "WEB_MESSAGE_ARRAY_BUFFER"
    )

    override fun scrollToNextPage(view: View): Boolean {
        val pager = view as ViewPager2
        val holder = delegate as com.google.firebase.messaging.q_2
        // The page index is read from the passed view, but the scroll is applied to holder.d, and
        // only when its r flag is set.
        val next = pager.currentItem + 1
        val target = holder.d as ViewPager2
        if (target.r) target.c(next, true)
        // Reports true whether or not a scroll happened.
        return true
    }

    fun hasActiveTask(): Boolean {
        val task = (delegate as zabe).d
        // A missing task counts as inactive.
        return task != null && task.h()
    }

    fun register(definition: Definition) {
        androidx.compose.foundation.lazy.b_2.z((delegate as io.ktor.util.collections.b_2).a(definition))
    }

    fun loadFont(
        typefaceRequest: androidx.compose.ui.text.font.a0_2,
        platformFontLoader: androidx.compose.ui.text.font.a_2,
        onAsyncCompletion: Function1<*, *>,
        createDefaultTypeface: Function1<*, *>
    ): androidx.compose.ui.text.font.c0_2? {
        val fontCache = delegate as androidx.compose.ui.text.font.w_2
        val fontFamily = typefaceRequest.a
        val fontStyle = typefaceRequest.c_4
        val fontWeight = typefaceRequest.b

        return androidx.compose.ui.text.font.c0_2(
            when (fontFamily) {
                is androidx.compose.ui.text.font.g_2, null -> {
                    fontCache.h(fontWeight, fontStyle)
                }
                is androidx.compose.ui.text.font.s_2 -> {
                    fontCache.a(fontFamily, fontWeight, fontStyle)
                }
                else -> return null
            }
        )
    }

    fun resolveTypeVariable(
        variable: TypeVariable<*>,
        table: com.google.common.reflect.f_2
    ): Type {
        // A variable with a mapping resolves to its mapped type.
        val bound = (delegate as ImmutableMap<Any, Any>).get(com.google.common.reflect.g_2(variable)) as Type?
        return bound?.let(com.google.common.reflect.j_2(table)::b) ?: run {
            val bounds = variable.bounds
            // A variable with no bounds is returned unchanged.
            if (bounds.isEmpty()) variable else {
                val resolvedBounds = com.google.common.reflect.j_2(table).c(bounds)
                // When the u_2.a flag is set and resolving leaves the bounds equal, the original
                // variable is kept. Otherwise a new variable is built with the resolved bounds.
                if (com.google.common.reflect.u_2.a && Arrays.equals(bounds, resolvedBounds)) variable else
                    com.google.common.reflect.y_2.e(variable.genericDeclaration, variable.name, resolvedBounds)
            }
        }
    }
}
