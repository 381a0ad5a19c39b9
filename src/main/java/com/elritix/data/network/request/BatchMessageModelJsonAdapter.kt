/*
 * Reads and writes BatchMessageModel for Moshi, mapping the JSON key "message_ids" to the IntArray
 * property sections. fromJson rejects an explicit null for that key and clears mask bit 0 when the
 * key is read. If the key is missing, it calls the cached mask-taking constructor so the
 * property's default applies. toJson writes the array under "message_ids".
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BatchMessageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BatchMessageModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message_ids")
    /**
     * The last argument names the Kotlin property, sections, not the JSON key.
     */
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
            emptySet(), "sections")
    
    @Volatile
    private var constructorRef: Constructor<BatchMessageModel>? = null
    
    override fun fromJson(reader: JsonReader): BatchMessageModel? {
        // Only bit 0 is used; reading "message_ids" turns -1 into -2.
        var mask0 = -1
        var sections: IntArray? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sections = intArrayAdapter.fromJson(reader)
                    // Null is rejected because sections is a non-null IntArray; the error reports
                    // both the property name and the key.
                    if (sections == null) {
                        throw Util.unexpectedNull("sections", "message_ids", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means "message_ids" was read, so the cast below cannot fail.
        return if (mask0 == -2) {
            BatchMessageModel(
                sections = sections as IntArray
            )
        } else {
            // Absent fields: the synthetic constructor applies their defaults
            val localConstructor = constructorRef ?:
            BatchMessageModel::class.java.getDeclaredConstructor(IntArray::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Reached only when the key was absent; bit 0 set makes the constructor ignore the
            // null and use the default.
            localConstructor.newInstance(
                sections,
                mask0,
                null

            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BatchMessageModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_ids")
        intArrayAdapter.toJson(writer, value.sections)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BatchMessageModel)"
}
