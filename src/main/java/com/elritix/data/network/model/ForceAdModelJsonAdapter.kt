/*
 * Converts ForceAdModel to and from a JSON object of three integers, where the JSON key "read_min"
 * maps to readTime. Parsing records in a bit mask which keys appeared. When all three arrived, it
 * uses the plain constructor. Otherwise it uses a cached reflective constructor that fills the
 * gaps from the model's own defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
class ForceAdModelJsonAdapter(moshi: Moshi) : JsonAdapter<ForceAdModel>() {
    @Volatile
    private var constructorRef: Constructor<ForceAdModel>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("read_min", "duration", "probability")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "readTime")
    override fun fromJson(reader: JsonReader): ForceAdModel {
        var readTime: Int = 0
        var duration: Int = 0
        var probability: Int = 0
        // Each cleared bit marks a property that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of the three keys throws rather than falling back to a
                    // default.
                    readTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readTime", "read_min", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    probability = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("probability", "probability", reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2 and 4 from -1 leaves -8, so this branch runs only when all three keys
        // were read.
        if (mask == -8) {
            return ForceAdModel(readTime, duration, probability)
        }
        // Missing properties take the model's defaults through its synthetic default constructor.
        val localConstructor = constructorRef ?: ForceAdModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults. With only
        // "duration" present, mask is -1 and not 2 = -3, so readTime and probability keep their
        // declared defaults while the parsed duration is used.
        return localConstructor.newInstance(readTime, duration, probability, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ForceAdModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("read_min")
        intAdapter.toJson(writer, value.readTime)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("probability")
        intAdapter.toJson(writer, value.probability)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForceAdModel)"
}
