/*
 * Converts FreeChapterDownloadModel to and from JSON objects with Moshi. Reading walks the
 * object's keys, matches each against a fixed name list and decodes the value with a shared Int
 * adapter. It clears one bit in a mask for each property found. The mask then picks the ordinary
 * constructor when all four keys appeared, or else a reflected defaults constructor that is looked
 * up once and cached. Writing always emits all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FreeChapterDownloadModelJsonAdapter(moshi: Moshi) : JsonAdapter<FreeChapterDownloadModel>() {

    /**
     * Cached on first use; volatile so other threads see the stored reference, and a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FreeChapterDownloadModel>? = null

    /**
     * selectName returns the index in this list, so this order must match the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("chapter_id", "chapter_num", "price", "chapter_limit")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "chapterId")

    override fun toString(): String =
        "GeneratedJsonAdapter(FreeChapterDownloadModel)"

    override fun fromJson(reader: JsonReader): FreeChapterDownloadModel {
        var chapterId = 0
        var chapterNum = 0
        var price = 0
        var limit = 0
        // Starts with all bits set; each property read clears its bit, so the bits still set mark
        // the properties that were absent.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the list are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null Int throws instead of falling back to zero.
                    chapterId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapterId", "chapter_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    chapterNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapterNum", "chapter_num", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    price = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    limit = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limit", "chapter_limit", reader)
                    mask = mask and 8.inv()
                }
            }
        }

        reader.endObject()
        // -1 with bits 0 to 3 cleared is -16, meaning every key was present.
        if (mask == -16) {
            return FreeChapterDownloadModel(chapterId, chapterNum, price, limit)
        }
        // Some properties were absent: the synthetic constructor fills in their defaults.
        val localConstructor: Constructor<FreeChapterDownloadModel> = this.constructorRef
            ?: FreeChapterDownloadModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: if only chapter_id and price are present, the mask is -6, with bits 1 and 3
        // set, so chapterNum and limit take their defaults of 0.
        return localConstructor.newInstance(chapterId, chapterNum, price, limit, mask, null)
    }

    override fun toJson(writer: JsonWriter, FreeChapterDownloadModel: FreeChapterDownloadModel?) {
        if (FreeChapterDownloadModel == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, FreeChapterDownloadModel.chapterId)
        writer.name("chapter_num")
        intAdapter.toJson(writer, FreeChapterDownloadModel.chapterNum)
        writer.name("price")
        intAdapter.toJson(writer, FreeChapterDownloadModel.price)
        writer.name("chapter_limit")
        intAdapter.toJson(writer, FreeChapterDownloadModel.limit)
        writer.endObject()
    }
}
