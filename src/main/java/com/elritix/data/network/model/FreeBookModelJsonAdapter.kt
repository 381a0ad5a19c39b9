/*
 * Parses and writes FreeBookModel as a flat JSON object of ten keys. Five Moshi adapters are
 * shared by type, so stringAdapter serves both names and intAdapter serves all three Int ids.
 * Parsing collects each key into a nullable local, then builds the model with fallbacks for keys
 * that never appeared. Writing emits all ten keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class FreeBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<FreeBookModel>() {
    /**
     * The position of each name here is the index matched in fromJson's when branches, so
     * reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_cover", "book_id", "book_name", "book_score", "book_update", "class_name", "limit_end_time", "section_id", "subclass_id", "update_time")
    /**
     * Unlike the other adapters, this one may return null, so a JSON null cover is accepted as it
     * is.
     */
    private val nullableBookCoverModelAdapter: JsonAdapter<BookCoverModel?> = moshi.adapter(BookCoverModel::class.java, emptySet(), "bookCover")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "bookScore")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "bookUpdate")
    override fun fromJson(reader: JsonReader): FreeBookModel {
        var bookCover: BookCoverModel? = null
        // Nullable locals tell an absent key, still null, apart from a value that was read; no key
        // other than the cover can end up null after a read, because null reads throw.
        var bookId: Int? = null
        var bookName: String? = null
        var bookScore: Double? = null
        var bookUpdate: Long? = null
        var className: String? = null
        var limitEndTime: Long? = null
        var sectionId: Int? = null
        var subclassId: Int? = null
        var updateTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent or null book_cover both leave the cover null.
                0 -> bookCover = nullableBookCoverModelAdapter.fromJson(reader)
                // For example, {"book_id": null} throws here, while leaving out book_id yields 0.
                1 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                2 -> bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName", "book_name", reader)
                3 -> bookScore = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookScore", "book_score", reader)
                4 -> bookUpdate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookUpdate", "book_update", reader)
                5 -> className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className", "class_name", reader)
                6 -> limitEndTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitEndTime", "limit_end_time", reader)
                7 -> sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId", "section_id", reader)
                8 -> subclassId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subclassId", "subclass_id", reader)
                9 -> updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "update_time", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The fallbacks below copy the defaults declared in FreeBookModel, so changing a default
        // there needs the same change here for parsed objects to agree.
        reader.endObject()
        // Absent fields fall back to the model's defaults.
        return FreeBookModel(
            bookCover = bookCover,
            bookId = bookId ?: 0,
            bookName = bookName ?: "",
            bookScore = bookScore ?: 0.0,
            bookUpdate = bookUpdate ?: 0L,
            className = className ?: "",
            limitEndTime = limitEndTime ?: 0L,
            sectionId = sectionId ?: 0,
            subclassId = subclassId ?: 0,
            updateTime = updateTime ?: 0L
        )
    }

    override fun toJson(writer: JsonWriter, value: FreeBookModel?) {
        // Passing null throws; wrap the adapter with nullSafe() to serialize nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_cover")
        // The cover is passed to the nullable adapter even when it is null, while the other nine
        // fields are non-null by type.
        nullableBookCoverModelAdapter.toJson(writer, value.bookCover)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("book_score")
        doubleAdapter.toJson(writer, value.bookScore)
        writer.name("book_update")
        longAdapter.toJson(writer, value.bookUpdate)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("limit_end_time")
        longAdapter.toJson(writer, value.limitEndTime)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("subclass_id")
        intAdapter.toJson(writer, value.subclassId)
        writer.name("update_time")
        longAdapter.toJson(writer, value.updateTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FreeBookModel)"
}
