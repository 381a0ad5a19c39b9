/*
 * Reads and writes BiddingConfigItemModel as a JSON object with adtype and switch keys. fromJson
 * matches keys by index, skips unknown ones, throws on an explicit null and clears one mask bit
 * per key seen. With both keys seen it calls the primary constructor; otherwise a cached reflected
 * constructor receives the mask, so absent adtype becomes an empty string and absent switch
 * becomes 0. toJson writes both keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BiddingConfigItemModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BiddingConfigItemModel>() {
    /**
     * Indices 0 and 1 here are the branch values in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("adtype", "switch")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "adType"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "switch"
    )

    /**
     * Filled lazily on the first object missing a key, then reused; volatile so later readers on
     * other threads see it.
     */
    @Volatile
    private var constructorRef:
            Constructor<BiddingConfigItemModel>? = null

    override fun fromJson(reader: JsonReader): BiddingConfigItemModel? {
        var adType: String? = null
        var switchFlag: Int? = 0
        // Bit 0 stands for adtype and bit 1 for switch; a set bit means the default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    adType = stringAdapter.fromJson(reader)
                    if (adType == null) {
                        throw Util.unexpectedNull(
                            "adType",
                            "adtype",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    switchFlag = intAdapter.fromJson(reader)
                    if (switchFlag == null) {
                        throw Util.unexpectedNull(
                            "switch",
                            "switch",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Every field was read: use the primary constructor; otherwise let the defaults constructor fill the gaps.
        return if (mask0 == -4) {
            BiddingConfigItemModel(
                adType!!,
                switchFlag!!
            )
        } else {
            val localConstructor: Constructor<BiddingConfigItemModel> =
                this.constructorRef ?:
                BiddingConfigItemModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: {"switch":1} leaves the mask at -2, so adType, passed as null, is replaced
            // by an empty string while switchFlag keeps 1; the last argument fills the marker
            // parameter.
            localConstructor.newInstance(adType, switchFlag, mask0, null)
        }
    }

    /**
     * A null value is rejected here rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: BiddingConfigItemModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("adtype")
        stringAdapter.toJson(writer, value_.adType)
        writer.name("switch")
        intAdapter.toJson(writer, value_.switchFlag)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BiddingConfigItemModel)"
    }
}
