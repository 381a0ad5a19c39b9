/*
 * Converts BiddingPoolConfigModel to and from a JSON object whose keys differ from the property
 * names: pricingTimes holds biddingTime, moreStandard holds priceStandard and adsPondList holds
 * biddingPool. fromJson reads the keys in any order and clears one mask bit per field it finds.
 * With all three present it calls the primary constructor. Otherwise it calls a cached reflective
 * defaults constructor, so missing properties take their declared defaults. toJson always writes
 * all three keys.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BiddingPoolConfigModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BiddingPoolConfigModel>() {
    /**
     * The order of these keys sets the indexes 0 to 2 that selectName returns, and the when
     * branches below depend on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "pricingTimes",
            "moreStandard",
            "adsPondList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "biddingTime")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "priceStandard")

    /**
     * Reads and writes adsPondList as a list of string lists, with no qualifier annotations.
     */
    private val listOfListOfStringAdapter: JsonAdapter<List<List<String>>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
            String::class.java)), emptySet(), "biddingPool")

    @Volatile
    private var constructorRef: Constructor<BiddingPoolConfigModel>? = null

    override fun fromJson(reader: JsonReader): BiddingPoolConfigModel {
        // These starting values are only placeholders; for a missing key the mask makes the
        // defaults constructor substitute the property's own default.
        var biddingTime: Int? = 0
        var priceStandard: Float? = 0f
        var biddingPool: List<List<String>>? = null
        // The mask starts with all bits set. Bit 0 is cleared for biddingTime, bit 1 for
        // priceStandard and bit 2 for biddingPool. For JSON with only pricingTimes and
        // adsPondList: -1 and ~1 and ~4 gives 0xfffffffa, so bit 1 stays set and priceStandard
        // takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default. A
                    // repeated key overwrites the earlier value and leaves the bit cleared.
                    biddingTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("biddingTime",
                            "pricingTimes", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    priceStandard = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceStandard",
                            "moreStandard", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    biddingPool = listOfListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("biddingPool",
                            "adsPondList", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means the low three bits are all cleared, so all three keys were read.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters, call the constructor directly.
            BiddingPoolConfigModel(
                    biddingTime = biddingTime as Int,
                    priceStandard = priceStandard as Float,
                    biddingPool = biddingPool as List<List<String>>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("RemoveExplicitTypeArguments")
            val localConstructor: Constructor<BiddingPoolConfigModel> = this.constructorRef ?:
                    BiddingPoolConfigModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults. The
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                    biddingTime,
                    priceStandard,
                    biddingPool,
                    mask0,
                    null
            )
        }
    }

    /**
     * Only non-null values are written here; a nullable value needs the adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BiddingPoolConfigModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pricingTimes")
        intAdapter.toJson(writer, value_.biddingTime)
        writer.name("moreStandard")
        floatAdapter.toJson(writer, value_.priceStandard)
        writer.name("adsPondList")
        listOfListOfStringAdapter.toJson(writer, value_.biddingPool)
        writer.endObject()
    }

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("BiddingPoolConfigModel").append(')')
    }
}
