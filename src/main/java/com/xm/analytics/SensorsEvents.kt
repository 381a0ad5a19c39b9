/*
 * Wraps the Sensors Data analytics SDK in one singleton. initSensors starts the SDK, sets the
 * distinct id, registers static and dynamic super properties, logs in a known user, tracks the
 * install, reports push and ad-tracking profile values and attaches an event callback. Most other
 * methods either build a JSONObject of event properties and hand it to the SDK through track or
 * profileSet, or forward their arguments to another method here. sensorsApi is the only shared
 * state, and every SDK call goes through it with a safe call, so anything called before
 * initSensors has set it does nothing.
 */
package com.xm.analytics

import app.mapper.BannerPositionListener
import android.content.Context
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils
import com.briveto.app.ui.library.MultiCallbackAdapter
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import androidx.core.app.NotificationManagerCompat
import params.BuildParam
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * SensorsEvents
 *
 * 神策数据 SDK 的集中封装：初始化、登录、以及 app 侧可复用的埋点方法。
 */
object SensorsEvents {
    @JvmField var sensorsApi: SensorsDataAPI? = null
    /**
     * Read-write alias of sensorsApi that every call in this object goes through. Assigning it
     * replaces the instance that sensorsDataApi, api and sensors also return, since all of them
     * read the same field.
     */
    var sdkInstance: SensorsDataAPI?
        get() = sensorsApi
        set(value) { sensorsApi = value }
    val sensorsDataApi get() = sensorsApi
    val api get() = sensorsApi
    val sensors get() = sensorsApi
    /**
     * Set only as the last step of initSensors, so an exception that escapes any earlier step
     * leaves it false.
     */
    var initialized: Boolean = false

    /** MainActivity reports the push state at start once tracking is allowed, else allows it. */
    var allowTrack: Boolean = false
    /**
     * Receives only the id that initSensors generates itself. It is not invoked when the caller
     * passes a non-blank distinctId.
     */
    var distinctIdCallback: ((Any?) -> Any?)? = null

    /**
     * 初始化神策数据 SDK
     * @param distinctId 若为空白，会自动生成：AndroidId 有效时用 "lmxs_<AndroidId>"，否则用 "lmxs_<UUID>"
     * @param context 应用 Context
     * @param buildParam 由调用方构建的 BuildParam
     */
    fun initSensors(
        distinctId: String,
        context: Context,
        buildParam: BuildParam,
    ) {
        val saConfigOptions = SAConfigOptions("https://datasink.example/sa?project=production")
        saConfigOptions.setAutoTrackEventType(11)?.enableLog(false)
        saConfigOptions.enableVisualizedAutoTrack(false)
        saConfigOptions.enableJavaScriptBridge(false)
        // 初始化 SDK
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions)
        // Read after startWithConfigOptions, so the instance kept here is the one configured with
        // the options above.
        sdkInstance = SensorsDataAPI.sharedInstance()

        // 如果没有传入 distinctId，则自己生成一个传参设置，否则就直接设置传入的
        if (distinctId.isBlank()) {
            val androidId = SensorsDataUtils.getIdentifier(context)
            val currentDistinctId =
                (if (SensorsDataUtils.isValidAndroidId(androidId)) androidId!! else UUID.randomUUID().toString()).let { "lmxs_$it" }
            sdkInstance?.identify(currentDistinctId)
            // Runs after identify, so the callback sees the id already in use by the SDK.
            distinctIdCallback?.invoke(currentDistinctId)
        } else {
            sdkInstance?.identify(distinctId)
        }

        // 启用神策sdk自带的fragment自动页面追踪功能
        sdkInstance?.trackFragmentAppViewScreen()

