/*
 * Gathers unrelated library callbacks behind one class, together with companion helpers that parse
 * ad JSON, pick a share feature, launch the book detail screen and build typefaces. Both typeface
 * overrides, a and h, go through createTypeface. Both Crashlytics settings paths, l and
 * createCrashlyticsSettings, end in the same time-based settings object. Of all the members, only
 * toString reads kind. registerCallback is the only member that writes to a map kept outside the
 * instance, com.facebook.internal.i_2.c.
 */
package app.util8

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.animation.core.e1_2
import androidx.compose.ui.text.font.r_2
import androidx.compose.ui.text.font.s_2
import androidx.compose.ui.text.font.w_2
import androidx.core.os.bundleOf
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.c0_2
import com.airbnb.epoxy.g0_2
import com.airbnb.epoxy.n0_2
import com.bumptech.glide.load.engine.j_2
import com.bumptech.glide.load.engine.z_2
import com.bumptech.glide.load.resource.bitmap.f0_2
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.h_2
import com.facebook.internal.o0_2
import com.facebook.share.internal.CameraEffectFeature
import com.facebook.share.internal.ShareDialogFeature
import com.facebook.share.internal.ShareStoryFeature
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideoContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.d0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.v_2
import com.briveto.app.ui.bookdetail.BookDetailActivity
import group.mix.ad.fragment.AdDelegateFragment
import java.io.File
import java.nio.ByteBuffer
import java.util.Collections
import ads.config.AdEventSink
import cachekeys.CacheKey
import extractor.InputReader
import extractor.SeekTable
import factories.InstanceFactory
import filecache.FileCache
import app.functional.Function
import operations.Operation
import seekmaps.DurationSeekTable
import sqlite.OpenHelper
import sqlite.OpenHelperConfiguration
import sqlite.OpenHelperFactory
import app.util6.MultiStateHolder
import streamseek.StreamSeeker
import org.json.JSONArray
import org.json.JSONObject

