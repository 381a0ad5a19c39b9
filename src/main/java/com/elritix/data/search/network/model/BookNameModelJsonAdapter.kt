/*
 * Converts between BookNameModel and a JSON object keyed "book_name" with Moshi. fromJson reads
 * the keys in any order and skips unknown ones. A bitmask records whether book_name was read: if
 * it was, the primary constructor runs; if not, the constructor that takes a mask and a marker is
 * found by reflection, cached in constructorRef and used so that bookName gets its default. toJson
 * always writes the single key.
 */
package com.elritix.data.search.network.model

import com.elritix.data.network.model.BookNameModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookNameModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookNameModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("book_name")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "bookName"
    )

    /**
     * Caches the reflective lookup so it runs once per adapter. Volatile makes a cached value
     * visible to other threads; two threads racing just look up the same constructor twice.
     */
    @Volatile
    private var constructorRef: Constructor<BookNameModel>? = null

    override fun fromJson(reader: JsonReader): BookNameModel {
        var bookName: String? = null
        // All bits start set; reading book_name clears bit 0, giving -1 and 0xfffffffe, which is
        // -2.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default; only an
                    // absent key uses the default.
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookName", "book_name", reader
                    )
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // A cleared bit means the property was read; otherwise the synthetic constructor fills in the default.
        return if (mask0 == 0xfffffffe.toInt()) {
            BookNameModel(
                bookName as String
            )
        } else {
            val localConstructor: Constructor<BookNameModel> = this.constructorRef ?: BookNameModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType, 
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also{ this.constructorRef = it }
            // When the key is absent, bookName is null and bit 0 is still set, so the constructor
            // ignores that null and applies the default.
            localConstructor.newInstance(
                bookName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BookNameModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(BookNameModel)"
}
