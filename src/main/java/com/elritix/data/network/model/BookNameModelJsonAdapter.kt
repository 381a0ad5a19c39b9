/*
 * Reads and writes BookNameModel as JSON without reflection. fromJson matches only book_name
 * through the precomputed options and skips every other key. It then builds the model directly, or
 * through the Kotlin default-argument constructor when the key was absent. toJson always writes
 * the one key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookNameModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookNameModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("book_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "bookName"
    )

    @Volatile
    private var constructorRef: Constructor<BookNameModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookNameModel)"

    override fun fromJson(reader: JsonReader): BookNameModel {
        var bookName: String? = null
        // A cleared bit 0 means book_name was read. -1 keeps every bit set, so the declared
        // default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of falling back to the default.
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookName", "book_name", reader
                    )
                    mask0 = 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 1.inv()) {
            BookNameModel(
                bookName = bookName!!
            )
        } else {
            // The constructor lookup is cached after its first use. The synthetic constructor
            // takes the value, the mask and a marker. With bit 0 set it ignores the null bookName
            // and applies the declared default.
            val localConstructor: Constructor<BookNameModel> = this.constructorRef ?:
            BookNameModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                bookName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookNameModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.endObject()
    }
}