        // 设置Super Property
        try {
            val superProperty =
                JSONObject().apply {
                    put("platform_type", "Android")
                    // The backslash makes "$app_name" a literal key with a dollar sign rather than
                    // a Kotlin string template.
                    put("\$app_name", "龙猫小说")
                }
            // Registered before the login and trackAppInstall calls below, so these properties are
            // already in place when the install event is tracked.
            sdkInstance?.registerSuperProperties(superProperty)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // 设置动态Super Property
        sdkInstance?.registerDynamicSuperProperties(
            BannerPositionListener(12, buildParam, context),
        )

        // 已有用户 id 时直接登录
        if (buildParam.userId > 0) {
            // A userId of 0 or less skips login and leaves the identify id as the only id. A
            // userId of 123 logs in as lmxs_123.
            loginWithLmxsId(buildParam.userId)
        }

        // 上报激活事件
        try {
            // The broad catch keeps a failure here from stopping initSensors before the push
            // report, the event callback and the initialized flag.
            sdkInstance?.trackAppInstall()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 上报推送通知开启状态
        putPushEnableAndAllowTrack(context)

        // 添加事件回调
        sdkInstance?.setTrackEventCallBack(MultiCallbackAdapter(23))

        initialized = true
    }

    fun loginWithLmxsId(userId: Int) {
        // Uses the same lmxs_ prefix as the generated distinct ids. For example, userId 7 becomes
        // "lmxs_7". Nothing is sent if the SDK instance is still null.
        val uaid = "lmxs_$userId"
        sdkInstance?.login(uaid)
    }

    /** 上报推送通知开启状态 */
    fun putPushEnableAndAllowTrack(context: Context) {
        // 检查通知权限并上报
        try {
            // Sets a user profile value rather than sending an event. areNotificationsEnabled
            // reads the app's notification switch at the moment of the call, so calling this again
            // refreshes the value.
            sdkInstance?.profileSet(
                JSONObject().apply {
                    put(
                        "is_push_enable",
                        NotificationManagerCompat.from(context)
                            .areNotificationsEnabled(),
                    )
                },
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // 异步获取 GAID（IO 线程）并上报 is_allow_track
        CoroutineScope(
            Dispatchers.Main.immediate + SupervisorJob(),
        ).launch {
            // Each call creates a new scope with a SupervisorJob that nothing here cancels, so the
            // lookup is not tied to the caller's lifetime. Main.immediate runs the body at once
            // when already on the main thread, until withContext suspends for the IO work.
            val isAllowTrack =
                withContext(Dispatchers.IO) {
                    try {
                        // getAdvertisingIdInfo blocks, and Play services rejects calls to it from
                        // the main thread, hence the IO dispatcher. If limit-ad-tracking is on,
                        // is_allow_track is false. Any exception, for example Play services being
                        // unavailable, also gives false.
                        !AdvertisingIdClient
                            .getAdvertisingIdInfo(context)
                            .isLimitAdTrackingEnabled
                    } catch (e: Exception) {
                        false
                    }
                }
            try {
                // Runs back on the main thread after the IO block returns, so within one call
                // is_allow_track is always set after is_push_enable.
                sdkInstance?.profileSet(
                    JSONObject().apply { put("is_allow_track", isAllowTrack) },
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    // --- 事件埋点方法（仅封装调用方，具体参数由调用方提供） ---
    fun trackPopupShow(
        popupId: String,
        popupType: String,
        popupPosition: String,
        eventId: String,
        groupId: String,
        section: String,
    ) {
        // popup_show and popup_click send the same six string keys. Only the event name differs.
        sdkInstance?.track(
            "popup_show",
            JSONObject().apply {
                put("popup_id", popupId)
                put("popup_type", popupType)
                put("popup_position", popupPosition)
                put("event_id", eventId)
                put("group_id", groupId)
                put("section", section)
            },
        )
    }

    fun trackPopupClick(
        popupId: String,
        popupType: String,
        popupPosition: String,
        eventId: String,
        groupId: String,
        section: String,
    ) {
        sdkInstance?.track(
            "popup_click",
            JSONObject().apply {
                put("popup_id", popupId)
                put("popup_type", popupType)
                put("popup_position", popupPosition)
                put("event_id", eventId)
                put("group_id", groupId)
                put("section", section)
            },
        )
    }

    fun trackTagBookClick(
        page: String,
        bookId: String,
        tag: String?,
    ) {
        sdkInstance?.track(
            "tag_book_click",
            JSONObject().apply {
                // A null tag leaves the key out, because org.json's put with a null value removes
                // the key instead of storing null.
                put("tag", tag)
                put("page", page)
                put("book_id", bookId)
                if ("".isNotBlank()) put("trace_id", "")
            },
        )
    }

    fun trackViewGenres(genresId: String) {
        sdkInstance?.track(
            "view_genres",
            JSONObject().apply {
                put("genres_id", genresId)
            },
        )
    }

    fun trackLogin(
        loginType: String,
        source: String,
        success: Boolean,
        errorCode: String? = null,
    ) {
        sdkInstance?.track(
            "login",
            JSONObject().apply {
                put("login_type", loginType)
                put("success", success)
                put("source_page", source)
                // error_code is sent only for a non-null errorCode. The key success carries the
                // outcome either way.
                if (errorCode != null) put("error_code", errorCode)
            },
        )
    }

    fun trackOpenReward(
        source: String,
        bookId: String?,
        chapterCode: Int?,
        chapterId: String?,
        exchangeType: String?,
    ) {
        // Only source_position is always sent, and each nullable argument is dropped when null.
        // chapterCode comes before chapterId in this signature, unlike trackExchangeSuccess, and
        // trackExchangeEntry and reportRewardsClick keep this order.
        sdkInstance?.track(
            "open_reward",
            JSONObject().apply {
                put("source_position", source)
                if (bookId != null) put("book_id", bookId)
                if (chapterId != null) put("chapter_id", chapterId)
                if (chapterCode != null) put("chapter_code", chapterCode)
                if (exchangeType != null) put("exchange_type", exchangeType)
            },
        )
    }
    fun trackExchangeSuccess(
        source: String,
        bookId: String?,
        chapterId: String?,
        chapterCode: Int?,
        exchangeType: String?,
        exchangeId: Int?,
    ) {
        sdkInstance?.track(
            "exchange_success",
            JSONObject().apply {
                put("source_position", source)
                if (bookId != null) put("book_id", bookId)
                if (chapterId != null) put("chapter_id", chapterId)
                if (chapterCode != null) put("chapter_code", chapterCode)
                // Put without a null check. A null exchangeType still leaves the key out, because
                // put with null removes the mapping.
                put("exchange_type", exchangeType)
                if (exchangeId != null) put("exchange_id", exchangeId)
            },
        )
    }

    fun trackMessageItemClick(
        messageId: String,
        messageType: String,
        bookId: String?,
        hasImage: Boolean,
        isFold: Boolean?,
        traceId: String? = null,
    ) {
        // has_image is always sent. book_id, is_fold and trace_id are sent only when non-null, so
        // callers that pass isFold as null, like trackMessageClick, produce no is_fold key.
        sdkInstance?.track(
            "message_item_click",
            JSONObject().apply {
                put("msg_id", messageId)
                put("type", messageType)
                if (bookId != null) put("book_id", bookId)
                put("has_image", hasImage)
                if (isFold != null) put("is_fold", isFold)
                if (traceId != null) put("trace_id", traceId)
            },
        )
    }

    fun trackViewBookDetails(
        source: String,
        bookId: String,
        status: String,
        isReaderCover: Boolean,
    ) {
        sdkInstance?.track(
            "view_book_details",
            JSONObject().apply {
                put("source_page", source)
                put("book_id", bookId)
                put("book_status", status)
                // is_preview_page is always false from this method. Only is_reader_cover varies
                // with the caller.
                put("is_preview_page", false)
                put("is_reader_cover", isReaderCover)
            },
        )
    }

    fun trackUserChangeLanguage(
        language: String,
        systemLanguage: String,
    ) {
        sdkInstance?.track(
            "user_change_language",
            JSONObject().apply {
                put("language", language)
                put("system_language", systemLanguage)
            },
        )
    }

    fun trackBannerClick(
        bannerId: String,
        bannerPosition: String,
        eventId: String,
        groupId: String,
        section: String,
    ) {
        sdkInstance?.track(
            "banner_click",
            JSONObject().apply {
                // banner_type is the same constant for every banner_click sent from here. The
                // caller supplies the other five values.
                put("banner_type", "2")
                put("banner_id", bannerId)
                put("banner_position", bannerPosition)
                put("event_id", eventId)
                put("group_id", groupId)
                put("section", section)
            },
        )
    }

    fun trackStopReadRecommendView(
        bookId: Int,
        chapterCode: Int,
        recommendBookId: Int,
        event: String = "stop_read_recommend_view",
    ) {
        // The event parameter lets trackStopReadRecommendClick send stop_read_recommend_click with
        // exactly the same properties as the view event.
        sdkInstance?.track(
            event,
            JSONObject().apply {
                put("book_id", bookId)
                put("chapter_code", chapterCode)
                put("recommend_book_id", recommendBookId)
                // source is a fixed value on every stop_read_recommend_view and stop_read_recommend_click event.
                put("source", 2)
            },
        )
    }

    fun setAppLanguage(language: String) {
        // Stored on the user profile, not sent as an event. Each call overwrites the previous
        // app_language.
        sdkInstance?.profileSet(
            JSONObject().apply {
                put("app_language", language)
            },
        )
    }

    fun trackViewReplyComments(
        replyCommentId: String,
        bookId: String,
        paragraphId: Int?,
        chapterId: String?,
        page: String?,
    ) {
        sdkInstance?.track(
            "view_reply_comments",
            JSONObject().apply {
                put("reply_comment_id", replyCommentId)
                put("book_id", bookId)
                if (chapterId != null) put("chapter_id", chapterId)
                if (paragraphId != null) put("paragraph_id", paragraphId)
                // page is nullable and put directly, so a null page leaves the key out, the same
                // as the explicit checks above.
                put("page", page)
            },
        )
    }

    fun trackReadStart(
        bookId: String,
        source: String,
        sourcePosition: String?,
        userFirstRead: Boolean,
    ) {
        sdkInstance?.track(
            "read_start",
            JSONObject().apply {
                put("book_id", bookId)
                put("source_page", source)
                put("user_first_read", userFirstRead)
                if (sourcePosition != null) put("source_position", sourcePosition)
                // $is_first_time is always true here, whatever userFirstRead holds.
                // user_first_read carries the caller's flag separately.
                put("\$is_first_time", true)
            },
        )
    }

    fun trackAdClick(source: String) {
        sdkInstance?.track(
            "ad_click",
            JSONObject().apply {
                put("position", source)
            },
        )
    }

    fun trackRecommendChangeClick(
        page: String,
        recommendId: String,
    ) {
        sdkInstance?.track(
            "recommend_change_click",
            JSONObject().apply {
                put("page", page)
                put("recommend_id", recommendId)
            },
        )
    }

    /**
     * 内容条目点击埋点（item_click）
     * - section：模块键，默认为空字符串（不上报）
     * - page：上报当前页面名称（如书城/书库）
     */
    fun trackItemClick(
        indexInGroup: Int,
        indexInPage: Int,
        recommendId: String?,
        page: String,
        rankingType: String? = null,
        bookId: String,
        rankingId: String? = null,
        rankingScope: String? = null,
        dataId: String? = null,
        section: String = "",
        traceId: String? = null
    ) {
        // Index fields, page and book_id are always sent. Each nullable id is sent only when
        // non-null, and trace_id uses let for the same effect.
        sdkInstance?.track(
            "item_click",
            JSONObject().apply {
                put("index_in_group", indexInGroup)
                put("index_in_page", indexInPage)
                if (recommendId != null) put("recommend_id", recommendId)
                put("page", page)
                if (rankingType != null) put("ranking_type", rankingType)
                put("book_id", bookId)
                if (rankingId != null) put("ranking_id", rankingId)
                if (rankingScope != null) put("ranking_scope", rankingScope)
                if (dataId != null) put("data_id", dataId)
                if (section.isNotEmpty()) put("section", section)
                traceId?.let { put("trace_id", it) }
            },
        )
    }

    /**
     * 内容条目曝光埋点（item_show）
     */
    fun trackItemShow(
        indexInGroup: Int,
        indexInPage: Int,
        uiType: Int? = null,
        recommendId: String?,
        page: String,
        rankingType: String?,
        bookId: String,
        rankingId: String?,
        rankingScope: String?,
        dataId: String? = null,
    ) {
        // Uses the same keys as item_click except that it adds ui_type and has no section or
        // trace_id.
        sdkInstance?.track(
            "item_show",
            JSONObject().apply {
                if (recommendId != null) put("recommend_id", recommendId)
                put("page", page)
                if (rankingType != null) put("ranking_type", rankingType)
                put("book_id", bookId)
                if (rankingId != null) put("ranking_id", rankingId)
                if (rankingScope != null) put("ranking_scope", rankingScope)
                if (uiType != null) put("ui_type", uiType)
                put("index_in_group", indexInGroup)
                put("index_in_page", indexInPage)
                if (dataId != null) put("data_id", dataId)
            },
        )
    }

    fun trackAddToLibrary(
        bookId: String,
        status: String,
        position: String,
        isUserAdd: Boolean,
    ) {
        // All four values are required and always sent. position is the caller's string as given.
        sdkInstance?.track(
            "add_to_library",
            JSONObject().apply {
                put("book_id", bookId)
                put("book_status", status)
                put("is_user_add", isUserAdd)
                put("position", position)
            },
        )
    }

    fun trackLibrarySort(type: String) {
        sdkInstance?.track(
            "library_sort",
            JSONObject().apply {
                put("sort_type", type)
            },
        )
    }

    /** 发表评论 */
    fun trackPostComment(
        commentId: String,
        commentType: String,
        bookId: String,
        bookScore: Double?,
        chapterId: String?,
        chapterCode: Int?,
        page: String?,
    ) {
        sdkInstance?.track(
            "post_comment",
            JSONObject().apply {
                put("comment_id", commentId)
                put("comment_type", commentType)
                put("book_id", bookId)
                // The score goes under the key book_score2 and is sent only when bookScore is
                // non-null. $is_first_time is always true, as in read_start.
                if (bookScore != null) put("book_score2", bookScore)
                if (chapterId != null) put("chapter_id", chapterId)
                if (chapterCode != null) put("chapter_code", chapterCode)
                if (page != null) put("page", page)
                put("\$is_first_time", true)
            },
        )
    }

    /** 分享行为埋点（当前不上报） */
    fun trackShare(
        shareType: String,
        shareTarget: String,
    ) {
    }

    /** 当前不做额外校验 */
    fun checkTypeAndValue(type: String, value: String) {
    }

    // --- The names the app's screens call (the same events as above) ---
    fun login(userId: Int) = loginWithLmxsId(userId)

    /**
     * The forwarders from here down send the same events as the methods they call. Their arguments
     * are passed in the callee's order, which sometimes differs from the order in their own
     * signatures.
     */
    fun reportPushEnabled(context: Context) = putPushEnableAndAllowTrack(context)

    /**
     * Sends any event name with the caller's properties as given. A null properties object is
     * passed straight to the SDK.
     */
    fun track(event: String, properties: JSONObject?) {
        sdkInstance?.track(event, properties)
    }

    /** A one-value event: the value goes under the event's own name, e.g. font_size=42. */
    fun track(event: String, value: String) = track(event, JSONObject().apply { put(event, value) })

    /**
     * Despite the name, this sends an ad_click event with the source under the key position. It
     * sets no profile value.
     */
    fun setAdSource(source: String) = trackAdClick(source)

    fun checkShareParams(type: String, value: String) = checkTypeAndValue(type, value)

    /**
     * Sends view_reply_comments, so a comment click and viewing replies produce the same event and
     * keys.
     */
    fun trackCommentClick(commentId: String, bookId: String, paragraphId: Int?, chapterId: String?, page: String?) =
        trackViewReplyComments(commentId, bookId, paragraphId, chapterId, page)

    /**
     * The parameter order matches trackExchangeSuccess one to one, with chapterId before
     * chapterCode.
     */
    fun trackExchange(source: String, bookId: String?, chapterId: String?, chapterCode: Int?, exchangeType: String?, exchangeId: Int?) =
        trackExchangeSuccess(source, bookId, chapterId, chapterCode, exchangeType, exchangeId)

    /**
     * Passes chapterCode before chapterId, matching trackOpenReward's signature, which also takes
     * them in that order.
     */
    fun trackExchangeEntry(source: String, bookId: String?, chapterCode: Int?, chapterId: String?, exchangeType: String?) =
        trackOpenReward(source, bookId, chapterCode, chapterId, exchangeType)

    /**
     * Sends the same open_reward event as trackExchangeEntry, with identical arguments.
     */
    fun reportRewardsClick(source: String, bookId: String?, chapterCode: Int?, chapterId: String?, exchangeType: String?) =
        trackOpenReward(source, bookId, chapterCode, chapterId, exchangeType)

    /**
     * trackOpenBook and trackReadBegin both send read_start, so each call adds $is_first_time set
     * to true.
     */
    fun trackOpenBook(bookId: String, source: String, sourcePosition: String?, userFirstRead: Boolean) =
        trackReadStart(bookId, source, sourcePosition, userFirstRead)

    fun trackReadBegin(bookId: String, source: String, sourcePosition: String?, userFirstRead: Boolean) =
        trackReadStart(bookId, source, sourcePosition, userFirstRead)

    /**
     * trackReaderOpen and logBookDetail both send view_book_details, with is_preview_page fixed to
     * false.
     */
    fun trackReaderOpen(source: String, bookId: String, status: String, isReaderCover: Boolean) =
        trackViewBookDetails(source, bookId, status, isReaderCover)

    fun logBookDetail(source: String, bookId: String, status: String, isReaderCover: Boolean) =
        trackViewBookDetails(source, bookId, status, isReaderCover)

    /**
     * Sends add_to_library. Position comes third in both signatures, so the arguments pass
     * straight through.
     */
    fun trackAddShelf(bookId: String, status: String, position: String, isUserAdd: Boolean) =
        trackAddToLibrary(bookId, status, position, isUserAdd)

    /** The reader's exit recommendation: "read now" (and exit and close, which replay it). */
    fun trackStopReadRecommendClick(bookId: Int, chapterCode: Int, recommendBookId: Int, readNow: Boolean) =
        trackStopReadRecommendView(bookId, chapterCode, recommendBookId, "stop_read_recommend_click")

    /**
     * Passes null for isFold, so events sent through here never carry is_fold. traceId is still
     * sent when non-null.
     */
    fun trackMessageClick(messageId: String, messageType: String, bookId: String?, hasImage: Boolean, traceId: String?) =
        trackMessageItemClick(messageId, messageType, bookId, hasImage, null, traceId)
}
