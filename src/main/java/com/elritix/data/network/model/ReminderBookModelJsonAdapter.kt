/*
 * Converts ReminderBookModel to and from JSON objects keyed by its @Json names. The Moshi instance
 * supplies the per-type adapters once, at construction. fromJson accepts keys in any order and
 * records which ones appeared in a bitmask. If all nine appeared, it calls the plain constructor;
 * otherwise it calls a cached reflective constructor that fills in the declared defaults. toJson
 * always writes all nine keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReminderBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReminderBookModel>() {

    /**
     * The position of each name here is the index that selectName returns, and it fixes the mask
     * bit for that property: index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", "book_name", "section_id", "book_status", "book_chapters",
        "last_chapter_id", "last_chapter_title", "book_cover", "book_score"
    )

    /**
     * One adapter serves all five Int properties, and the string adapter serves both String
     * properties.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bookName")

    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "bookScore")

    @Volatile
    private var constructorRef: Constructor<ReminderBookModel>? = null

    override fun fromJson(reader: JsonReader): ReminderBookModel {
        // Each property read from JSON clears its bit; set bits select the constructor defaults.
        var mask = -1
        // These placeholders only matter for keys that were read; for any key left absent, the
        // mask makes the constructor use the class default instead.
        var bookId = 0
        var bookName = ""
        var sectionId = 0
        var bookStatus = 0
        var bookChapters = 0
        var lastChapterId = 0
        var lastChapterTitle = ""
        var bookCover: ImageModel? = null
        var bookScore = 0f

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed along with their values, so extra fields in the
                    // payload are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bookId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    // A key that appears twice simply overwrites the value, and clearing an
                    // already cleared bit changes nothing.
                    mask = mask and 1.inv()
                }

                1 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookName", "book_name", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    sectionId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sectionId", "section_id", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    bookStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookStatus", "book_status", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    bookChapters = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookChapters", "book_chapters", reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    lastChapterId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastChapterId", "last_chapter_id", reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    // A JSON null is allowed only for the cover; it is stored as null and still
                    // counts as present.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    bookScore = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookScore", "book_score", reader)
                    mask = mask and 256.inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFE00 is -1 with its low nine bits cleared, meaning every key was read. For
        // example, a payload with only book_id and book_name leaves mask 0xFFFFFFFC, so it takes
        // the reflective path.
        if (mask == 0xFFFFFE00.toInt()) {
            return ReminderBookModel(
                bookId, bookName, sectionId, bookStatus, bookChapters,
                lastChapterId, lastChapterTitle, bookCover, bookScore
            )
        }

        // The constructor taking the extra mask and marker arguments is looked up once and reused.
        // If two threads race here, each stores an equivalent constructor.
        var ctor = constructorRef
        if (ctor == null) {
            ctor = ReminderBookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                ImageModel::class.java,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
        }

        // For each bit still set in mask, the matching argument is ignored and the default from
        // ReminderBookModel is used; the final null fills the marker slot.
        return ctor.newInstance(
            bookId, bookName, sectionId, bookStatus, bookChapters,
            lastChapterId, lastChapterTitle, bookCover, bookScore, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReminderBookModel?) {
        // This adapter never writes JSON null, so callers that need it must wrap the adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every property is written even when it equals its default, so reading this output back
        // always takes the all-present fast path.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.bookStatus)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value_.bookChapters)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapterTitle)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.bookCover)
        writer.name("book_score")
        floatAdapter.toJson(writer, value_.bookScore)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReminderBookModel)"
}
