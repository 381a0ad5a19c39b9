/*
 * Converts AliPayModel to and from a JSON object whose payload key fills the order property, using
 * a String adapter from Moshi. fromJson uses a mask to tell whether payload appeared: if it did,
 * the model is built directly; if not, a reflectively found constructor cached in constructorRef
 * supplies the default. toJson writes order back under payload, so output can be read back by this
 * adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AliPayModelJsonAdapter(moshi: Moshi) : JsonAdapter<AliPayModel>() {

    /**
     * Only payload is matched; every other key is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "order"
    )

    @Volatile
    private var constructorRef: Constructor<AliPayModel>? = null

    override fun fromJson(reader: JsonReader): AliPayModel {


        var order: String? = null

        // Bit 1 is cleared once payload is read, so -2 means the value arrived.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Null under payload throws, and the error reports the property order
                    // alongside the JSON key payload.
                    order = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "order", "payload", reader
                    )
                    mask = mask and (1.inv())
                }
            }
        }
        reader.endObject()
        // Example: {"other":1} skips the unknown key, leaving mask -1, so order goes to the
        // constructor as null with its bit set.
        @Suppress("UNCHECKED_CAST")
        return if (mask == -2) {
            AliPayModel(
                order = order!!
            )
        } else {
            // The field was absent: the synthetic constructor fills in its default
            val localConstructor: Constructor<AliPayModel>? = constructorRef
            if (localConstructor == null) {
                // Looked up only when payload is missing; the String parameter is followed by the
                // mask and the marker type.
                constructorRef = AliPayModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            }
            constructorRef!!.newInstance(
                order,
                mask,
                null
            )
        }

    }

    override fun toJson(writer: JsonWriter, value: AliPayModel?) {
        if (value == null) {
            // Nullable values are written only through nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("payload")
        stringAdapter.toJson(writer, value.order)
        writer.endObject()

    }

    override fun toString(): String = "GeneratedJsonAdapter(AliPayModel)"


}
