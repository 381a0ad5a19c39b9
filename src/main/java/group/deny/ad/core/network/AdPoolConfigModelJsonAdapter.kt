/*
 * Reads and writes AdPoolConfigModel for Moshi with a bit mask, one bit per key. An object
 * carrying all four keys goes through the primary constructor. A partial one goes through the
 * defaults constructor, which is found by reflection and cached after the first lookup. Pool lists
 * and the common block are delegated to adapters obtained from the Moshi instance.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdPoolConfigModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdPoolConfigModel>() {

    @Volatile
    private var constructorRef: Constructor<AdPoolConfigModel>? = null

    /**
     * The index of each name here is the when branch and mask bit in fromJson, so the order must
     * stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pool_high",
        "pool_middle",
        "pool_bottom",
        "common"
    )

    /**
     * One list adapter serves all three pool keys. Parsing of each list element is left to
     * whatever adapter Moshi supplies for PoolConfigModel.
     */
    private val listOfPoolConfigModelAdapter: JsonAdapter<List<PoolConfigModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PoolConfigModel::class.java
        ),
        emptySet(),
        "high"
    )

    private val poolCommonConfigModelAdapter: JsonAdapter<PoolCommonConfigModel> = moshi.adapter(
        PoolCommonConfigModel::class.java,
        emptySet(),
        "common"
    )

    override fun fromJson(reader: JsonReader): AdPoolConfigModel {
        var high: List<PoolConfigModel>? = null
        var middle: List<PoolConfigModel>? = null
        var low: List<PoolConfigModel>? = null
        var common: PoolCommonConfigModel? = null

        // Each property read clears its bit; bits still set select the constructor defaults.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed name and value together and leave the mask
                    // unchanged.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a pool throws instead of becoming the empty-list default,
                    // and only an absent key gets the default.
                    high = listOfPoolConfigModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("high","pool_high", reader)

                    mask = mask and 0x1.inv()
                }

                1 -> {
                    middle = listOfPoolConfigModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("middle","pool_middle", reader)

                    mask = mask and 0x2.inv()
                }

                2 -> {
                    low = listOfPoolConfigModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("low","pool_bottom", reader)

                    mask = mask and 0x4.inv()
                }

                3 -> {
                    common = poolCommonConfigModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("common","common", reader)

                    mask = mask and 0x8.inv()
                }
            }
        }

        reader.endObject()

        // Clearing bits 0 through 3 of -1 gives 0xFFFFFFF0. For example, an object with only
        // "common" leaves bits 0 to 2 set and a mask of 0xFFFFFFF7, so all three lists come from
        // the constructor defaults.
        if (mask == 0xFFFFFFF0.toInt()) {
            return AdPoolConfigModel(
                high = high as List<PoolConfigModel>,
                middle = middle as List<PoolConfigModel>,
                low = low as List<PoolConfigModel>,
                common = common as PoolCommonConfigModel
            )
        } else {
            // Raw List classes are used because generic type arguments are erased in the
            // constructor signature. They are followed by the Int mask and the marker class.
            val constructorParameters = arrayOf<Class<*>>(
                List::class.java,
                List::class.java,
                List::class.java,
                PoolCommonConfigModel::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER!!
            )

            val localConstructorRef = constructorRef
                ?: AdPoolConfigModel::class.java.getDeclaredConstructor(*constructorParameters).also {
                    constructorRef = it
                }

            val localMask = mask

            // The order matches constructorParameters. The null lists stand in for defaulted
            // pools, and the final null fills the marker slot.
            val args = arrayOf(
                high,
                middle,
                low,
                common,
                localMask,
                null
            )

            return localConstructorRef.newInstance(*args)
        }
    }

    override fun toJson(writer: JsonWriter, value: AdPoolConfigModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // All four keys are always written, so an empty pool is emitted rather than omitted.
        writer.beginObject()
        writer.name("pool_high")
        listOfPoolConfigModelAdapter.toJson(writer, value.high)

        writer.name("pool_middle")
        listOfPoolConfigModelAdapter.toJson(writer, value.middle)

        writer.name("pool_bottom")
        listOfPoolConfigModelAdapter.toJson(writer, value.low)

        writer.name("common")
        poolCommonConfigModelAdapter.toJson(writer, value.common)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 39 is exactly the length of "GeneratedJsonAdapter(AdPoolConfigModel)".
        val sdkBuilder = StringBuilder(39)
        sdkBuilder.append("GeneratedJsonAdapter(").append("AdPoolConfigModel").append(')')

        return sdkBuilder.toString()
    }
}
