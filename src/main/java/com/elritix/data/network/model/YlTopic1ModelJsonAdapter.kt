/*
 * Converts YlTopic1Model to and from a JSON object with eight keys using Moshi. fromJson matches
 * each key by its index in options, reads it with one of two shared adapters, and clears a bit in
 * mask for each key it sees. When all eight keys arrive it calls the normal constructor; otherwise
 * it finds the Kotlin default-argument constructor by reflection and passes mask, so absent
 * properties take their defaults. toJson writes every property back under the same keys in a fixed
 * order, and the only state kept between calls is the cached constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class YlTopic1ModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<YlTopic1Model>() {

    /**
     * Cached default-argument constructor, filled on the first read that lacks a key. It is
     * volatile so other threads see it once set; concurrent first reads may each look it up and
     * store an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<YlTopic1Model>? = null

    /**
     * The position of each name is the index selectName returns, so it must line up with the when
     * branches in fromJson and with the bit each branch clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "topic_name", "short_name", "intro", "short_intro", "add_time",
            "section_id", "topic_cover"
        )

    /**
     * One adapter serves both Int keys, id and section_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by all six String keys.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "topic_name")

    override fun toString(): String = "GeneratedJsonAdapter(YlTopic1Model)"

    override fun fromJson(reader: JsonReader): YlTopic1Model {
        var id: Int? = 0
        var topicName: String? = null
        var shortName: String? = null
        var intro: String? = null
        var shortIntro: String? = null
        var addTime: String? = null
        var sectionId: Int? = 0
        var topicCover: String? = null
        // Each bit cleared here marks a property that was present in the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and fall to else. A repeated key is read again and its last
            // value wins, with its bit already cleared.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key here fails with the unexpectedNull exception rather
                    // than storing null.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    topicName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "topic_name", "topic_name", reader
                    )
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    shortName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "short_name", "short_name", reader
                    )
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "intro", "intro", reader
                    )
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    shortIntro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "short_intro", "short_intro", reader
                    )
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    addTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "add_time", "add_time", reader
                    )
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    sectionId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "section_id", "section_id", reader
                        )
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    topicCover = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "topic_cover", "topic_cover", reader
                    )
                    mask = mask and 0x80.inv()
                }
                else -> {
                    // skipName and skipValue discard the key and its whole value, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is 0xFFFFFF00, meaning all eight low bits are cleared, so every key was present and
        // each local is non-null, which makes the casts below succeed. Example: if only intro is
        // missing, bit 0x8 stays set, mask is -248 and the reflective path runs.
        if (mask == -256) {
            return YlTopic1Model(
                id as Int,
                topicName as String,
                shortName as String,
                intro as String,
                shortIntro as String,
                addTime as String,
                sectionId as Int,
                topicCover as String
            )
        }
        // Some properties were absent: let the synthetic constructor apply their defaults.
        val localConstructor: Constructor<YlTopic1Model> = constructorRef
            ?: YlTopic1Model::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The trailing mask tells the synthetic constructor which arguments to replace with their
        // declared defaults. The placeholder values still passed for those (0 or null) are
        // ignored, and the final null fills the marker parameter.
        return localConstructor.newInstance(
            id, topicName, shortName, intro, shortIntro, addTime, sectionId, topicCover, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: YlTopic1Model?) {
        // Null input is refused; callers wanting nullable output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, in the same order as options.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("topic_name")
        stringAdapter.toJson(writer, value.topic_name)
        writer.name("short_name")
        stringAdapter.toJson(writer, value.short_name)
        writer.name("intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("short_intro")
        stringAdapter.toJson(writer, value.short_intro)
        writer.name("add_time")
        stringAdapter.toJson(writer, value.add_time)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("topic_cover")
        stringAdapter.toJson(writer, value.topic_cover)
        writer.endObject()
    }
}
