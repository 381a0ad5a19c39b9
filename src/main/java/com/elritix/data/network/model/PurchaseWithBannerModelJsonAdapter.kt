/*
 * Converts PurchaseWithBannerModel to and from a JSON object with the keys "data" and "banner",
 * handing each value to an adapter obtained from the Moshi instance at construction. fromJson
 * records which keys it read in a bit mask. When both were read it calls the primary constructor;
 * otherwise it calls a default-filling constructor found by reflection and cached after the first
 * lookup. toJson always writes both keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseWithBannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseWithBannerModel>() {
    /**
     * The key order fixes the indices selectName returns: 0 for "data", 1 for "banner" and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "banner")
    private val listOfPurchaseProductModelAdapter: JsonAdapter<List<PurchaseProductModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PurchaseProductModel::class.java),
            emptySet(), "data"
        )
    private val nullableLinkBannerModelAdapter: JsonAdapter<LinkBannerModel?> =
        moshi.adapter(LinkBannerModel::class.java, emptySet(), "banner")

    /**
     * Filled on the first fromJson call that misses a key and reused afterwards; volatile so other
     * threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PurchaseWithBannerModel>? = null
    override fun fromJson(reader: JsonReader): PurchaseWithBannerModel {
        var data_: List<PurchaseProductModel>? = null
        var banner: LinkBannerModel? = null
        // Starts with every bit set. A cleared bit marks a key that was read, and a bit still set
        // tells the default constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are discarded, so extra fields do not make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for "data" is rejected, while a missing key leaves the
                    // empty-list default to the constructor.
                    data_ = listOfPurchaseProductModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // A JSON null is accepted here: it counts as present and is stored as null.
                    banner = nullableLinkBannerModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Every field was present, so the primary constructor can be used directly
        if (mask0 == -4) {
            // The cast holds because bit 0 is cleared only after a non-null list was read.
            return PurchaseWithBannerModel(
                data = data_ as List<PurchaseProductModel>,
                banner = banner
            )
        }
        // Missing fields fall back to their defaults through the synthetic constructor
        val localConstructor: Constructor<PurchaseWithBannerModel> =
            constructorRef ?: PurchaseWithBannerModel::class.java.getDeclaredConstructor(
                List::class.java, LinkBannerModel::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Example: if only "data" was read, mask0 is -2, so bit 1 stays set and banner takes its
        // default null. The trailing null fills the marker parameter.
        return localConstructor.newInstance(data_, banner, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseWithBannerModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfPurchaseProductModelAdapter.toJson(writer, value_.data)
        writer.name("banner")
        nullableLinkBannerModelAdapter.toJson(writer, value_.banner)
        writer.endObject()
    }

    /**
     * The builder capacity of 45 equals the length of the fixed text.
     */
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(PurchaseWithBannerModel)") }
}
