/*
 * Reads and writes PurchaseWithVipModel as a JSON object with the keys "data", "is_review" and
 * "user_prize_number", delegating each value to a Moshi adapter created once per adapter instance.
 * fromJson clears one mask bit per key it reads, rejects explicit nulls for all three keys, and
 * skips unknown keys. If all three keys were read, it builds the model directly. Otherwise it
 * passes the mask to a reflectively found default-filling constructor, cached in constructorRef
 * after the first lookup. toJson always writes all three keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseWithVipModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseWithVipModel>() {
    /**
     * The position in this list is the index selectName returns; any other key yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "is_review", "user_prize_number")
    private val listOfPurchaseProductModelAdapter: JsonAdapter<List<PurchaseProductModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PurchaseProductModel::class.java),
            emptySet(), "data"
        )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isReview")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "userPrizeNumber")

    override fun fromJson(reader: JsonReader): PurchaseWithVipModel {
        var data_: List<PurchaseProductModel>? = null
        // These starting values are only placeholders: when a key is absent, its mask bit stays
        // set and the constructor substitutes the declared default instead.
        var isReview: Boolean = false
        var userPrizeNumber: Int = 0
        // Bits 0, 1 and 2 stand for data, isReview and userPrizeNumber; each starts set, meaning
        // "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for "data" throws, whereas leaving the key out yields an empty
                    // list.
                    data_ = listOfPurchaseProductModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // Both primitives reject a JSON null rather than reading it as false or 0.
                    isReview = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isReview", "is_review", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    userPrizeNumber = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "userPrizeNumber",
                            "user_prize_number", reader
                        )
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // Every field was present, so the primary constructor can be used directly
        if (mask0 == -8) {
            return PurchaseWithVipModel(
                data = data_ as List<PurchaseProductModel>,
                isReview = isReview,
                userPrizeNumber = userPrizeNumber
            )
        }
        // Missing fields fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<PurchaseWithVipModel> =
            constructorRef ?: PurchaseWithVipModel::class.java.getDeclaredConstructor(
                List::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Example: if "is_review" is missing, mask0 is -6, so only bit 1 stays set and isReview
        // becomes false. A null data_ is passed through and replaced by the empty-list default.
        return localConstructor.newInstance(data_, isReview, userPrizeNumber, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseWithVipModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written even when they hold default values, so the output always has
        // the same shape.
        writer.beginObject()
        writer.name("data")
        listOfPurchaseProductModelAdapter.toJson(writer, value_.data)
        writer.name("is_review")
        booleanAdapter.toJson(writer, value_.isReview)
        writer.name("user_prize_number")
        intAdapter.toJson(writer, value_.userPrizeNumber)
        writer.endObject()
    }

    /**
     * Declared after its use in fromJson; it starts null and is set on the first call that lacks a
     * key.
     */
    @Volatile
    private var constructorRef: Constructor<PurchaseWithVipModel>? = null
    /**
     * The capacity of 42 matches the length of the fixed text exactly.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(PurchaseWithVipModel)") }
}
