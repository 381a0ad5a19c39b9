/*
 * Converts a JSON object with a single "price" key to and from ConsumeItemModel through Moshi.
 * Reading sets price and clears bit 0 of a mask. A complete object goes straight to the
 * constructor, and an object without "price" goes through the cached default-argument constructor.
 * Writing always emits "price".
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConsumeItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<ConsumeItemModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("price")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "price")

    @Volatile
    private var constructorRef: Constructor<ConsumeItemModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ConsumeItemModel)"

    override fun fromJson(reader: JsonReader): ConsumeItemModel? {
        // The 0 only fills the primitive slot of the reflective constructor, which ignores it
        // while mask bit 0 is set.
        var price: Int? = 0
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    price = intAdapter.fromJson(reader)
                    if (price == null) {
                        // A JSON null for "price" throws instead of falling back to the default.
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                    mask = mask and -2
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, that is, "price" was read.
        if (mask == -2) {
            return ConsumeItemModel(
                price = price as Int
            )
        } else {
            val localConstructor: Constructor<ConsumeItemModel>? = this.constructorRef
            val constructor: Constructor<ConsumeItemModel> = localConstructor
                ?: ConsumeItemModel::class.java.getDeclaredConstructor(
                    Int::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With "price" absent, the mask stays -1 and bit 0 is set, so the constructor uses
            // ConsumeItemModel's default price of 0. For an empty object {}, the result has price
            // 0.
            val result: ConsumeItemModel = constructor.newInstance(
                price,
                mask,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: ConsumeItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("price")
            intAdapter.toJson(
                writer,
                value.price
            )
            writer.endObject()
        }
    }
}
