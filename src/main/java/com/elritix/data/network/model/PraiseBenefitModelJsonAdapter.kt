/*
 * Converts PraiseBenefitModel to and from a JSON object whose single key, is_receive, holds its
 * isReceive Int. fromJson reads the key into a local and records in a bit mask whether it was
 * seen. If it was seen, the public constructor is called directly. If not, the synthetic defaults
 * constructor is found by reflection once, cached in constructorRef, and used after that. toJson
 * writes the key every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PraiseBenefitModelJsonAdapter(moshi: Moshi) : JsonAdapter<PraiseBenefitModel>() {
    /**
     * Index 0 in this table is the case value that selectName returns for is_receive.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_receive")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isReceive")

    /**
     * Filled lazily on the first object that lacks is_receive; if two threads race, both look up
     * the same constructor and either write is fine.
     */
    @Volatile
    private var constructorRef: Constructor<PraiseBenefitModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PraiseBenefitModel)"

    override fun fromJson(reader: JsonReader): PraiseBenefitModel {
        // Begins the object and hands back the boxed default value
        reader.beginObject()
        // The 0 only makes the local non-null; if the key is absent, the mask bit stays set and
        // the class's own default is used instead.
        var result: Int? = 0
        // All bits start set; bit 0 is cleared once is_receive is read, so the mask ends at -2
        // exactly when the key was present.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys give -1 and are dropped along with their values, whatever
                    // their shape.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    result = intAdapter.fromJson(reader)
                    if (result == null) throw Util.unexpectedNull(
                        "isReceive",
                        "is_receive",
                        reader
                    )

                    // A repeated is_receive key overwrites result and clears the already-cleared
                    // bit again, so the last value wins.
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return PraiseBenefitModel(
                result!!
            )
        }
        // Missing fields: let the synthetic constructor fill in the defaults
        val constructorRef = this.constructorRef
        val constructor = constructorRef ?: PraiseBenefitModel::class.java.getDeclaredConstructor(
            Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // mask0 tells the synthetic constructor to use the default for each argument whose bit is
        // still set; the trailing null fills the marker parameter.
        return constructor.newInstance(
            result, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: PraiseBenefitModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_receive")
        intAdapter.toJson(writer, value.isReceive)
        writer.endObject()
    }
}
