/*
 * Reads and writes AdUnlockConfigModel as a one-key JSON object, {"ad_num": n}. fromJson uses a
 * one-bit mask to record whether ad_num was seen. It builds the object directly when the key was
 * present; otherwise it uses the cached reflective constructor so the declared default applies.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdUnlockConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdUnlockConfigModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ad_num")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "adPageNum")

    @Volatile
    private var constructorRef: Constructor<AdUnlockConfigModel>? = null

    override fun toString(): String {
        return buildString(41) { append("GeneratedJsonAdapter(AdUnlockConfigModel)") }
    }

    override fun fromJson(reader: JsonReader): AdUnlockConfigModel {
        reader.beginObject()
        var adPageNum: Int? = 0
        var mask = -1

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index != -1) {
                if (index == 0) {
                    adPageNum = intAdapter.fromJson(reader)
                    if (adPageNum == null) {
                        throw Util.unexpectedNull("adPageNum", "ad_num", reader)
                    }
                    // With a single property, clearing bit 0 of -1 always gives -2, so the mask is
                    // assigned directly.
                    mask = -2
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // -2 means ad_num was read. An object with no ad_num keeps -1 and reaches the reflective
        // path, which yields adPageNum 0.
        if (mask == -2) {
            return AdUnlockConfigModel(adPageNum as Int)
        }
        // Looked up on first need and stored in constructorRef; parallel first calls may each
        // perform the lookup.
        var constructor = this.constructorRef
        if (constructor == null) {
            val intClass = Int::class.javaPrimitiveType
            constructor = AdUnlockConfigModel::class.java.getDeclaredConstructor(
                intClass, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        }
        // The mask tells the constructor whether to ignore the passed adPageNum and use its
        // default; null fills the marker parameter.
        val newInstance = constructor.newInstance(adPageNum, Integer.valueOf(mask), null)
        return newInstance
    }

    override fun toJson(writer: JsonWriter, value: AdUnlockConfigModel?) {
        // Null input throws; use nullSafe() when null must be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_num")
        intAdapter.toJson(writer, value.adPageNum.toInt())
        writer.endObject()
    }
}
