/*
 * Converts ChapterPreItemModel to and from a JSON object with chapter_id and chapter_title keys.
 * fromJson reads the object once. It matches keys through options, hands values to the int and
 * string adapters, and records in a bitmask which keys appeared. With both present it calls the
 * constructor directly. Otherwise it uses a cached reflective constructor whose mask fills the
 * absent properties from their Kotlin defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterPreItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChapterPreItemModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "chapter_id",
        "chapter_title"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "chapterId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "chapterTitle")

    @Volatile
    private var constructorRef: Constructor<ChapterPreItemModel>? = null

    override fun fromJson(reader: JsonReader): ChapterPreItemModel? {
        // Starts at 0 rather than null because a reflective call cannot pass null into the
        // primitive int parameter. The value is ignored when the mask marks chapterId as absent.
        var chapterId: Int? = 0
        // Each property read from JSON clears its bit; -4 means both were present.
        var mask0 = -1
        var chapterTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped, and a repeated key overwrites the earlier
            // value. An explicit JSON null for either key throws, unlike an absent key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chapterId",
                        "chapter_id",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    chapterTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chapterTitle",
                        "chapter_title",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -4) {
            ChapterPreItemModel(
                chapterId!!,
                chapterTitle as String
            )
        } else {
            @Suppress("DEPRECATION")
            var constructorRef = this.constructorRef
            // Looked up once and kept in the volatile field; concurrent first calls may each look
            // it up before one stores it.
            if (constructorRef == null) {
                constructorRef = ChapterPreItemModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }

            // Example: with only chapter_title present the mask is -1 and not 2 = -3. Bit 0 is
            // still set, so chapterId takes its default 0. An empty object keeps -1 and yields (0,
            // "").
            constructorRef.newInstance(
                chapterId,
                chapterTitle,
                mask0,

                null
            )
        }
    }

    /**
     * Always writes both keys in this order; a null value throws, so nullable fields need
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ChapterPreItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterPreItemModel)"
}
