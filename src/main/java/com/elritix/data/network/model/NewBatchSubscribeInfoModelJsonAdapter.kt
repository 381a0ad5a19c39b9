/*
 * Reads and writes NewBatchSubscribeInfoModel as a JSON object with twelve snake_case keys.
 * fromJson matches each key against a prebuilt option table and decodes it with a per-type adapter
 * shared across fields. It also clears one bit of a mask for each key it sees. When every key
 * appeared it calls the primary constructor; otherwise it passes the mask to the Kotlin defaults
 * constructor, which is found once by reflection and cached, so missing keys take the data class
 * defaults. toJson writes all twelve keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewBatchSubscribeInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewBatchSubscribeInfoModel>() {
    /**
     * The order of keys here fixes the index that selectName returns. Both the when branches in
     * fromJson and the bit each branch clears depend on that index, so reordering or inserting a
     * key means renumbering both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "start_chapter_title",
            "end_chapter_title",
            "count",
            "origin_price",
            "real_price",
            "if_discount_price",
            "discount",
            "discount_relief",
            "coin",
            "premium",
            "dedicated_premium",
            "buy_vip_tips",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "startChapterTitle")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "count")
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "discount")

    @Volatile
    private var constructorRef: Constructor<NewBatchSubscribeInfoModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewBatchSubscribeInfoModel)"

    /**
     * Reads one JSON object. Unknown keys are skipped and a repeated key keeps its last value. An
     * explicit null for a known string key throws via Util.unexpectedNull, naming the property,
     * the JSON key and the reader path.
     */
    override fun fromJson(reader: JsonReader): NewBatchSubscribeInfoModel {
        // The strings start as null because the reflective constructor accepts null for a
        // reference parameter whose mask bit is set and uses the default instead.
        var startChapterTitle: String? = null
        var endChapterTitle: String? = null
        // The primitive fields start at zero, not null, because the reflective call unboxes each
        // argument into an int or float parameter. A null there would fail even though the mask
        // tells the constructor to ignore that argument.
        var count: Int? = 0
        var originPrice: Int? = 0
        var realPrice: Int? = 0
        var ifDiscountPrice: Int? = 0
        var discount: Float? = 0.0f
        var discountRelief: String? = null
        var coin: Int? = 0
        var premium: Int? = 0
        var dedicatedPremium: Int? = 0
        var buyVipTips: Int? = 0
        // All 32 bits start set, and a set bit i means key i of options has not been seen yet.
        // Only the low twelve bits are used.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed. The name and then its whole
                    // value must both be skipped so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    startChapterTitle =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "startChapterTitle",
                            "start_chapter_title",
                            reader
                        )
                    // Clears bit 0. Each later branch clears the bit equal to its own index; for
                    // example, 0xfffffffb clears bit 2 for count and 0xfffff7ff clears bit 11 for
                    // buy_vip_tips.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    endChapterTitle =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "endChapterTitle",
                            "end_chapter_title",
                            reader
                        )
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("count", "count", reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    originPrice = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("originPrice", "origin_price", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    realPrice = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("realPrice", "real_price", reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    ifDiscountPrice = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "ifDiscountPrice",
                            "if_discount_price",
                            reader
                        )
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    discount = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discount", "discount", reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    discountRelief =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "discountRelief",
                            "discount_relief",
                            reader
                        )
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    coin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coin", "coin", reader)
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    premium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("premium", "premium", reader)
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "dedicatedPremium",
                            "dedicated_premium",
                            reader
                        )
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    buyVipTips = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "buyVipTips",
                            "buy_vip_tips",
                            reader
                        )
                    mask = mask and 0xfffff7ff.toInt()
                }
            }
        }
        reader.endObject()

        // The mask equals 0xfffff000 only when all twelve low bits were cleared, meaning every key
        // was present, so the casts below see values read from JSON. For example, an object with
        // only count and coin leaves the mask at 0xfffffefb and takes the reflective branch.
        return if (mask == 0xfffff000.toInt()) {
            NewBatchSubscribeInfoModel(
                startChapterTitle = startChapterTitle as String,
                endChapterTitle = endChapterTitle as String,
                count = count as Int,
                originPrice = originPrice as Int,
                realPrice = realPrice as Int,
                ifDiscountPrice = ifDiscountPrice as Int,
                discount = discount as Float,
                discountRelief = discountRelief as String,
                coin = coin as Int,
                premium = premium as Int,
                dedicatedPremium = dedicatedPremium as Int,
                buyVipTips = buyVipTips as Int
            )
        } else {
            // Looks up the Kotlin defaults constructor, whose parameters are the twelve property
            // types, an int carrying the mask, and the default-constructor marker, which is passed
            // null. For each set bit the constructor ignores the argument and uses the declared
            // default. In the example above, startChapterTitle becomes an empty string while count
            // keeps the value read from JSON.
            @Suppress("UNCHECKED_CAST")
            (constructorRef ?: this.constructorRef ?: NewBatchSubscribeInfoModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Float::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }).newInstance(
                startChapterTitle,
                endChapterTitle,
                count,
                originPrice,
                realPrice,
                ifDiscountPrice,
                discount,
                discountRelief,
                coin,
                premium,
                dedicatedPremium,
                buyVipTips,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: NewBatchSubscribeInfoModel?,
    ) {
        // A null model is rejected instead of being written as JSON null; callers that need null
        // support wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("start_chapter_title")
        stringAdapter.toJson(writer, value.startChapterTitle)
        writer.name("end_chapter_title")
        stringAdapter.toJson(writer, value.endChapterTitle)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("origin_price")
        intAdapter.toJson(writer, value.originPrice)
        writer.name("real_price")
        intAdapter.toJson(writer, value.realPrice)
        writer.name("if_discount_price")
        intAdapter.toJson(writer, value.ifDiscountPrice)
        writer.name("discount")
        floatAdapter.toJson(writer, value.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountRelief)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("buy_vip_tips")
        intAdapter.toJson(writer, value.buyVipTips)
        writer.endObject()
    }
}
