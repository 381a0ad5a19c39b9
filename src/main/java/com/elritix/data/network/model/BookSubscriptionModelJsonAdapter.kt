/*
 * Converts BookSubscriptionModel to and from JSON with Moshi. fromJson walks the object once and
 * matches each key against options by index. It parses the value with one of five shared adapters
 * and clears that index's bit in a mask that starts with all bits set. If all fourteen bits are
 * cleared, the primary constructor is called directly. Otherwise the Kotlin defaults constructor
 * is found by reflection, cached in constructorRef and given the mask, so absent keys take their
 * declared defaults; toJson writes all fourteen keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookSubscriptionModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BookSubscriptionModel>() {

    /**
     * Each name's position is the index selectName returns, and fromJson ties index i to one
     * property and to mask bit 1 shl i. Reordering or inserting a name without changing the when
     * branches would put values into the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "chapter_ids",
            "free_limit_time",
            "discount_time",
            "discount_relief",
            "whole_subscribe",
            "book_vip",
            "discount",
            "whole_original_price",
            "whole_price",
            "vip_whole_price",
            "user_vip_expiry",
            "coin",
            "premium",
            "dedicated_premium"
        )

    /**
     * The last argument names a property for error messages. Each adapter here serves every
     * property of its type, for example stringAdapter parses all four String keys and intAdapter
     * all five Int keys.
     */
    private val intArrayAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, emptySet(), "chapterIds")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "freeLimitTime")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "discountRelief")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "wholeSubscrpition")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookVip")


    /**
     * Filled on the first parse that lacks a key and reused afterwards. Volatile makes a stored
     * constructor visible to other threads, and two threads racing here each look up and store an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BookSubscriptionModel>? = null

    /**
     * Builds a model from one JSON object; a known key holding JSON null throws the exception
     * built by Util.unexpectedNull, which names both the property and the key.
     */
    override fun fromJson(reader: JsonReader): BookSubscriptionModel {
        var chapterIds: IntArray? = null
        // Primitive-typed locals start at zero rather than null. Reflection unboxes them into
        // primitive parameters of the defaults constructor, and a null there would fail even
        // though that constructor ignores any argument whose mask bit is set.
        var freeLimitTime: Long? = 0L
        var discountTime: Long? = 0L
        var discountRelief: String? = null
        var wholeSubscription: Boolean? = false
        var bookVip: Int? = 0
        var discount: String? = null
        var originalPrice: String? = null
        var realPrice: String? = null
        var vipPrice: String? = null
        var vipExpiry: Int? = 0
        var coin: Int? = 0
        var premium: Int? = 0
        var dedicatedPremium: Int? = 0
        // Bit i set means property i is absent and gets its default. For example, a body holding
        // only chapter_ids and coin clears bits 0 and 11, which leaves -1 and not 1 and not 2048 =
        // -2050.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped together with their values, so unknown
                    // fields never make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and clearing a bit that is
                    // already cleared changes nothing.
                    chapterIds = intArrayAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapterIds", "chapter_ids", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    freeLimitTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("freeLimitTime", "free_limit_time", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    discountTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discountTime", "discount_time", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    discountRelief = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discountRelief", "discount_relief", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    wholeSubscription = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("wholeSubscrpition", "whole_subscribe", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    bookVip = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookVip", "book_vip", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    discount = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discount", "discount", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    originalPrice = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("originalPrice", "whole_original_price", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    realPrice = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("realPrice", "whole_price", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    vipPrice = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vipPrice", "vip_whole_price", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    vipExpiry = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vipExpiry", "user_vip_expiry", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    coin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coin", "coin", reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    premium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("premium", "premium", reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
                    mask = mask and 8192.inv()
                }
            }
        }
        // Runs before either constructor path, so the reader is already past this object's closing
        // brace when the model is returned.
        reader.endObject()
        // Every field was present, so no defaults have to be filled in
        if (mask == -16384) {
            // -16384 is -1 with its low fourteen bits cleared, one bit per property. Each bit is
            // cleared only after a non-null assignment, so none of the !! below can throw.
            return BookSubscriptionModel(
                chapterIds = chapterIds!!,
                freeLimitTime = freeLimitTime!!,
                discountTime = discountTime!!,
                discountRelief = discountRelief!!,
                wholeSubscrpition = wholeSubscription!!,
                bookVip = bookVip!!,
                discount = discount!!,
                originalPrice = originalPrice!!,
                realPrice = realPrice!!,
                vipPrice = vipPrice!!,
                vipExpiry = vipExpiry!!,
                coin = coin!!,
                premium = premium!!,
                dedicatedPremium = dedicatedPremium!!,
            )
        }
        // Missing fields: use the defaults constructor, which takes the mask of absent fields
        val localConstructor = constructorRef ?: BookSubscriptionModel::class.java.getDeclaredConstructor(
            IntArray::class.java,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Arguments follow the declared parameter order: the fourteen properties, then the mask,
        // then null for the DefaultConstructorMarker slot. Absent reference-typed properties
        // arrive as null and are replaced by their defaults, such as an empty IntArray for
        // chapter_ids.
        return localConstructor.newInstance(
            chapterIds,
            freeLimitTime,
            discountTime,
            discountRelief,
            wholeSubscription,
            bookVip,
            discount,
            originalPrice,
            realPrice,
            vipPrice,
            vipExpiry,
            coin,
            premium,
            dedicatedPremium,
            mask,
            null,
        )
    }

    /**
     * Defaults are never omitted, so a model parsed from a sparse body is written back with every
     * key filled in.
     */
    override fun toJson(writer: JsonWriter, value: BookSubscriptionModel?) {
        // A null model is refused rather than written as JSON null; output that may be null needs
        // the nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys follow the order of options, so this output parsed by fromJson clears all fourteen
        // bits and takes the direct constructor path.
        writer.name("chapter_ids")
        intArrayAdapter.toJson(writer, value.chapterIds)
        writer.name("free_limit_time")
        longAdapter.toJson(writer, value.freeLimitTime)
        writer.name("discount_time")
        longAdapter.toJson(writer, value.discountTime)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountRelief)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value.wholeSubscrpition)
        writer.name("book_vip")
        intAdapter.toJson(writer, value.bookVip)
        writer.name("discount")
        stringAdapter.toJson(writer, value.discount)
        writer.name("whole_original_price")
        stringAdapter.toJson(writer, value.originalPrice)
        writer.name("whole_price")
        stringAdapter.toJson(writer, value.realPrice)
        writer.name("vip_whole_price")
        stringAdapter.toJson(writer, value.vipPrice)
        writer.name("user_vip_expiry")
        intAdapter.toJson(writer, value.vipExpiry)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.endObject()
    }

    /**
     * 43 is the exact length of GeneratedJsonAdapter(BookSubscriptionModel), used as the builder's
     * initial capacity.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter").append("(").append("BookSubscriptionModel").append(")") }
}
