/*
 * Converts ReaderModel to and from a one-key JSON object, readding_idle_timeout. A present key
 * goes through the primary constructor; a missing one goes through a cached defaults constructor
 * so the model's -1 default applies.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReaderModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReaderModel>() {

    /**
     * The key spelling must match the JSON exactly, because selectName compares names byte for
     * byte.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("readding_idle_timeout")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(), "readingIdleTimeout")

    override fun toString(): String = "GeneratedJsonAdapter(ReaderModel)"

    override fun fromJson(reader: JsonReader): ReaderModel {
        // The 0 is a placeholder that is never used as the value. If the key is absent, the
        // defaults constructor substitutes -1.
        var readingIdleTimeout: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    readingIdleTimeout = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("readingIdleTimeout", "readding_idle_timeout", reader)
                    // Clearing bit 0 turns mask0 from -1 into -2, which is the value the check
                    // below tests for.
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The field was present, so no default is needed
        if (mask0 == -2) {
            return ReaderModel(
                readingIdleTimeout = readingIdleTimeout!!
            )
        } else {
            // Reached only when the key was absent, so mask0 is still -1. Example: {} yields
            // readingIdleTimeout -1.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ReaderModel> = this.constructorRef ?: ReaderModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(readingIdleTimeout, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ReaderModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("readding_idle_timeout")
        // The current value is always written, including -1.
        intAdapter.toJson(writer, value.readingIdleTimeout)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<ReaderModel>? =
        null
}
