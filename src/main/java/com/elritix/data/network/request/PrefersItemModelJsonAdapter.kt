/*
 * Converts PrefersItemModel to and from JSON using the keys tag_value and tag_type, both read with
 * one String adapter. fromJson clears one bit of a mask per key read. If both keys arrived, it
 * calls the constructor directly. Otherwise it hands the mask to a defaults constructor found by
 * reflection and cached in constructorRef, so absent fields take the model's defaults.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker

class PrefersItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrefersItemModel>() {

    /**
     * Index 0 is tag_value and 1 is tag_type, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag_value", "tag_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tagValue")

    @Volatile
    private var constructorRef: Constructor<PrefersItemModel>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PrefersItemModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PrefersItemModel {
        var tagValue: String? = null
        var tagType: String? = null
        // Bit 0 tracks tag_value and bit 1 tracks tag_type; a bit still set means that key was not
        // seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tagValue = stringAdapter.fromJson(reader)
                    if (tagValue == null) {
                        // An explicit null is rejected, even though a missing key would fall back
                        // to a default.
                        throw Util.unexpectedNull("tagValue", "tag_value", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    tagType = stringAdapter.fromJson(reader)
                    if (tagType == null) {
                        throw Util.unexpectedNull("tagType", "tag_type", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were read.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PrefersItemModel(
                    tagValue = tagValue as String,
                    tagType = tagType as String
                    )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PrefersItemModel> = this.constructorRef ?:
                    PrefersItemModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // Example: if only tag_type is present, the mask stays 0xfffffffe, so bit 0 tells the
            // constructor to supply the default for tagValue while tagType comes from JSON.
            localConstructor.newInstance(
                    tagValue,
                    tagType,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Both names are always written, tag_value first.
     */
    override fun toJson(writer: JsonWriter, value_: PrefersItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag_value")
        stringAdapter.toJson(writer, value_.tagValue)
        writer.name("tag_type")
        stringAdapter.toJson(writer, value_.tagType)
        writer.endObject()
    }
}
