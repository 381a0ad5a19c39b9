/*
 * Reads and writes BookBatchModel for Moshi, mapping "book_id" to the IntArray ids and
 * "spread_shield" to the nullable Boolean shield. fromJson clears mask bit 0 for ids and bit 1 for
 * shield as it reads each key. If both were read, it calls the plain constructor. Otherwise it
 * calls the cached mask-taking constructor to fill defaults. toJson writes both names in that
 * order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookBatchModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookBatchModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "spread_shield")
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
            emptySet(), "ids")
    /**
     * The boxed Boolean type is used so that a JSON null can be read into the nullable shield.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shield")
    
    @Volatile
    private var constructorRef: Constructor<BookBatchModel>? = null
    
    override fun fromJson(reader: JsonReader): BookBatchModel? {
        var mask0 = -1
        var ids: IntArray? = null
        var shield: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null ids array throws, while a null shield below is accepted.
                    ids = intArrayAdapter.fromJson(reader)
                    if (ids == null) {
                        throw Util.unexpectedNull("ids", "book_id", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    shield = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared, so both keys were present.
        return if (mask0 == -4) {
            BookBatchModel(
                ids = ids as IntArray,
                shield = shield
            )
        } else {
            // Absent fields: the synthetic constructor applies their defaults
            val localConstructor = constructorRef ?:
            BookBatchModel::class.java.getDeclaredConstructor(IntArray::class.java, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                ids,
                shield,
                mask0,
                null

            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BookBatchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intArrayAdapter.toJson(writer, value.ids)
        writer.name("spread_shield")
        nullableBooleanAdapter.toJson(writer, value.shield)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookBatchModel)"
}
