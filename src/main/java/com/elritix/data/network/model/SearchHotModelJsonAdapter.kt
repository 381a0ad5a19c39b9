/*
 * Reads and writes SearchHotModel as a JSON object whose only key is "words", and hands the list
 * itself to a Moshi list-of-String adapter. fromJson walks the object's names, skips unknown ones,
 * and clears bit 0 of a mask when "words" is read. The mask then selects either the primary
 * constructor or a defaults constructor found by reflection and cached in a volatile field. toJson
 * always writes the "words" key and rejects a null value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
class SearchHotModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchHotModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("words")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "words")

    /**
     * Volatile makes a constructor looked up on one thread visible to others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchHotModel>? = null

    override fun fromJson(reader: JsonReader): SearchHotModel? {
        var words: List<String>? = null
        // All bits set means no parameter has been read yet; each cleared bit marks a parameter
        // taken from JSON.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for words throws here instead of falling back to the empty
                    // default.
                    words = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "words", "words", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Bit 0 is cleared (mask0 goes from -1 to -2) only when words was read, so the primary
        // constructor can take it directly.
        if (mask0 == 0xfffffffe.toInt()) {
            return SearchHotModel(
                    words = words as List<String>
            )
        }
        // Missing fields are filled in by the synthetic defaults constructor.
        val localConstructor: Constructor<SearchHotModel> = constructorRef ?: SearchHotModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // With mask0 still -1, the defaults constructor uses listOf() for words; the trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(
                words,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: SearchHotModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("words")
        listOfStringAdapter.toJson(writer, value.words)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(SearchHotModel)"
}
