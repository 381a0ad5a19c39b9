/*
 * Reads and writes SearchByBookNameModel as JSON, letting absent keys take the constructor
 * defaults instead of null. fromJson records in a bitmask which of the four keys appeared. If all
 * four did, it calls the constructor directly. Otherwise it calls Kotlin's default-argument
 * constructor by reflection and caches that constructor in constructorRef after the first lookup.
 * toJson always writes all four keys.
 */
package com.elritix.data.search.network.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchByBookNameModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchByBookNameModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("offset", "limit",
            "book_name", "section")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
            "offset")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
            "limit")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            setOf(), "bookName")

    override fun toString(): String = "GeneratedJsonAdapter(SearchByBookNameModel)"

    override fun fromJson(reader: JsonReader): SearchByBookNameModel {
        var offset: Int
        var limit: Int? = null
        var bookName: String? = null
        var section: Int? = null

        reader.beginObject()
        // mask0 starts with every bit set, and each key found clears its own bit (offset bit 0,
        // limit 1, book_name 2, section 3), so a bit still set means use the default.
        var mask0 = -1
        offset = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // offset is a non-null Int, so an explicit JSON null throws instead of falling
                    // back to 0; the other three keys accept null.
                    offset = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("offset", "offset",
                                    reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    bookName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // Seeing all four keys clears only the low four bits, giving 0xfffffff0. Example:
        // {"offset":5} leaves 0xfffffffe, so the reflective path runs and limit, bookName and
        // section take null, "" and null.
        return if (mask0 == 0xfffffff0.toInt()) {
            SearchByBookNameModel(offset, limit, bookName, section)
        } else {
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<SearchByBookNameModel> =
                    this.constructorRef ?:
                    SearchByBookNameModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The trailing mask0 tells the constructor which arguments to replace with their
            // defaults, and the null fills the marker parameter.
            localConstructor.newInstance(offset, limit, bookName, section, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchByBookNameModel?) {
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("book_name")
        nullableStringAdapter.toJson(writer, value_.bookName)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value_.section)
        writer.endObject()
    }

    /**
     * Volatile so a constructor found on one thread is seen by the others; concurrent first calls
     * may each look it up, and whichever one is stored is used afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<SearchByBookNameModel>? = null
}
