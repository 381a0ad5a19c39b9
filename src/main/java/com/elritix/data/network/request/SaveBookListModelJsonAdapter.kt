/*
 * Converts SaveBookListModel to and from JSON with Moshi, pairing section, sd_title, sd_desc and
 * bids with section, title, content and bookIds. fromJson gathers values in nullable locals and
 * builds the model once the object closes, requiring every key except sd_desc. toJson writes all
 * four keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class SaveBookListModelJsonAdapter(moshi: Moshi) : JsonAdapter<SaveBookListModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("section", "sd_title", "sd_desc", "bids")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "section")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Fetched for the same String type as stringAdapter. The only difference is that its result is
     * kept even when it is null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * javaObjectType gives java.lang.Integer, because a generic type argument must be a boxed
     * type.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "bookIds")

    /**
     * section, title and bookIds throw unexpectedNull on JSON null and missingProperty when
     * absent. content has neither check.
     */
    override fun fromJson(reader: JsonReader): SaveBookListModel? {
        var section: Int? = null
        var title: String? = null
        var content: String? = null
        var bookIds: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    section = intAdapter.fromJson(reader)
                    if (section == null) {
                        throw Util.unexpectedNull("section", "section", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "sd_title", reader)
                    }
                }
                // An explicit null and an absent sd_desc both leave content null, so the two cases
                // cannot be told apart afterwards.
                2 -> content = nullableStringAdapter.fromJson(reader)
                3 -> {
                    bookIds = listOfIntAdapter.fromJson(reader)
                    if (bookIds == null) {
                        throw Util.unexpectedNull("bookIds", "bids", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SaveBookListModel(
            section ?: throw Util.missingProperty("section", "section", reader),
            title ?: throw Util.missingProperty("title", "sd_title", reader),
            content,
            bookIds ?: throw Util.missingProperty("bookIds", "bids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SaveBookListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        intAdapter.toJson(writer, value_.section)
        writer.name("sd_title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sd_desc")
        // A null content is handed to the writer as a JSON null rather than being skipped here.
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("bids")
        listOfIntAdapter.toJson(writer, value_.bookIds)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact length: the 21-character prefix, the 17-character model name and the
        // closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("SaveBookListModel").append(')') }
    }
}
