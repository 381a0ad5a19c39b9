/*
 * Converts JSON objects to and from PrefersItemModel, which has two String properties under
 * "tag_value" and "tag_type". fromJson clears bit 0 or bit 1 of mask0 as each key is read. It then
 * uses the primary constructor if both keys were seen, or the cached reflective default-argument
 * constructor otherwise. toJson writes both keys every time.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST")
class PrefersItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrefersItemModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tag_value", "tag_type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "tagValue")

    @Volatile
    private var constructorRef: Constructor<PrefersItemModel>? = null

    override fun fromJson(reader: JsonReader): PrefersItemModel {
        var tagValue: String? = null
        var tagType: String? = null
        // Bit 0 stands for tagValue and bit 1 for tagType; a bit still set after the loop means
        // that property was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for either key throws rather than leaving the property at its
                    // default.
                    tagValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagValue", "tag_value", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    tagType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagType", "tag_type", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared. If only tag_type arrives, the mask is -2, bit 0
        // stays set, and tagValue takes its default below.
        if (mask0 == -4) {
            return PrefersItemModel(tagValue as String, tagType as String)
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<PrefersItemModel> = this.constructorRef ?:
            PrefersItemModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            val localObjectsArray = arrayOfNulls<Any>(4)
            localObjectsArray[0] = tagValue
            localObjectsArray[1] = tagType
            localObjectsArray[2] = mask0
            localObjectsArray[3] = null
            // newInstance runs the synthetic constructor; slot 2 carries the mask and slot 3 the
            // null marker argument.
            return localConstructor.newInstance(*localObjectsArray)
        }
    }

    override fun toJson(writer: JsonWriter, value: PrefersItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("tag_value")
        stringAdapter.toJson(writer, value.tagValue)
        writer.name("tag_type")
        stringAdapter.toJson(writer, value.tagType)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is exactly the length of the result: 21 prefix characters, 16 for the name
        // and one parenthesis.
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("PrefersItemModel").append(')').toString()
    }
}
