/*
 * Converts OrderModel to and from a JSON object with the int keys fee and type. fromJson reads
 * whichever keys appear and clears one bit in mask0 for each. When both keys were read, it calls
 * OrderModel(fee, type) directly. Otherwise it calls, through reflection, the constructor that
 * also takes an Int mask and a Util.DEFAULT_CONSTRUCTOR_MARKER, so absent properties get their
 * Kotlin defaults. The reflective constructor is looked up once and reused. toJson always writes
 * both keys.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
class OrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<OrderModel>() {

    /**
     * The cached constructor is shared by all fromJson calls on this adapter.
     */
    @Volatile
    private var constructorRef: Constructor<OrderModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("fee", "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "fee")

    override fun fromJson(reader: JsonReader): OrderModel? {
        // Int locals start at 0 because they are not nullable; mask0, not these values, records
        // whether a key was read.
        var fee = 0
        var type = 0
        // A bit stays set for each property absent from the JSON, so its default value is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fee = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee", reader)
                    // Clearing bit 0 marks fee as read; for example, -1 becomes -2.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clearing bit 1 marks type as read.
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -4, so the plain constructor is used only when both keys
        // arrived.
        if (mask0 == -4) {
            return OrderModel(fee, type)
        }
        // The parameter list is fee, type, the mask and the marker, and it must match the argument
        // order in newInstance below.
        val localConstructor: Constructor<OrderModel> = this.constructorRef
            ?: OrderModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // For the JSON {"fee": 5}, mask0 is -2, so this call receives 5, 0, -2 and null, and bit 1
        // tells the constructor to use type's default.
        return localConstructor.newInstance(fee, type, mask0, null)
    }

    /**
     * Both ints are always written, including zeros.
     */
    override fun toJson(writer: JsonWriter, value: OrderModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fee")
        intAdapter.toJson(writer, value.fee)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderModel)"
}
