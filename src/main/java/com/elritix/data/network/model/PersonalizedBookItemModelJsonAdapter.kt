/*
 * Converts PersonalizedBookItemModel to and from a JSON object with twelve snake_case keys,
 * handing each value to a Moshi adapter for Int, String, nullable ImageModel or ChapterPreModel.
 * fromJson accepts keys in any order, matches them through the options table and records each key
 * it reads by clearing a bit in a mask. When all twelve keys are present it calls the primary
 * constructor directly. Otherwise it calls, through reflection, the defaults constructor, which
 * fills in the missing properties; that constructor is looked up once and cached in a volatile
 * field shared by every call. toJson writes all twelve keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

class PersonalizedBookItemModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PersonalizedBookItemModel>() {

    @Volatile
    private var constructorRef: Constructor<PersonalizedBookItemModel>? = null

    /**
     * A name's index here is both its case number in fromJson and its bit position in mask0, so
     * index 3, chapter_pre4, clears bit 0x8; reordering this list means changing those cases and
     * bits together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "book_name",
        "book_cover",
        "chapter_pre4",
        "chapter1_content",
        "book_status",
        "subclass_name",
        "book_tags",
        "book_intro",
        "total_pv",
        "source_total_pv",
        "subclass_id"
    )

    /**
     * One adapter serves all four Int properties.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookId")

    /**
     * One adapter serves all six String properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bookName")

    /**
     * book_cover uses the only nullable adapter, so a JSON null is accepted here while every other
     * key rejects it.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    private val chapterPreModelAdapter: JsonAdapter<ChapterPreModel> =
        moshi.adapter(ChapterPreModel::class.java, emptySet(), "chapterPre4")

    /**
     * The capacity of 47 is the exact length: 21 for "GeneratedJsonAdapter(", 25 for the class
     * name and 1 for ")".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PersonalizedBookItemModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PersonalizedBookItemModel {
        // The 0 and null starting values are placeholders only; mask0, not these values, records
        // which properties were actually read.
        var bookId: Int? = 0
        var bookName: String? = null
        var cover: ImageModel? = null
        var chapterPre4: ChapterPreModel? = null
        var chapter1Content: String? = null
        var bookStatus: Int? = 0
        var subclassName: String? = null
        var tags: String? = null
        var intro: String? = null
        var totalPv: String? = null
        var sourceTotalPv: Int? = 0
        var subclassId: Int? = 0
        // Each cleared bit marks a property read from JSON; the rest take the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for any name not in it.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-nullable key throws a JsonDataException naming both
                    // the property and the JSON key; it does not fall back to the default.
                    bookId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    // An explicit null is stored and its bit is still cleared, so it replaces the
                    // constructor default for cover.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    chapterPre4 = chapterPreModelAdapter.fromJson(reader)
                        ?: throw unexpectedNull("chapterPre4", "chapter_pre4", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    chapter1Content = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("chapter1Content", "chapter1_content", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    bookStatus = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookStatus", "book_status", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    subclassName = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("subclassName", "subclass_name", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    tags = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("tags", "book_tags", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    intro = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("intro", "book_intro", reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    totalPv = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("totalPv", "total_pv", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    sourceTotalPv = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("sourceTotalPv", "source_total_pv", reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    subclassId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("subclassId", "subclass_id", reader)
                    mask0 = mask0 and 0x800.inv()
                }

                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4096 is -1 with its low 12 bits cleared, so this holds only when every key was read; if
        // book_tags is missing, 0x80 stays set, mask0 is -3968 and control falls through to the
        // reflective path.
        if (mask0 == -4096) {
            // Each cast is safe here because every non-nullable branch either assigned a non-null
            // value or threw; cover is left uncast because it may be null.
            return PersonalizedBookItemModel(
                bookId = bookId as Int,
                bookName = bookName as String,
                cover = cover,
                chapterPre4 = chapterPre4 as ChapterPreModel,
                chapter1Content = chapter1Content as String,
                bookStatus = bookStatus as Int,
                subclassName = subclassName as String,
                tags = tags as String,
                intro = intro as String,
                totalPv = totalPv as String,
                sourceTotalPv = sourceTotalPv as Int,
                subclassId = subclassId as Int
            )
        }
        // The parameter list must match the property order and types, followed by an Int for the
        // mask and the marker type; a mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val localConstructor: Constructor<PersonalizedBookItemModel> = constructorRef
            ?: PersonalizedBookItemModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                ImageModel::class.java,
                ChapterPreModel::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Placeholders for the missing properties are passed but ignored, because their mask bits
        // are still set; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            bookId,
            bookName,
            cover,
            chapterPre4,
            chapter1Content,
            bookStatus,
            subclassName,
            tags,
            intro,
            totalPv,
            sourceTotalPv,
            subclassId,
            mask0,
            null
        )
    }

    /**
     * Only non-null values are written; a null value throws a NullPointerException here unless the
     * adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PersonalizedBookItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same names as in options, so output from toJson can be read
        // back by fromJson.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("chapter_pre4")
        chapterPreModelAdapter.toJson(writer, value.chapterPre4)
        writer.name("chapter1_content")
        stringAdapter.toJson(writer, value.chapter1Content)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value.tags)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("source_total_pv")
        intAdapter.toJson(writer, value.sourceTotalPv)
        writer.name("subclass_id")
        intAdapter.toJson(writer, value.subclassId)
        writer.endObject()
    }
}
