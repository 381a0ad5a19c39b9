/*
 * Reads and writes SearchHotModel as a JSON object with a single words array, using a
 * list-of-String adapter built once from Moshi. Unknown keys are skipped on read, and a write
 * always emits the words key.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class SearchHotModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchHotModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("words")

    /**
     * The parameterized List<String> type lets Moshi supply an adapter that handles the whole
     * array, not just single strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java,
            ), emptySet(), "words")

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("SearchHotModel").append(')')
        }

    override fun fromJson(reader: JsonReader): SearchHotModel {
        // This stays empty when the key is absent; an explicit null for words throws instead.
        var words: List<String> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> words = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("words",
                        "words", reader)
                -1 -> {
                    // Any other key comes back as -1 and is skipped, name and value alike, so
                    // extra fields cannot break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchHotModel(
            words=words
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchHotModel?) {
        // Null input is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("words")
        listOfStringAdapter.toJson(writer, value_.words)
        writer.endObject()
    }
}
