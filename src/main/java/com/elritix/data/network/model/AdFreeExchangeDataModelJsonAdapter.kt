/*
 * Reads and writes AdFreeExchangeDataModel as a six-key JSON object through Moshi. It uses the
 * same scheme as the other model adapters: keys are matched by position in options, and values are
 * decoded by shared int and String delegates. Each key read clears one bit of a mask. The mask
 * then chooses the direct constructor when all six keys were present, and otherwise the reflective
 * defaults constructor, which is cached after first use.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdFreeExchangeDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdFreeExchangeDataModel>() {
    /**
     * The order of the names fixes the index each when branch handles and the mask bit it clears.
     * "long" carries freeAdTime, and "nad_id" and "nad_type" carry id and type.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "nad_id", "nad_type", "price", "long", "title",
            "subtitle"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    /**
     * Looked up on the first read that lacks a key and reused afterwards. Volatile lets a
     * reference stored by one thread be seen by others; a race only causes an extra, equivalent
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AdFreeExchangeDataModel>? = null

    /**
     * The capacity of 45 is the exact length of the label: 21 characters, the 23-character class
     * name and a closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AdFreeExchangeDataModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AdFreeExchangeDataModel {
        var id: Int = 0
        var type: Int = 0
        var price: Int = 0
        var freeAdTime: Int = 0
        var title: String? = null
        var subTitle: String? = null
        // All bits start set. Bits 0 to 5 are cleared as their keys are read with non-null values,
        // so a remaining set bit marks a property absent from the JSON.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their entire value so reading continues
                    // at the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present key with a JSON null value throws, naming the property, the key
                    // and the reader's path. Only a missing key can lead to a default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "nad_id",
                        reader
                    )
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "nad_type",
                        reader
                    )
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price", "price",
                        reader
                    )
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    // The JSON key "long" maps to freeAdTime, not to a Long value; it is decoded
                    // as an int.
                    freeAdTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "freeAdTime", "long",
                        reader
                    )
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title",
                        reader
                    )
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    subTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subTitle", "subtitle",
                        reader
                    )
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // ~0x3F means the low six bits are all cleared. For example, a payload without "subtitle"
        // leaves the mask at 0xFFFFFFE0 | 0x20 = 0xFFFFFFE0 + 0x20 = 0xFFFFFFF0... more plainly,
        // bit 5 stays set, the values differ, and the reflective branch is used.
        if (mask0 == 0x0000003F.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return AdFreeExchangeDataModel(
                id,
                type,
                price,
                freeAdTime,
                title as String,
                subTitle as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor that applies optional values
            val constructor =
                this.constructorRef ?: AdFreeExchangeDataModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask follows the six values and tells the defaults constructor which parameters
            // take their declared defaults. The trailing null fills the marker parameter that only
            // distinguishes this constructor's signature.
            return constructor.newInstance(id, type, price, freeAdTime, title, subTitle, mask0, null)
        }
    }

    /**
     * Null is rejected outright. Callers writing an optional model need the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: AdFreeExchangeDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nad_id")
        intAdapter.toJson(writer, value.id)
        writer.name("nad_type")
        intAdapter.toJson(writer, value.type)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        // freeAdTime is written back under "long", so output reads back through fromJson with all
        // six bits cleared.
        writer.name("long")
        intAdapter.toJson(writer, value.freeAdTime)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subTitle)
        writer.endObject()
    }
}