class AppUtils(@JvmField val kind: Int) : w_2, Function, androidx.profileinstaller.c_2, OpenHelperFactory, c0_2,
    com.airbnb.epoxy.preload.b_2, FileCache, f0_2, com.facebook.e_2, o0_2,
    com.google.firebase.crashlytics.internal.settings.c_2, InstanceFactory, Operation, StreamSeeker {

    /**
     * All four arguments are ignored, so every instance built through this constructor has kind 1.
     */
    constructor(
        itemProvider: androidx.compose.foundation.lazy.grid.h_2,
        measureScope: androidx.compose.foundation.lazy.layout.h_2,
        index: Int,
        measuredItemFactory: AdEventSink
    ) : this(1)

    /**
     * Passes name.b on as the family name. h passes no family instead, so only calls through h can
     * reach the Typeface.DEFAULT shortcut with a null name.
     */
    override fun a(name: s_2, fontWeight: r_2, style: Int): Typeface {
        return createTypeface(name.b, fontWeight, style)
    }

    /**
     * Returns its argument unchanged, which matches the IdentityFunction name that toString gives
     * kind 26.
     */
    override fun apply(o: Any?): Any? {
        return o
    }

    /**
     * Copies the five configuration fields, in order, straight into g_2 and checks none of them
     * here.
     */
    override fun createOpenHelper(configuration: OpenHelperConfiguration): OpenHelper {
        return androidx.sqlite.db.framework.g_2(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }

    override fun get(key: CacheKey?): File? {
        return null
    }

    override fun clear() {
    }

    override fun create(): Any {
        return z_2()
    }

    override fun createSeekMap(): SeekTable {
        return DurationSeekTable(-9223372036854775807L)
    }

    override fun d(jsonObject: JSONObject?) {
        // A null jsonObject leaves both userId and jsonObject null, so the early return covers
        // both and no Profile is built.
        val userId = if (jsonObject == null) null else jsonObject.optString("id")
        if (userId == null || jsonObject == null) {
            return
        }
        val link = jsonObject.optString("link")
        // The null fallback makes a missing profile_picture key give a null pictureUri instead of
        // a parsed default.
        val picture = jsonObject.optString("profile_picture", null)
        val firstName = jsonObject.optString("first_name")
        val middleName = jsonObject.optString("middle_name")
        val lastName = jsonObject.optString("last_name")
        val name = jsonObject.optString("name")
        val linkUri = if (link == null) null else Uri.parse(link)
        val pictureUri = if (picture == null) null else Uri.parse(picture)
        val profile = Profile(
            userId,
            firstName,
            middleName,
            lastName,
            name,
            linkUri,
            pictureUri
        )
        // Hands the finished profile to h_2.f.u().a with true as the second argument. Nothing is
        // returned to the caller.
        h_2.f.u().a(profile, true)
    }

    override fun e(
        code: Int,
        data: Any?
    ) {
    }

    override fun f(): String {
        return "fb_extend_sso_token"
    }

    override fun g(extractor: MediaExtractor, buffer: Any?) {
        // buffer must be a ByteBuffer; any other type throws ClassCastException before the
        // extractor gets a data source.
        extractor.setDataSource(com.bumptech.glide.load.resource.bitmap.e0_2(buffer as ByteBuffer))
    }

    override fun h(fontWeight: r_2, style: Int): Typeface {
        return createTypeface(null, fontWeight, style)
    }

    override fun i(fe: FacebookException) {
        val s = "Got unexpected exception: " + fe
    }

    override fun j(): String {
        return "oauth/access_token"
    }

    override fun read(aPackageName: InputReader?): Long {
        return -1
    }

    override fun l(
        firebaseSessionsSettings: AdEventSink?,
        appSettingsData: JSONObject?
    ): com.google.firebase.crashlytics.internal.settings.a_2 {
        // appSettingsData is never read. The result depends only on the current time, because
        // createCrashlyticsSettings also ignores its argument.
        return createCrashlyticsSettings(firebaseSessionsSettings)
    }

    override fun m(mediaMetadataRetriever: MediaMetadataRetriever, inputBuffer: Any?) {
        // Follows the same cast rule as g: a non-ByteBuffer input throws ClassCastException.
        mediaMetadataRetriever.setDataSource(
            com.bumptech.glide.load.resource.bitmap.e0_2(inputBuffer as ByteBuffer)
        )
    }

    override fun put(
        videoSize: CacheKey?,
        width: MultiStateHolder?
    ) {
    }

    override fun o(
        epoxyModel: EpoxyModel<*>,
        holder: g0_2,
        position: Int
    ) {
        n0_2.c(holder, epoxyModel)
        // Binds with a null second argument and an empty payload list at the given position, after
        // n0_2.c has run on the same holder and model.
        holder.b(epoxyModel, null, Collections.EMPTY_LIST, position)
    }

    override fun startSeek(i: Long) {
    }

    override fun toString(): String {
        // Only kind 26 gets a custom name; every other kind falls back to the default
        // Any.toString.
        when (kind) {
            26 -> return "IdentityFunction"
        }
        return super.toString()
    }

    @Synchronized
    fun registerCallback(requestCode: Int, callback: com.facebook.internal.h_2) {
        // The first callback registered for a request code wins. A later call with the same code
        // returns without replacing it.
        val callbacks = com.facebook.internal.i_2.c
        if (callbacks.containsKey(requestCode)) {
            return
        }
        callbacks[requestCode] = callback
    }

    companion object {
        /**
         * Treats a null list as empty and always returns a new list, with list1's items before
         * list2's. For example, null and [a] give [a].
         */
        fun concatLists(list1: List<Any?>?, list2: List<Any?>?): ArrayList<Any?> {
            val result = ArrayList<Any?>()
            if (list1 != null) result.addAll(list1)
            if (list2 != null) result.addAll(list2)
            return result
        }

        @Suppress("UNCHECKED_CAST")
        fun extractBodies(
            map: LinkedHashMap<Any?, Any?>?,
            key: v_2?
        ): List<Any?> {
            // map!! throws NullPointerException when map is null. A key with no entry gives an
            // empty list, and otherwise each d0_2 is mapped to its b field in order.
            val list = map!![key] as List<d0_2>?
            return if (list != null) {
                list.map { it.b }
            } else {
                emptyList()
            }
        }

        /**
         * A null array gives an empty list. Each entry becomes at most one asset, and the first
         * section present wins in the order title, img, video, data.
         */
        fun parseNativeAssets(assets: JSONArray?): List<Any?> {
            if (assets == null) return emptyList()
            val list = ArrayList<Any>()
            for (i in 0 until assets.length()) {
                val json = assets.getJSONObject(i)
                // Entries without an id are skipped silently rather than failing the whole parse.
                if (!json.has("id")) continue
                val assetId = json.getInt("id")
                // Only the exact value 1 counts as required, so 2 or a missing key both give
                // false.
                val required = json.optInt("required", 0) == 1
                var asset: Any? = null
                val title = json.optJSONObject("title")
                if (title != null) {
                    // getString throws JSONException when text is missing, and that aborts the
                    // whole loop rather than just this entry.
                    val text = title.getString("text")
                    // getInt still throws when len is present but not a number, even though the
                    // value itself is not passed on.
                    if (title.has("len")) title.getInt("len")
                    asset = com.moloco.sdk.internal.publisher.nativead.model.c_2(assetId, text, required)
                }
                if (asset == null) {
                    val img = json.optJSONObject("img")
                    if (img != null) {
                        if (img.has("type")) img.getInt("type")
                        // A missing url throws here; type, w and h are only checked for being
                        // numbers.
                        val url = img.getString("url")
                        if (img.has("w")) img.getInt("w")
                        if (img.has("h")) img.getInt("h")
                        asset = com.moloco.sdk.internal.publisher.nativead.model.b_2(
                            assetId,
                            url,
                            required
                        )
                    }
                }
                if (asset == null) {
                    val video = json.optJSONObject("video")
                    if (video != null) {
                        // A video section without vasttag throws JSONException.
                        val vastTag = video.getString("vasttag")
                        asset = com.moloco.sdk.internal.publisher.nativead.model.d_2(
                            assetId,
                            vastTag,
                            required
                        )
                    }
                }
                if (asset == null) {
                    val data = json.optJSONObject("data")
                    if (data != null) {
                        if (data.has("type")) data.getInt("type")
                        if (data.has("len")) data.getInt("len")
                        val value = data.getString("value")
                        asset = com.moloco.sdk.internal.publisher.nativead.model.a_2(
                            assetId,
                            value,
                            required
                        )
                    }
                }
                // An entry that has an id but none of the four sections is dropped.
                if (asset != null) {
                    list.add(asset)
                }
            }
            return list
        }

        fun createCrashlyticsSettings(`is`: AdEventSink?): com.google.firebase.crashlytics.internal.settings.a_2 {

            val analyticsSettingsData = e1_2(8)

            val featureFlags = j_2(true, false, false)

            // 3600000 ms is one hour, so the settings expire one hour after creation; a clock
            // reading of 1000 gives 3601000.
            val expiresAtMillis = System.currentTimeMillis() + 3600000L
            return com.google.firebase.crashlytics.internal.settings.a_2(
                expiresAtMillis,
                analyticsSettingsData,
                featureFlags,
                10.0,
                1.2,
                60
            )
        }

        fun getShareFeature(clazz: Class<*>): com.facebook.internal.k_2? {
            // Checks run in order and the first assignable match wins, so a class that is a
            // subtype of two of these content types gets the earlier feature.
            if (ShareLinkContent::class.java.isAssignableFrom(clazz)) {
                return ShareDialogFeature.SHARE_DIALOG
            } else if (SharePhotoContent::class.java.isAssignableFrom(clazz)) {
                return ShareDialogFeature.PHOTOS
            } else if (ShareVideoContent::class.java.isAssignableFrom(clazz)) {
                return ShareDialogFeature.VIDEO
            } else if (ShareMediaContent::class.java.isAssignableFrom(clazz)) {
                return ShareDialogFeature.MULTIMEDIA
            } else if (ShareCameraEffectContent::class.java.isAssignableFrom(clazz)) {
                return CameraEffectFeature.SHARE_CAMERA_EFFECT
            } else if (ShareStoryContent::class.java.isAssignableFrom(clazz)) {
                return ShareStoryFeature.SHARE_STORY_ASSET
            }

            // A content class matching none of the six types gets null.
            return null
        }

        fun parseEventTrackers(json: JSONArray?): List<Any?> {
            if (json == null) return emptyList()
            val trackers = ArrayList<Any>()
            for (i in 0 until json.length()) {
                // getInt throws JSONException when event or method is missing or not a number. A
                // missing url becomes null instead of failing.
                val tracker = json.getJSONObject(i)
                trackers.add(
                    com.moloco.sdk.internal.publisher.nativead.model.f_2(
                        tracker.getInt("event"),
                        tracker.getInt("method"),
                        if (tracker.has("url")) tracker.getString("url") else null
                    )
                )
            }
            return trackers
        }

        fun startBookDetail(
            context: Context,
            bookId: String,
            recId: Int,
            flags: Int
        ) {
            val DEFAULT = BookDetailActivity.DEFAULT
            var source = "library"
            // Bit 4 switches the source from library to other.
            if (flags and 4 != 0) {
                source = "other"
            }
            var rec = recId
            // Bit 8 clears the recommendation id. For example, flags 12 with recId 7 sends source
            // other and recommend_id 0.
            if (flags and 8 != 0) {
                rec = 0
            }
            val intent = Intent(context, BookDetailActivity::class.java)
            intent.putExtra("book_id", bookId)
            intent.putExtra("source_page", source)
            intent.putExtra("recommend_id", rec)
            intent.putExtra("rank_type", "")
            context.startActivity(intent)
        }

        fun createAdFragment(pages: ArrayList<*>): AdDelegateFragment {
            val fragment = AdDelegateFragment()
            // The fragment receives the pages list and a vip_state of false through its arguments
            // bundle.
            fragment.arguments = bundleOf(Pair("pages", pages), Pair("vip_state", false))
            return fragment
        }

        fun createTypeface(name: String?, fontWeight: r_2, style: Int): Typeface {
            // The shortcut needs all three defaults at once: style 0, weight r_2.e, and a null or
            // empty name.
            if (style == 0 && fontWeight == r_2.e && (name == null || name.length == 0)) {
                return Typeface.DEFAULT
            }
            val initialTypeface = if (name == null) {
                Typeface.DEFAULT
            } else {
                // The second argument, 0, is Typeface.NORMAL, so the family is first loaded
                // upright and the weight and italic flag are applied next.
                Typeface.create(name, 0)
            }
            // Only style 1 sets italic. For example, "serif" with style 1 gives the serif family
            // at weight a_5, italic.
            return Typeface.create(initialTypeface, fontWeight.a_5, style == 1)
        }
    }
}
