/*
 * Converts FreeOrderChapterModel to and from a JSON object with eight snake_case keys. The init
 * block fixes the key list and asks Moshi for one delegate adapter per value type, so book_id and
 * chapter_id share the Int adapter, and end_time and countdown share the Long adapter. fromJson
 * reads the keys in any order into nullable locals and builds the model only after the object has
 * closed. toJson writes every key in one fixed order. A JSON null for a known key, or a known key
 * that never appears, ends in an exception rather than a default.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.elritix.common.network.model.ImageModel

class FreeOrderChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<FreeOrderChapterModel>() {

    private val options: JsonReader.Options
    private val intAdapter: JsonAdapter<Int>
    private val stringAdapter: JsonAdapter<String>
    private val imageModelAdapter: JsonAdapter<ImageModel>
    private val longAdapter: JsonAdapter<Long>


    init {
        // The position of each name here is the index selectName returns, so reordering this list
        // without changing the when branches in fromJson would put values into the wrong fields.
        options = JsonReader.Options.of(
            "book_id",
            "chapter_id",
            "book_name",
            "book_cover",
            "chapter_title",
            "status",
            "end_time",
            "countdown"
        )
        val emptySet = emptySet<Annotation>()
        intAdapter = moshi.adapter(Int::class.java, emptySet, "bookId")
        stringAdapter = moshi.adapter(String::class.java, emptySet, "bookName")
        imageModelAdapter = moshi.adapter(ImageModel::class.java, emptySet, "bookCover")
        longAdapter = moshi.adapter(Long::class.java, emptySet, "endTime")
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("FreeOrderChapterModel").append(')')
    }

    override fun fromJson(reader: JsonReader): FreeOrderChapterModel {
        reader.beginObject()
        // Every local starts as null, meaning its key has not been seen yet; a key repeated in the
        // input simply overwrites the earlier value.
        var bookId: Int? = null
        var chapterId: Int? = null
        var bookName: String? = null
        var bookCover: ImageModel? = null
        var chapterTitle: String? = null
        var status: String? = null
        var endTime: Long? = null
        var countDown: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key whose value is JSON null is rejected at once with both the Kotlin
                // and JSON names, rather than being treated like an absent key.
                0 -> bookId = intAdapter.fromJson(reader) ?: throw unexpectedNull("bookId", "book_id", reader)
                1 -> chapterId = intAdapter.fromJson(reader) ?: throw unexpectedNull("chapterId", "chapter_id", reader)
                2 -> bookName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bookName", "book_name", reader)
                3 -> bookCover = imageModelAdapter.fromJson(reader) ?: throw unexpectedNull("bookCover", "book_cover", reader)
                4 -> chapterTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("chapterTitle", "chapter_title", reader)
                5 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
                6 -> endTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("endTime", "end_time", reader)
                7 -> countDown = longAdapter.fromJson(reader) ?: throw unexpectedNull("countDown", "countdown", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched key is dropped together with its entire value, including nested
                    // objects or arrays, so extra keys in the input do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only checked after endObject, so an object lacking, say, countdown is
        // fully consumed before missingProperty reports it.
        return FreeOrderChapterModel(
            bookId = bookId ?: throw missingProperty("bookId", "book_id", reader),
            chapterId = chapterId ?: throw missingProperty("chapterId", "chapter_id", reader),
            bookName = bookName ?: throw missingProperty("bookName", "book_name", reader),
            bookCover = bookCover ?: throw missingProperty("bookCover", "book_cover", reader),
            chapterTitle = chapterTitle ?: throw missingProperty("chapterTitle", "chapter_title", reader),
            status = status ?: throw missingProperty("status", "status", reader),
            endTime = endTime ?: throw missingProperty("endTime", "end_time", reader),
            countDown = countDown ?: throw missingProperty("countDown", "countdown", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FreeOrderChapterModel?) {
        // Null input cannot be written as a JSON null here; callers that need that must go through
        // the nullSafe wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("book_cover")
        imageModelAdapter.toJson(writer, value.bookCover)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("countdown")
        longAdapter.toJson(writer, value.countDown)
        writer.endObject()
    }
}
