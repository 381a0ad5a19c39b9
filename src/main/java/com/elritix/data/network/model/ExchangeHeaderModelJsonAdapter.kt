/*
 * Reads and writes ExchangeHeaderModel as a JSON object with the keys price and subtitle. fromJson
 * clears one mask bit per key it reads. It uses the plain constructor only when both keys
 * appeared. Otherwise it calls the defaults constructor, found by reflection and cached in
 * constructorRef, so missing keys take the model's defaults. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExchangeHeaderModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeHeaderModel>() {

    /**
     * Index 0 is price and index 1 is subtitle; the mask bits 0x1 and 0x2 in fromJson follow this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("price", "subtitle")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "price")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "subTitle")

    @Volatile
    private var constructorRef: Constructor<ExchangeHeaderModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExchangeHeaderModel)"
    }

    override fun fromJson(reader: JsonReader): ExchangeHeaderModel {

        // All bits start set. Reading price clears 0x1, and reading subtitle clears 0x2.
        var mask0 = -1
        var price: Int? = 0
        var subTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null value throws; only a missing key falls back to the
                    // default.
                    price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price",
                        "price",
                        reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    subTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subTitle",
                        "subtitle",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()

        // 0xfffffffc means both low bits were cleared. If only price arrives, mask0 is 0xfffffffe:
        // bit 0x2 stays set, and the defaults constructor supplies subTitle's default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ExchangeHeaderModel(price = price!!, subTitle = subTitle!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ExchangeHeaderModel> = this.constructorRef ?:
            ExchangeHeaderModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // When subtitle was not read, the null placeholder is passed for subTitle and its set
            // bit makes the constructor use the default instead. The trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                price,
                subTitle,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ExchangeHeaderModel?) {
        // Null input is rejected with NullPointerException instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("price")
        intAdapter.toJson(writer, value.price)

        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subTitle)

        writer.endObject()
    }
}
