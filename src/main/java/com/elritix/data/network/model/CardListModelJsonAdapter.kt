/*
 * Converts CardListModel to and from a JSON object with eight named keys. fromJson walks the
 * object once, matches each key against the options table and decodes it with one of three shared
 * adapters for Int, String and Long. toJson writes all eight keys back in a fixed order through
 * the same adapters. Keys absent from the input keep the same defaults the data class declares, so
 * a partial object still decodes.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class CardListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardListModel>() {
    /**
     * The order of these names fixes the indices that selectName returns, so it must match
     * branches 0 to 7 in fromJson; inserting a key here without shifting the branches would store
     * values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("daily_receive", "product_id",
            "expired", "card_type", "title", "desc", "status", "remain_days")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "dailyReceive")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "expired")

    override fun toString(): String = "GeneratedJsonAdapter(CardListModel)"

    override fun fromJson(reader: JsonReader): CardListModel {
        // Starting from the data class defaults means a key missing from the input keeps its
        // default: an object with only "title" returns 0, "" and 0L for the rest.
        var dailyReceive: Int = 0
        var productId: String = ""
        var expired: Long = 0L
        var cardType: Int = 0
        var title: String = ""
        var desc: String = ""
        var status: String = ""
        var remainDays: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key throws instead of falling back to the default, because
                // the properties are non-null; a key seen twice keeps its last value.
                0 -> dailyReceive = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dailyReceive", "daily_receive", reader)
                1 -> productId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("productId", "product_id", reader)
                2 -> expired = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("expired", "expired", reader)
                3 -> cardType = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("cardType", "card_type", reader)
                4 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                5 -> desc = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("desc", "desc", reader)
                6 -> status = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "status", reader)
                7 -> remainDays = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("remainDays", "remain_days", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardListModel(
                dailyReceive = dailyReceive,
                productId = productId,
                expired = expired,
                cardType = cardType,
                title = title,
                desc = desc,
                status = status,
                remainDays = remainDays
        )
    }

    /**
     * A null value throws rather than writing JSON null; a non-null value always emits all eight
     * keys, including those still at their defaults.
     */
    override fun toJson(writer: JsonWriter, value: CardListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("daily_receive")
        intAdapter.toJson(writer, value.dailyReceive)
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("expired")
        longAdapter.toJson(writer, value.expired)
        writer.name("card_type")
        intAdapter.toJson(writer, value.cardType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("remain_days")
        intAdapter.toJson(writer, value.remainDays)
        writer.endObject()
    }
}
