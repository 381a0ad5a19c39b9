/*
 * Converts ChapterPreModel to and from a JSON object holding four nested chapter items under
 * chapter1 to chapter4. A single item adapter from Moshi reads and writes all four values, so each
 * nested object follows ChapterPreItemModel's own JSON rules. fromJson clears one mask bit per key
 * seen. With all four present it calls the constructor directly; otherwise it passes the mask to a
 * lazily cached reflective constructor that fills absent chapters from ChapterPreModel's defaults.
 * toJson always writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterPreModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChapterPreModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "chapter1",
        "chapter2",
        "chapter3",
        "chapter4"
    )

    private val chapterPreItemModelAdapter: JsonAdapter<ChapterPreItemModel> =
        moshi.adapter(ChapterPreItemModel::class.java, emptySet(), "chapter1")

    @Volatile
    private var constructorRef: Constructor<ChapterPreModel>? = null

    override fun fromJson(reader: JsonReader): ChapterPreModel? {
        // Absent chapters stay null and are passed as null to the reflective constructor. It
        // replaces them with defaults for the bits still set in the mask.
        var chapter1: ChapterPreItemModel? = null
        var chapter2: ChapterPreItemModel? = null
        var chapter3: ChapterPreItemModel? = null
        var chapter4: ChapterPreItemModel? = null
        // Each property read from JSON clears its bit; -16 means all four were present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys other than the four are skipped; an explicit JSON null for any chapter throws
            // instead of falling back to a default.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    chapter1 = chapterPreItemModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapter1", "chapter1", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    chapter2 = chapterPreItemModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapter2", "chapter2", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    chapter3 = chapterPreItemModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapter3", "chapter3", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    chapter4 = chapterPreItemModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapter4", "chapter4", reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // The casts hold here because all four bits being cleared means every chapter was given a
        // non-null value.
        return if (mask0 == -16) {
            ChapterPreModel(
                chapter1 as ChapterPreItemModel,
                chapter2 as ChapterPreItemModel,
                chapter3 as ChapterPreItemModel,
                chapter4 as ChapterPreItemModel
            )
        } else {
            @Suppress("DEPRECATION")
            var constructorRef = this.constructorRef
            // Cached after the first partial object. The parameter list is the four items, the Int
            // mask and the marker type, matching the arguments passed below.
            if (constructorRef == null) {
                constructorRef = ChapterPreModel::class.java.getDeclaredConstructor(
                    ChapterPreItemModel::class.java,
                    ChapterPreItemModel::class.java,
                    ChapterPreItemModel::class.java,
                    ChapterPreItemModel::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            // Example: with only chapter1 and chapter3 present, -1 with bits 0 and 2 cleared gives
            // -6. That leaves bits 1 and 3 set, so chapter2 and chapter4 take their defaults.
            constructorRef.newInstance(chapter1, chapter2, chapter3, chapter4, mask0, null)
        }
    }

    /**
     * A null value throws unless the adapter is wrapped with nullSafe(). Each chapter is written
     * through the same item adapter, in order.
     */
    override fun toJson(writer: JsonWriter, value: ChapterPreModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter1")
        chapterPreItemModelAdapter.toJson(writer, value.chapter1)
        writer.name("chapter2")
        chapterPreItemModelAdapter.toJson(writer, value.chapter2)
        writer.name("chapter3")
        chapterPreItemModelAdapter.toJson(writer, value.chapter3)
        writer.name("chapter4")
        chapterPreItemModelAdapter.toJson(writer, value.chapter4)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterPreModel)"
}
