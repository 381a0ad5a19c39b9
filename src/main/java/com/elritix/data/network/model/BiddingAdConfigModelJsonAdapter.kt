/*
 * Converts BiddingAdConfigModel to and from a JSON object keyed switch, report_bidding_log and
 * config_list. Reading walks the object once, hands each known key to a child adapter, throws on
 * an explicit null and clears a mask bit for each property found; unknown keys are skipped. With
 * all three found the primary constructor runs; otherwise a reflected defaults constructor, cached
 * in constructorRef, takes the mask so the model's defaults fill the gaps. Writing always emits
 * all three keys in one order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

class BiddingAdConfigModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BiddingAdConfigModel>() {
    /**
     * Key order sets the indices selectName returns and the when branches match: 0 is switch, 1 is
     * report_bidding_log, 2 is config_list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("switch", "report_bidding_log", "config_list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "switch"
    )

    private val listOfBiddingConfigItemModelAdapter:
            JsonAdapter<List<BiddingConfigItemModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            BiddingConfigItemModel::class.java
        ),
        emptySet(), "configs"
    )

    /**
     * Fetched on the first object missing a key, then reused; volatile so other threads see the
     * cached value, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef:
            Constructor<BiddingAdConfigModel>? = null

    override fun fromJson(reader: JsonReader): BiddingAdConfigModel? {
        var switchFlag: Int? = 0
        var reportBiddingLog: Int? = 0
        var configs: List<BiddingConfigItemModel>? = null
        // A set bit means use the model's default: bit 0 is switch, bit 1 is report_bidding_log,
        // bit 2 is config_list; -1 starts with all of them missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    switchFlag = intAdapter.fromJson(reader)
                    if (switchFlag == null) {
                        throw Util.unexpectedNull(
                            "switch",
                            "switch",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    reportBiddingLog = intAdapter.fromJson(reader)
                    if (reportBiddingLog == null) {
                        throw Util.unexpectedNull(
                            "reportBiddingLog",
                            "report_bidding_log",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    configs = listOfBiddingConfigItemModelAdapter
                        .fromJson(reader)
                    if (configs == null) {
                        throw Util.unexpectedNull(
                            "configs",
                            "config_list",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // Every field was read: use the primary constructor; otherwise let the defaults constructor fill the gaps.
        return if (mask0 == -8) {
            BiddingAdConfigModel(
                switchFlag!!,
                reportBiddingLog!!,
                configs!!
            )
        } else {
            val localConstructor: Constructor<BiddingAdConfigModel> =
                this.constructorRef ?:
                BiddingAdConfigModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: with only switch present the mask is -2, so the placeholder 0 and null for
            // the other two are replaced by defaults; the final null fills the marker parameter.
            localConstructor.newInstance(
                switchFlag,
                reportBiddingLog,
                configs,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BiddingAdConfigModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("switch")
        intAdapter.toJson(writer, value_.switchFlag)
        writer.name("report_bidding_log")
        intAdapter.toJson(writer, value_.reportBiddingLog)
        writer.name("config_list")
        listOfBiddingConfigItemModelAdapter.toJson(writer, value_.configs)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BiddingAdConfigModel)"
    }
}
