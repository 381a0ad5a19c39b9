/*
 * Converts NewMessageModel to and from a JSON object with ten snake_case keys. fromJson starts
 * each local at the default the data class declares and reads known keys through three shared
 * adapters. For each key read it clears one bit of mask0, bit i for option index i. When all ten
 * bits are cleared, the primary constructor is called; otherwise the cached reflective constructor
 * gets the mask so missing properties take their declared defaults. toJson writes every key in
 * declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
class NewMessageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewMessageModel>() {
    /**
     * selectName returns the position of the matched key in this list, and each when branch and
     * mask bit depends on that position, so a new key needs a matching index and bit.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "content", "status_code", "platform",
        "add_time", "type", "status", "event_id", "group_id")

    /**
     * One Int adapter serves id, platform, type and status; the trailing name is only used in
     * Moshi's error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    /**
     * Shared by title, content, statusCode, eventId and groupId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Used only for addTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "addTime")

    @Volatile
    private var constructorRef: Constructor<NewMessageModel>? = null

    override fun fromJson(reader: JsonReader): NewMessageModel {
        var id: Int = 0
        var title: String = ""
        var content: String = ""
        var statusCode: String = ""
        var platform: Int = 0
        var addTime: Long = 0
        var type: Int = 0
        var status: Int = 0
        var eventId: String = ""
        var groupId: String = ""
        // -1 has every bit set, and each key read clears its own bit, so a bit still set at the
        // end means that property was absent.
        var mask0 = -1
        reader.beginObject()
        // Keys may arrive in any order; the loop ends at the object's closing brace.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                {
                    // An explicit JSON null throws instead of using the default, because the
                    // properties are non-null.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 ->
                {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 ->
                {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 ->
                {
                    statusCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "status_code", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 ->
                {
                    platform = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
                        "platform", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 ->
                {
                    addTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addTime",
                        "add_time", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 ->
                {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 ->
                {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 ->
                {
                    eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId",
                        "event_id", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 ->
                {
                    groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
                        "group_id", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1
                ->
                {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with bits 0 through 9 (0x3FF) cleared, which happens only when all ten keys
        // were read. A repeated key clears the same bit again and keeps its last value.
        if (mask0 == -1024) {
            return NewMessageModel(
                id = id,
                title = title,
                content = content,
                statusCode = statusCode,
                platform = platform,
                addTime = addTime,
                type = type,
                status = status,
                eventId = eventId,
                groupId = groupId
            )
        } else {
            // The parameter types must match the ten properties in declaration order, followed by
            // the Int mask and a Util.DEFAULT_CONSTRUCTOR_MARKER slot. For example, reading only "id" and "title" gives
            // mask0 = -1 and ~1 and ~2 = -4. Bits 2–9 stay set, so content through groupId take
            // their defaults.
            val localConstructor: Constructor<NewMessageModel> = this.constructorRef ?:
            NewMessageModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The argument order must match the constructor lookup above, and the trailing null
            // fills the Util.DEFAULT_CONSTRUCTOR_MARKER parameter.
            return localConstructor.newInstance(
                id,
                title,
                content,
                statusCode,
                platform,
                addTime,
                type,
                status,
                eventId,
                groupId,
                mask0,
                null
            )
        }
    }

    /**
     * Every property is written, so defaults come out as 0 or empty strings instead of being left
     * out.
     */
    override fun toJson(writer: JsonWriter, `value_`: NewMessageModel?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("status_code")
        stringAdapter.toJson(writer, value_.statusCode)
        writer.name("platform")
        intAdapter.toJson(writer, value_.platform)
        writer.name("add_time")
        longAdapter.toJson(writer, value_.addTime)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("event_id")
        stringAdapter.toJson(writer, value_.eventId)
        writer.name("group_id")
        stringAdapter.toJson(writer, value_.groupId)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("NewMessageModel").append(')')
        }
    }
}
