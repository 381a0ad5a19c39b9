/*
 * Reads and writes ChapterDetailModel as a JSON object with Moshi, mapping the key utime to hash
 * and chapter_code to chapterCode. fromJson walks the object once and matches each key by its
 * index in options. It decodes the value with the shared int, string or chapter adapter and clears
 * one bit of mask per key seen. After the object closes, the mask picks either the direct
 * constructor, when all eight keys appeared, or a cached reflective defaults constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ChapterDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterDetailModel>() {

    /**
     * The order of these names fixes the index selectName returns and the mask bit each branch
     * clears, so reordering one means renumbering the branches and masks together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "vip",
        "prev_chapter",
        "next_chapter",
        "content",
        "utime",
        "chapter_code",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * Decodes prev_chapter and next_chapter, which are themselves ChapterDetailModel, so linked
     * chapters nest and are parsed with the adapter Moshi supplies for that type.
     */
    private val nullableChapterDetailModelAdapter: JsonAdapter<ChapterDetailModel> =
        moshi.adapter(
            ChapterDetailModel::class.java,
            emptySet(),
            "prevChapter",
        )

    @Volatile
    private var constructorRef: Constructor<ChapterDetailModel>? = null

    override fun fromJson(reader: JsonReader): ChapterDetailModel {
        reader.beginObject()
        var id: Int? = 0
        var name: String? = null
        var vip: Int? = 0
        var prevChapter: ChapterDetailModel? = null
        var nextChapter: ChapterDetailModel? = null
        var content: String? = null
        var hash: Int? = 0
        var chapterCode: Int? = 0
        // Every bit starts set; bit 0 (0x1) is cleared for id up to bit 7 (0x80) for chapter_code.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> reader.apply {
                    // On -1 selectName has not consumed the unknown name, so both name and value
                    // are skipped to keep the reader aligned.
                    skipName()
                    skipValue()
                }

                // An explicit JSON null for a non-null property throws JsonDataException naming
                // the property and key instead of using a default.
                0 -> id = (intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )).also { mask = mask and 0x1.inv() }

                1 -> name = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )).also { mask = mask and 0x2.inv() }

                2 -> vip = (intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "vip", "vip",
                    reader
                )).also { mask = mask and 0x4.inv() }

                // A null result is stored as is and still clears bit 0x8, so an explicit null
                // stays null rather than counting as absent.
                3 -> prevChapter = nullableChapterDetailModelAdapter.fromJson(reader).also {
                    mask = mask and 0x8.inv()
                }

                4 -> nextChapter = nullableChapterDetailModelAdapter.fromJson(reader).also {
                    mask = mask and 0x10.inv()
                }

                5 -> content = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "content", "content", reader
                )).also { mask = mask and 0x20.inv() }

                6 -> hash = (intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hash", "utime",
                    reader
                )).also { mask = mask and 0x40.inv() }

                7 -> chapterCode = (intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "chapterCode", "chapter_code", reader
                )).also { mask = mask and 0x80.inv() }
            }
        }
        reader.endObject()
        // As an Int this is -256, with only the low eight bits zero, so it matches only when all
        // eight keys were read; a body with just id and name leaves 0xfffffffc and goes
        // reflective.
        if (mask == 0xffffff00.toInt()) {
            return ChapterDetailModel(
                id = id!!,
                name = name as String,
                vip = vip!!,
                prevChapter = prevChapter,
                nextChapter = nextChapter,
                content = content as String,
                hash = hash!!,
                chapterCode = chapterCode!!
            )
        } else {
            // Some properties were absent: use the synthetic defaults constructor.
            val localConstructor: Constructor<ChapterDetailModel> =
                this.constructorRef ?: ChapterDetailModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    ChapterDetailModel::class.java,
                    ChapterDetailModel::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits in mask make the defaults constructor use declared defaults for those
            // parameters, and clear bits take the decoded values.
            return localConstructor.newInstance(
                id,
                name,
                vip,
                prevChapter,
                nextChapter,
                content,
                hash,
                chapterCode,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChapterDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("vip")
        intAdapter.toJson(writer, value.vip)
        writer.name("prev_chapter")
        nullableChapterDetailModelAdapter.toJson(writer, value.prevChapter)
        writer.name("next_chapter")
        nullableChapterDetailModelAdapter.toJson(writer, value.nextChapter)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("utime")
        intAdapter.toJson(writer, value.hash)
        writer.name("chapter_code")
        intAdapter.toJson(writer, value.chapterCode)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ChapterDetailModel)"
}
