/*
 * Converts between JSON objects and ExchangeDataModel. It maps the keys nad_id, nad_type, price,
 * long, title and subtitle onto id, type, price, freeAdTime, title and subTitle. fromJson accepts
 * the keys in any order and records in a bit mask which of the six it read. It then calls the
 * constructor directly when all six appeared, and otherwise calls the defaults constructor found
 * by reflection and cached in constructorRef. toJson writes the six keys back in a fixed order,
 * using the same shared Int and String adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExchangeDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeDataModel>() {

    /**
     * The order of these keys fixes the indices that selectName returns: 0 for nad_id up to 5 for
     * subtitle. The when branches and mask bits in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("nad_id", "nad_type", "price", "long", "title", "subtitle")

    /**
     * All four integer fields share this one Int adapter, both when reading and when writing.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<ExchangeDataModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExchangeDataModel)"
    }

    override fun fromJson(reader: JsonReader): ExchangeDataModel {
        // Every bit starts set, and bit n (0x1 for nad_id up to 0x20 for subtitle) is cleared when
        // key n is read. The zero and null values below are placeholders for keys that never
        // arrive.
        var mask0 = -1
        var id: Int? = 0
        var type: Int? = 0
        var price: Int? = 0
        var freeAdTime: Int? = 0
        var title: String? = null
        var subTitle: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null throws here. Only an absent key falls
                    // back to the model's default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "nad_id",
                        reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "nad_type",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price",
                        "price",
                        reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    freeAdTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "freeAdTime",
                        "long",
                        reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    subTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subTitle",
                        "subtitle",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()

        // 0xffffffc0 is -1 with the low six bits cleared, meaning all six keys were read, so each
        // !! below is non-null. For example, a payload with only nad_id and price clears 0x1 and
        // 0x4, leaving 0xfffffffa, so the else branch runs.
        return if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            ExchangeDataModel(
                id = id!!,
                type = type!!,
                price = price!!,
                freeAdTime = freeAdTime!!,
                title = title!!,
                subTitle = subTitle!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ExchangeDataModel> = this.constructorRef ?:
            ExchangeDataModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The arguments are the six values in declared order, then the mask, then null for the
            // marker parameter. Bits still set in the mask make the constructor use defaults in
            // place of the placeholder values at those positions.
            localConstructor.newInstance(
                id,
                type,
                price,
                freeAdTime,
                title,
                subTitle,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ExchangeDataModel?) {
        // A null model is rejected with NullPointerException instead of being written as JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, in the same order as options.
        writer.beginObject()
        writer.name("nad_id")
        intAdapter.toJson(writer, value.id)

        writer.name("nad_type")
        intAdapter.toJson(writer, value.type)

        writer.name("price")
        intAdapter.toJson(writer, value.price)

        writer.name("long")
        intAdapter.toJson(writer, value.freeAdTime)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subTitle)

        writer.endObject()
    }
}
