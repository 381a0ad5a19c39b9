/*
 * Converts ReaderExchangeListModel to and from JSON, mapping user_premium to balance, consume_list
 * to consumeList and nad_info to adFreeExchangeData. fromJson tracks which keys were present in a
 * bitmask and chooses the primary constructor or a cached reflective defaults constructor. toJson
 * always writes all three keys in this order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReaderExchangeListModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReaderExchangeListModel>() {

    /**
     * selectName returns 0, 1 or 2 by this order, and -1 for any other name. Names must match
     * exactly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_premium", "consume_list", "nad_info")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(), "balance")

    private val consumeModelAdapter: JsonAdapter<ConsumeModel> = moshi.adapter(ConsumeModel::class.java, setOf(), "consumeList")

    private val adFreeExchangeDataModelAdapter: JsonAdapter<AdFreeExchangeDataModel> = moshi.adapter(AdFreeExchangeDataModel::class.java, setOf(), "adFreeExchangeData")

    override fun toString(): String = "GeneratedJsonAdapter(ReaderExchangeListModel)"

    override fun fromJson(reader: JsonReader): ReaderExchangeListModel {
        // The 0 and the nulls are placeholders. When a key is missing, its mask bit stays set and
        // the defaults constructor ignores the placeholder.
        var balance: Int? = 0
        var consumeList: ConsumeModel? = null
        var adFreeExchangeData: AdFreeExchangeDataModel? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a present key raises an error naming both the property and
                    // the JSON key. It is not treated as absent.
                    balance = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("balance", "user_premium", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    consumeList = consumeModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("consumeList", "consume_list", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    adFreeExchangeData = adFreeExchangeDataModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adFreeExchangeData", "nad_info", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Skipping the value as well as the name keeps the reader positioned at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields were present, so no defaults are needed
        if (mask0 == -8) {
            return ReaderExchangeListModel(
                balance = balance!!,
                consumeList = consumeList!!,
                adFreeExchangeData = adFreeExchangeData!!
            )
        } else {
            // Example: with only consume_list present, mask0 is -1 and ~2, which is -3. Bits 0 and
            // 2 stay set, so balance becomes 0 and adFreeExchangeData becomes
            // AdFreeExchangeDataModel(). The constructor is looked up on first use and then
            // reused.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ReaderExchangeListModel> = this.constructorRef ?: ReaderExchangeListModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, ConsumeModel::class.java, AdFreeExchangeDataModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(balance, consumeList, adFreeExchangeData, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ReaderExchangeListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Defaulted values are written like parsed ones, so the output never omits a key.
        writer.beginObject()
        writer.name("user_premium")
        intAdapter.toJson(writer, value.balance)
        writer.name("consume_list")
        consumeModelAdapter.toJson(writer, value.consumeList)
        writer.name("nad_info")
        adFreeExchangeDataModelAdapter.toJson(writer, value.adFreeExchangeData)
        writer.endObject()
    }

    /**
     * Volatile so a cached constructor written by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ReaderExchangeListModel>? =
        null
}
