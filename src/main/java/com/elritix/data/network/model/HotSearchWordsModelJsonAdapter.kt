/*
 * Converts HotSearchWordsModel to and from a JSON object whose one required key, words, holds an
 * array of strings. fromJson skips any other key and fails if words is null or absent. It builds
 * the model directly once the object closes.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HotSearchWordsModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<HotSearchWordsModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("words")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "words"
    )

    override fun fromJson(reader: JsonReader): HotSearchWordsModel {
        reader.beginObject()
        // This local stays null until words is read, and that is how absence is detected after the
        // loop.
        var words: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The shared List<String> adapter decodes the array. A later duplicate words
                    // key replaces the earlier list.
                    words = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "words",
                        "words",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        return HotSearchWordsModel(
            words = words ?: throw Util.missingProperty(
                "words",
                "words",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: HotSearchWordsModel?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }

        // The words key is always written, even for an empty list, which becomes [].
        writer.beginObject()
        writer.name("words")
        listOfStringAdapter.toJson(writer, value_.words)
        writer.endObject()
    }

    /**
     * The capacity of 41 is the 21 + 19 + 1 characters appended.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("HotSearchWordsModel").append(')')
    }
}
