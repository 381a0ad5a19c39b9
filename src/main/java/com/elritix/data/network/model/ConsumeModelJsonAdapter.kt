/*
 * Converts ConsumeModel to and from a JSON object that holds two ConsumeItemModel values under
 * auto_read and audiobook, both going through one delegated adapter. Reading walks the object once
 * and records in a bit mask which keys arrived. It then calls either the primary constructor or
 * the Kotlin default-argument constructor, which is found by reflection and cached.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
class ConsumeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConsumeModel>() {

    /**
     * selectName returns the index of a matched key in this list, or -1. The order here therefore
     * fixes which when branch below handles which key.
     */
    private val options = JsonReader.Options.of("auto_read", "audiobook")

    private val consumeItemModelAdapter = moshi.adapter<ConsumeItemModel>(
        ConsumeItemModel::class.java, emptySet(), "autoRead"
    )

    @Volatile
    private var constructorRef: Constructor<ConsumeModel>? = null

    override fun fromJson(reader: JsonReader): ConsumeModel {
        var autoRead: ConsumeItemModel? = null
        var audioBook: ConsumeItemModel? = null
        // Bit 0 stands for auto_read and bit 1 for audiobook, and each bit is cleared once its key
        // is read. So -1 means neither key was seen, and -4 means both were.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws rather than leaving the property unset.
                    autoRead = consumeItemModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("autoRead", "auto_read", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    audioBook = consumeItemModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("audioBook", "audiobook", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be used
        return if (mask == -4) {
            ConsumeModel(
                autoRead = autoRead as ConsumeItemModel,
                audioBook = audioBook as ConsumeItemModel
            )
        } else {
            // Reached when a key is missing; for example, JSON with only auto_read gives mask -2.
            // The mask is passed so that the constructor substitutes defaults for the parameters
            // whose bits are still set, with null in the marker slot.
            val ctor = constructorRef ?: ConsumeModel::class.java.getDeclaredConstructor(
                ConsumeItemModel::class.java, ConsumeItemModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            ctor.newInstance(
                autoRead,
                audioBook,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConsumeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("auto_read")
        consumeItemModelAdapter.toJson(writer, value_.autoRead)
        writer.name("audiobook")
        consumeItemModelAdapter.toJson(writer, value_.audioBook)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ConsumeModel)"
    }
}
