/*
 * Converts SearchHotBookModel to and from a JSON object keyed pos_id, title and books, handing
 * each value to a sub-adapter obtained once from the Moshi instance. Reading seeds each field with
 * the same default the data class uses, overwrites it for each recognised key and skips unknown
 * keys. Writing emits all three keys in a fixed order.
 */
package com.elritix.data.search.network.model

import com.elritix.data.network.model.SearchBookModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class SearchHotBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchHotBookModel>() {
    /**
     * The key order fixes the indexes selectName returns: 0 for pos_id, 1 for title and 2 for
     * books.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pos_id", "title", "books")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "posId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val listOfSearchBookModelAdapter: JsonAdapter<List<SearchBookModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SearchBookModel::class.java),
            emptySet(), "books")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("SearchHotBookModel").append(')')
        }

    override fun fromJson(reader: JsonReader): SearchHotBookModel {
        // These defaults mean an empty object {} decodes to posId 0, an empty title and no books,
        // while a key given explicitly as null still throws unexpectedNull.
        var posId: Int = 0
        var title: String = ""
        var books: List<SearchBookModel> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the same object overwrites the earlier value, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> posId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posId",
                        "pos_id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> books = listOfSearchBookModelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("books", "books", reader)
                -1 -> {
                    // Unrecognised keys come back as -1, and both the name and its value must be
                    // consumed so the loop can move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchHotBookModel(
            posId=posId,
            title=title,
            books=books
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchHotBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("books")
        listOfSearchBookModelAdapter.toJson(writer, value_.books)
        writer.endObject()
    }
}
