/*
 * Maps AdPageConfigModel to and from a JSON object with three integer keys. fromJson reads keys in
 * any order through one shared int adapter and clears a mask bit for each key it finds. When all
 * three are present it calls the constructor directly; otherwise it calls the cached defaults
 * constructor through reflection. toJson always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdPageConfigModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdPageConfigModel>() {
    /**
     * Index order matters: "ad_num" is adPageNum (bit 0), "mandatory_num" is adStayInterval (bit
     * 1) and "mandatory_long" is adStayTime (bit 2).
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ad_num", "mandatory_num", "mandatory_long")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "adPageNum"
    )

    /**
     * Cached on the first read that omits a key; volatile publishes the stored reference to other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<AdPageConfigModel>? = null

    /**
     * The capacity of 39 matches the label length: 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AdPageConfigModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AdPageConfigModel {
        var adPageNum: Int = 0
        var adStayInterval: Int = 0
        var adStayTime: Int = 0
        // Starts with all bits set; a bit still set after the loop means its key never appeared.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their full values are discarded so the reader stays
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    adPageNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adPageNum", "ad_num",
                        reader
                    )
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    // A null value for a present key throws, naming adStayInterval, the JSON key
                    // and the current path.
                    adStayInterval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adStayInterval",
                        "mandatory_num", reader
                    )
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    adStayTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adStayTime", "mandatory_long",
                        reader
                    )
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // ~0x7 is reached only when bits 0, 1 and 2 are all cleared. If "mandatory_long" is
        // missing, bit 2 stays set, the mask is ~0x3, and the reflective path supplies
        // adStayTime's default.
        if (mask0 == 0x00000007.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AdPageConfigModel(
                adPageNum,
                adStayInterval,
                adStayTime
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor that applies optional values
            val constructor =
                this.constructorRef ?: AdPageConfigModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments are the three values, the mask and a null marker. Locals for missing keys
            // are still 0 here, but the set bit makes the constructor use its default instead.
            return constructor.newInstance(adPageNum, adStayInterval, adStayTime, mask0, null)
        }
    }

    /**
     * A null model throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AdPageConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written in options order, so a written object reads back through the
        // direct constructor path.
        writer.beginObject()
        writer.name("ad_num")
        intAdapter.toJson(writer, value.adPageNum)
        writer.name("mandatory_num")
        intAdapter.toJson(writer, value.adStayInterval)
        writer.name("mandatory_long")
        intAdapter.toJson(writer, value.adStayTime)
        writer.endObject()
    }
}
