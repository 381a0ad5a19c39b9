/*
 * Converts JSON objects with snake_case keys to UserFeedModel and back using Moshi. fromJson reads
 * each key through a delegate adapter for its value type and records which of the twelve
 * constructor parameters arrived by clearing one bit per field in mask0. When every field arrived
 * it calls the constructor directly; otherwise it passes the mask to the defaults constructor so
 * that absent fields take their declared defaults. toJson writes every field back under the same
 * keys. The reflective constructor lookup is cached in constructorRef across calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserFeedModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserFeedModel>() {
    /**
     * selectName returns a key's position in this list, so the order here must stay in step with
     * the when branches in fromJson; a key not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feed_id", "user_id",
        "user_nick", "user_avatar", "feed_content", "feed_pubtime", "feed_timeseconds",
        "feed_type", "feed_type_content", "feed_images", "reply_num", "has_new_reply")

    /**
     * One delegate per value type is shared by every field of that type, so intAdapter also serves
     * userId, feedType and replyNum; the trailing name only labels errors from the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "feedId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "userNick")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "feedTimeSeconds")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "feedImages")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "hasNewReply")

    /**
     * Holds the defaults constructor once it has been looked up. Concurrent first calls may each
     * look it up, and whichever is stored is an equal constructor, so the race only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<UserFeedModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserFeedModel)"

    override fun fromJson(reader: JsonReader): UserFeedModel {
        // Primitive-typed locals start at zero rather than null so that, when a field is absent,
        // newInstance still receives a value it can unbox; the constructor ignores that value
        // because the field's mask bit stays set.
        var feedId: Int? = 0
        var userId: Int? = 0
        var userNick: String? = null
        var userAvatar: String? = null
        var feedContent: String? = null
        var feedPubtime: String? = null
        var feedTimeSeconds: Long? = 0L
        var feedType: Int? = 0
        var feedTypeContent: String? = null
        var feedImages: List<String>? = null
        var replyNum: Int? = 0
        var hasNewReply: Boolean? = false
        // All 32 bits start set, and each field read clears its own bit (feed_id bit 0 through
        // has_new_reply bit 11), so a bit still set later means that field was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws rather than falling back to the default; a repeated
                    // key overwrites the earlier value and clears the same bit again.
                    feedId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedId", "feed_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    userNick = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userNick", "user_nick", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    userAvatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAvatar", "user_avatar", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    feedContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedContent", "feed_content", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    feedPubtime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedPubtime", "feed_pubtime", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    feedTimeSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedTimeSeconds", "feed_timeseconds", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    feedType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedType", "feed_type", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    feedTypeContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedTypeContent", "feed_type_content", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    feedImages = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedImages", "feed_images", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    replyNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replyNum", "reply_num", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    hasNewReply = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNewReply", "has_new_reply", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0–11 leaves 0xfffff000, and the casts below hold because each local was
        // assigned from a non-null read. Example: a body with only feed_id and user_id leaves
        // mask0 at 0xfffffffc, so the reflective branch runs instead.
        if (mask0 == 0xfffff000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserFeedModel(
                feedId =  feedId as Int,
                userId =  userId as Int,
                userNick =  userNick as String,
                userAvatar =  userAvatar as String,
                feedContent =  feedContent as String,
                feedPubtime =  feedPubtime as String,
                feedTimeSeconds =  feedTimeSeconds as Long,
                feedType =  feedType as Int,
                feedTypeContent =  feedTypeContent as String,
                feedImages =  feedImages as List<String>,
                replyNum =  replyNum as Int,
                hasNewReply =  hasNewReply as Boolean
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserFeedModel> =
                constructorRef ?:
                UserFeedModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, List::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Arguments follow the getDeclaredConstructor order: the twelve field values, then
            // mask0, where each set bit tells the constructor to use that parameter's declared
            // default in place of the placeholder passed, then null for the marker parameter.
            return localConstructor.newInstance(
                feedId,
                userId,
                userNick,
                userAvatar,
                feedContent,
                feedPubtime,
                feedTimeSeconds,
                feedType,
                feedTypeContent,
                feedImages,
                replyNum,
                hasNewReply,
                mask0,
                /*DefaultConstructorMarker*/null
            )
        }
    }

    /**
     * Null is refused rather than written as JSON null; callers that need to write null must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: UserFeedModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written on each call, including ones still at their defaults, in the same
        // key order as options.
        writer.beginObject()
        writer.name("feed_id")
        intAdapter.toJson(writer, value.feedId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.userNick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.userAvatar)
        writer.name("feed_content")
        stringAdapter.toJson(writer, value.feedContent)
        writer.name("feed_pubtime")
        stringAdapter.toJson(writer, value.feedPubtime)
        writer.name("feed_timeseconds")
        longAdapter.toJson(writer, value.feedTimeSeconds)
        writer.name("feed_type")
        intAdapter.toJson(writer, value.feedType)
        writer.name("feed_type_content")
        stringAdapter.toJson(writer, value.feedTypeContent)
        writer.name("feed_images")
        listOfStringAdapter.toJson(writer, value.feedImages)
        writer.name("reply_num")
        intAdapter.toJson(writer, value.replyNum)
        writer.name("has_new_reply")
        booleanAdapter.toJson(writer, value.hasNewReply)
        writer.endObject()
    }
}
