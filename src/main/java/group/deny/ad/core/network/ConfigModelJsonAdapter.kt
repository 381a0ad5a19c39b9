/*
 * Reads and writes ConfigModel as a JSON object whose single key "adsPondCfg" holds
 * biddingPoolConfig. The nested value is handed to the BiddingPoolConfigModel adapter obtained
 * from Moshi. fromJson skips unknown keys and clears bit 0 of a mask when the key appears. If the
 * key is present it builds the model directly; if not, a cached reflective defaults constructor
 * supplies the property's default.
 */
package group.deny.ad.core.network


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ConfigModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adsPondCfg")

    /**
     * The adapter is fetched from Moshi once per instance and reused for reading and writing the
     * nested object.
     */
    private val biddingPoolConfigModelAdapter: JsonAdapter<BiddingPoolConfigModel> =
            moshi.adapter(BiddingPoolConfigModel::class.java, emptySet(), "biddingPoolConfig")

    @Volatile
    private var constructorRef: Constructor<ConfigModel>? = null

    override fun fromJson(reader: JsonReader): ConfigModel {
        var biddingPoolConfig: BiddingPoolConfigModel? = null
        // Bit 0 stays set unless adsPondCfg is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of using the default.
                    biddingPoolConfig = biddingPoolConfigModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("biddingPoolConfig",
                            "adsPondCfg", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so the key was seen. An empty object {} leaves the
        // mask at -1 and takes the defaults path.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters, call the constructor directly.
            ConfigModel(
                    biddingPoolConfig = biddingPoolConfig as BiddingPoolConfigModel
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("RemoveExplicitTypeArguments")
            val localConstructor: Constructor<ConfigModel> = this.constructorRef ?:
                    ConfigModel::class.java.getDeclaredConstructor(BiddingPoolConfigModel::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // biddingPoolConfig is still null here. Bit 0 of the mask tells the constructor to use
            // the declared default, and the final null fills the marker parameter.
            localConstructor.newInstance(
                    biddingPoolConfig,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value throws; nullable values need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ConfigModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adsPondCfg")
        biddingPoolConfigModelAdapter.toJson(writer, value_.biddingPoolConfig)
        writer.endObject()
    }

    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ConfigModel").append(')')
    }
}
