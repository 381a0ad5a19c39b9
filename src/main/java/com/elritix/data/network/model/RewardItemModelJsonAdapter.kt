/*
 * Converts RewardItemModel to and from a JSON object keyed prize_id, desc, value, coin_name and
 * img. fromJson finds each key's position in the option table, decodes the value with the shared
 * Int or String adapter and clears that position's bit in a mask. The mask then picks the direct
 * constructor when all five keys arrived, or the cached reflective defaults constructor otherwise.
 * toJson always writes all five keys, defaults included.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewardItemModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RewardItemModel>() {

    /**
     * The key order fixes each field's selectName index, and so its when branch and mask bit:
     * prize_id is 0x1 and img is 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "prize_id", "desc", "value", "coin_name",
        "img",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "prize_id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "desc",
    )

    @Volatile
    private var constructorRef: Constructor<RewardItemModel>? = null

    /**
     * The capacity of 37 is 21 prefix characters, plus 15 for RewardItemModel, plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RewardItemModel").append(')')
    }

    override fun fromJson(reader: JsonReader): RewardItemModel {
        // desc, coinName and img start as null, so a missing string key only ever reaches the else
        // branch, where the null is replaced by the model's empty-string default.
        var prizeId: Int? = 0
        var desc: String? = null
        var value_: Int? = 0
        var coinName: String? = null
        var img: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    prizeId = intAdapter.fromJson(reader)
                    // A JSON null is not read as absent: it throws instead of falling back to 0 or
                    // an empty string.
                    if (prizeId == null) {
                        throw Util.unexpectedNull(
                            "prize_id", "prize_id",
                            reader
                        )
                    }
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw Util.unexpectedNull("desc", "desc", reader)
                    }
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    value_ = intAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    coinName = stringAdapter.fromJson(reader)
                    if (coinName == null) {
                        throw Util.unexpectedNull(
                            "coin_name", "coin_name",
                            reader
                        )
                    }
                    mask = mask and 0x00000008.inv()
                }

                4 -> {
                    img = stringAdapter.fromJson(reader)
                    if (img == null) {
                        throw Util.unexpectedNull("img", "img", reader)
                    }
                    mask = mask and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // Every property was present, so the primary constructor can be used directly.
        if (mask == 0xffffffe0.toInt()) {
            // Because 0xffffffe0 is ~0x1F, this branch runs only when bits 0x1 through 0x10 were
            // all cleared, so every local is non-null.
            return RewardItemModel(
                prize_id = prizeId!!,
                desc = desc as String,
                value = value_!!,
                coin_name = coinName as String,
                img = img as String
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor.
            val localConstructor = this.constructorRef ?: RewardItemModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // For example, a body without img leaves bit 0x10 set, so mask is 0xfffffff0 and img
            // goes in as null; the constructor sees the bit and uses the empty-string default
            // instead. Any other missing key works the same way with its own bit.
            return localConstructor.newInstance(prizeId, desc, value_, coinName, img, mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RewardItemModel?) {
        if (value == null) {
            // This adapter throws on null; writing null needs a nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prize_id")
        intAdapter.toJson(writer, value.prize_id)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.name("coin_name")
        stringAdapter.toJson(writer, value.coin_name)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.endObject()
    }
}
