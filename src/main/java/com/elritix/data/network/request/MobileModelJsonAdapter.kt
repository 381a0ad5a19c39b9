/*
 * Converts MobileModel to and from a JSON object with the string keys mobile and smscode. fromJson
 * records in mask0 which keys it read. When both keys are read, it calls the two-argument
 * constructor directly. Otherwise it uses reflection on MobileModel's constructor that also takes
 * an Int mask and a Util.DEFAULT_CONSTRUCTOR_MARKER, so Kotlin supplies default values for the
 * absent properties. That constructor is found once and kept in constructorRef. toJson always
 * writes both keys.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
class MobileModelJsonAdapter(moshi: Moshi) : JsonAdapter<MobileModel>() {

    @Volatile
    private var constructorRef: Constructor<MobileModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "smscode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mobile")

    override fun fromJson(reader: JsonReader): MobileModel? {
        var mobile: String? = null
        var smsCode: String? = null
        // A bit stays set for each property absent from the JSON, so its default value is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile", "mobile", reader)
                    // Clearing bit 0 marks mobile as read; an absent key leaves the bit set.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    smsCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smsCode", "smscode", reader)
                    // Clearing bit 1 marks smsCode as read.
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, so this branch runs only when both keys were read.
        // With only mobile present, mask0 is -2, bit 1 stays set and the reflective path runs.
        if (mask0 == -4) {
            return MobileModel(mobile as String, smsCode as String)
        }
        // Two threads may both perform the lookup; each finds the same constructor, and the last
        // one to finish is the one stored.
        val localConstructor: Constructor<MobileModel> = this.constructorRef
            ?: MobileModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments match the lookup order: both strings (null for an absent key), then mask0,
        // then null for the marker parameter.
        return localConstructor.newInstance(mobile, smsCode, mask0, null)
    }

    /**
     * Both strings are written, even empty ones.
     */
    override fun toJson(writer: JsonWriter, value: MobileModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("smscode")
        stringAdapter.toJson(writer, value.smsCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MobileModel)"
}
