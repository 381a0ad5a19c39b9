/*
 * Converts HomeForYouExposeBookModel to and from a JSON object with the keys book_id, subclass_id
 * and rec_type. fromJson reads the keys in any order, matches each against options and decodes it
 * with stringAdapter or intAdapter, skipping unknown keys; once the object closes, it requires all
 * three values. toJson writes the same three keys in a fixed order. Both directions share the
 * adapters taken from the Moshi passed in.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class HomeForYouExposeBookModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeForYouExposeBookModel>() {

    /**
     * The order of these names fixes the indices that selectName returns: 0 is book_id, 1 is
     * subclass_id and 2 is rec_type. Reordering them without changing the when branches would swap
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "subclass_id", "rec_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookId")

    /**
     * One Int adapter serves both subclass_id and rec_type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "subclassId")

    override fun fromJson(reader: JsonReader): HomeForYouExposeBookModel? {
        var bookId: String? = null
        var subclassId: Int? = null
        var recType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key outside options; a key that appears twice overwrites
            // its earlier value.
            when (reader.selectName(options)) {
                // A key present with JSON null fails here with unexpectedNull, while an absent key
                // fails only below with missingProperty.
                0 -> bookId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                1 -> subclassId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subclassId", "subclass_id", reader)
                2 -> recType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recType", "rec_type", reader)
                -1 -> {
                    // Both calls are needed to drop an unknown entry: skipName consumes the key
                    // and skipValue consumes its value, even a nested object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeForYouExposeBookModel(bookId
            ?: throw Util.missingProperty("bookId", "book_id", reader),
            subclassId ?: throw Util.missingProperty("subclassId", "subclass_id", reader),
            recType ?: throw Util.missingProperty("recType", "rec_type", reader))
    }

    override fun toJson(writer: JsonWriter, value: HomeForYouExposeBookModel?) {
        // A null model is refused here, so callers that need null must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        stringAdapter.toJson(writer, value.bookId)
        writer.name("subclass_id")
        intAdapter.toJson(writer, value.subclassId)
        writer.name("rec_type")
        intAdapter.toJson(writer, value.recType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HomeForYouExposeBookModel)"
}
