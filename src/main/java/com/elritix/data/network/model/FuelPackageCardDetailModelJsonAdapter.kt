/*
 * Converts FuelPackageCardDetailModel to and from JSON with Moshi. fromJson matches each key
 * against six names, decodes strings and ints with two shared adapters and clears the property's
 * bit in a mask. If all six keys appeared it calls the normal constructor. Otherwise it passes the
 * mask to the reflected defaults constructor, which is cached in constructorRef after the first
 * lookup. toJson writes all six keys in the same order as the name list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FuelPackageCardDetailModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<FuelPackageCardDetailModel>() {

    /**
     * Filled lazily by the first decode that misses a key; volatile so the stored reference is
     * visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<FuelPackageCardDetailModel>? = null

    /**
     * Positions in this list are the indices that selectName returns and that the when branches
     * test.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("product_id", "currency", "price_value", "coin", "premium", "type")

    /**
     * Used for all three String properties; a JSON null on any of them throws.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "productId"
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "priceValue")

    override fun toString(): String =
        "GeneratedJsonAdapter(FuelPackageCardDetailModel)"

    override fun fromJson(reader: JsonReader): FuelPackageCardDetailModel {
        // String properties start null so that an absent key can be passed through to the defaults
        // constructor.
        var productId: String? = null
        var currency: String? = null
        var priceValue = 0
        var coin = 0
        var premium = 0
        var type: String? = null
        // Bit i (1, 2, 4 … 32) is cleared when the key at options index i is read.
        var mask = -1

        // An empty object leaves the mask at -1, so every property takes its default.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    productId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "productId",
                            "product_id",
                            reader
                        )
                    mask = mask and 1.inv()
                }
                1 -> {
                    currency = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currency", "currency", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    priceValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("priceValue", "price_value", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    coin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("coin", "coin", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    premium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("premium", "premium", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 32.inv()
                }
            }
        }

        reader.endObject()
        // -1 with the low six bits cleared is -64: all six keys were present, so the casts cannot
        // fail.
        if (mask == -64) {
            return FuelPackageCardDetailModel(
                productId as String,
                currency as String,
                priceValue,
                coin,
                premium,
                type as String
            )
        }
        // Some properties were absent: the synthetic constructor fills in their defaults.
        val localConstructor: Constructor<FuelPackageCardDetailModel> = this.constructorRef
            ?: FuelPackageCardDetailModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: if currency and type are missing, the mask is -30, with bits 1 and 5 set, so
        // the constructor replaces the null currency and type with empty strings; the trailing
        // null fills the marker parameter.
        return localConstructor.newInstance(
            productId,
            currency,
            priceValue,
            coin,
            premium,
            type,
            mask,
            null
        )
    }

    /**
     * Throws for a null model and otherwise writes every property, even those holding defaults, so
     * decoding the output sees all six keys.
     */
    override fun toJson(writer: JsonWriter, FuelPackageCardDetailModel: FuelPackageCardDetailModel?) {
        if (FuelPackageCardDetailModel == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, FuelPackageCardDetailModel.productId)
        writer.name("currency")
        stringAdapter.toJson(writer, FuelPackageCardDetailModel.currency)
        writer.name("price_value")
        intAdapter.toJson(writer, FuelPackageCardDetailModel.priceValue)
        writer.name("coin")
        intAdapter.toJson(writer, FuelPackageCardDetailModel.coin)
        writer.name("premium")
        intAdapter.toJson(writer, FuelPackageCardDetailModel.premium)
        writer.name("type")
        stringAdapter.toJson(writer, FuelPackageCardDetailModel.type)
        writer.endObject()
    }
}
