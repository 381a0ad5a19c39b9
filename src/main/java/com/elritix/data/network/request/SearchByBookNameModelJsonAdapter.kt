/*
 * Converts SearchByBookNameModel to and from a JSON object with the keys offset, limit, book_name
 * and section. fromJson reads each known key through a type adapter, clears that key's bit in
 * mask0 and skips unknown keys. If all four keys are present it calls the public constructor.
 * Otherwise it uses the cached defaults constructor, so absent properties keep their declared
 * defaults; for example, a missing book_name becomes an empty string, not null. toJson writes all
 * four keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
class SearchByBookNameModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchByBookNameModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("offset", "limit", "book_name",
            "section")

    /**
     * Non-null adapter for offset, which is a primitive Int. limit and section share the nullable
     * Int adapter below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "offset")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "limit")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "bookName")

    @Volatile
    private var constructorRef: Constructor<SearchByBookNameModel>? = null

    override fun fromJson(reader: JsonReader): SearchByBookNameModel {
        // The 0 only gives the variable a value. When offset is absent its bit stays set, and the
        // constructor applies the declared default instead.
        var offset: Int? = 0
        var limit: Int? = null
        // This null is ignored when book_name is absent, because bit 2 stays set and the
        // empty-string default applies.
        var bookName: String? = null
        var section: Int? = null
        // Each cleared bit marks a property that was present; the synthetic constructor defaults the rest.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // offset is non-null in the model, so an explicit JSON null throws here
                    // instead of falling back to 0.
                    offset = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset",
                            "offset", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    limit = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    bookName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    section = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four bits cleared gives 15.inv() = -16, meaning every property came from the JSON.
        return if (mask0 == 15.inv()) {
            SearchByBookNameModel(
                    offset = offset as Int,
                    limit = limit,
                    bookName = bookName,
                    section = section
            )
        } else {
            val localConstructor: Constructor<SearchByBookNameModel> = this.constructorRef ?:
            SearchByBookNameModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: a body with only book_name gives mask0 = -1 and 4.inv() = -5, so offset,
            // limit and section take their defaults of 0, null and null.
            localConstructor.newInstance(
                    offset,
                    limit,
                    bookName,
                    section,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchByBookNameModel?) {
        if (value == null) {
            // Null models are rejected. Callers that need null output must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                "nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        this.intAdapter.toJson(writer, value.offset)
        writer.name("limit")
        this.nullableIntAdapter.toJson(writer, value.limit)
        writer.name("book_name")
        this.nullableStringAdapter.toJson(writer, value.bookName)
        writer.name("section")
        this.nullableIntAdapter.toJson(writer, value.section)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SearchByBookNameModel").append(')') }
}
