/*
 * Converts PersonalizedConfigModel to and from a JSON object that holds an integer ui_type and a
 * string update_tip, using a nested Moshi adapter for each value. While reading, a bit mask
 * records which keys arrived. When both are present the constructor is called directly; otherwise
 * a default-argument constructor, found by reflection and then cached, receives the mask. Writing
 * always emits both keys, in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonalizedConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalizedConfigModel>() {
    /**
     * The order of names here sets the indexes that selectName returns: 0 is ui_type and 1 is
     * update_tip, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ui_type", "update_tip")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "uiType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "updateTip")

    @Volatile
    private var constructorRef: Constructor<PersonalizedConfigModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PersonalizedConfigModel)"
    }

    override fun fromJson(reader: JsonReader): PersonalizedConfigModel {

        var uiType: Int = 0
        var updateTip: String? = null

        reader.beginObject()

        // Starts with every bit set. Reading ui_type clears bit 0 and reading update_tip clears
        // bit 1. A repeated key overwrites the earlier value and leaves its bit cleared.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 ->  {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uiType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uiType", "ui_type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    updateTip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTip", "update_tip", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }

        reader.endObject()

        // 0xfffffffc means only bits 0 and 1 were cleared, so both keys were read and the String
        // cast holds. For {"ui_type":2} the mask ends at 0xfffffffe, this test fails, and the
        // reflective path runs with updateTip null and bit 1 still set.
        if (mask0 == 0xfffffffc.toInt()) {
            return PersonalizedConfigModel(
                uiType = uiType,
                updateTip = updateTip as String,
            )
        }

        // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
        val localConstructor = constructorRef ?: PersonalizedConfigModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        return localConstructor.newInstance(
            uiType,
            updateTip,
            mask0,
            null,
        )
    }


    override fun toJson(writer: JsonWriter, value: PersonalizedConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ui_type")
        intAdapter.toJson(writer, value.uiType)
        writer.name("update_tip")
        stringAdapter.toJson(writer, value.updateTip)
        writer.endObject()
    }
}
