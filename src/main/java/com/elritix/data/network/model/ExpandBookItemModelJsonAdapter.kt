/*
 * Converts between ExpandBookItemModel and JSON objects keyed chapter_id, chapter_title and
 * content. fromJson matches each key against a fixed options table, hands its value to an Int or
 * String adapter taken from the Moshi instance, and records in a bitmask which keys it saw. When
 * every key appeared, it calls the plain constructor. Otherwise it looks up the default-argument
 * constructor by reflection, caches it and invokes it. toJson writes the three keys back in the
 * same fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExpandBookItemModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExpandBookItemModel>() {
    /**
     * Index order here fixes the when-branches in fromJson: 0 is chapter_id, 1 is chapter_title
     * and 2 is content.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("chapter_id", "chapter_title", "content")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "chapterId")

    /**
     * Shared by both chapter_title and content, despite the single label passed to Moshi.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "chapterTitle")

    /**
     * Caches the reflective constructor lookup; volatile makes a lookup done on one thread visible
     * to others, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ExpandBookItemModel>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ExpandBookItemModel)"

    override fun fromJson(reader: JsonReader): ExpandBookItemModel {
        reader.beginObject()
        var chapterId: Int = 0
        var chapterTitle: String? = null
        var content: String? = null
        // Starts with every bit set; each key read clears its bit (1, 2 or 4), so after all three
        // keys mask is -1 & ~7 = -8.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped
                    // before its value; unknown keys are thereby ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null from the delegate becomes a missing-property error instead of a
                    // stored null; a repeated key just overwrites the earlier value.
                    chapterId = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "chapterId", "chapter_id", reader
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    chapterTitle =
                        stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "chapterTitle", "chapter_title", reader
                        )
                    mask = mask and 2.inv()
                }

                2 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "content", "content", reader
                    )
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        return if (mask == -8) {
            ExpandBookItemModel(chapterId as Int, chapterTitle as String, content as String)
        } else {
            // Not every property was present: the synthetic constructor fills in the defaults.
            val localConstructor: Constructor<ExpandBookItemModel> = constructorRef ?: ExpandBookItemModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // Set bits tell the constructor which arguments to replace with defaults: with only
            // chapter_id and content read, mask is -1 & ~1 & ~4 = -6, so the bit worth 2 stays set
            // and chapterTitle takes its default while the null passed for it is ignored.
            localConstructor.newInstance(chapterId, chapterTitle, content, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ExpandBookItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
