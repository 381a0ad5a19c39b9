/*
 * Maps JSON with keys switch and subscription_status to PayermaxDataModel and back. fromJson
 * records in a bit mask which keys arrived. When both keys are present it calls the primary
 * constructor. Otherwise it looks up the Kotlin-generated defaults constructor by reflection,
 * which takes the values, the mask and a marker, and caches it in constructorRef so the set bits
 * pick defaults. toJson writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PayermaxDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PayermaxDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("switch", "subscription_status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "switch"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "subscriptionstatus"
    )

    @Volatile
    private var constructorRef: Constructor<PayermaxDataModel>? = null

    override fun fromJson(reader: JsonReader): PayermaxDataModel {
        // This starts at 0, not null, because reflection cannot pass null into the primitive int
        // parameter when switch is absent.
        var switchValue: Int? = 0
        var subscriptionstatus: String? = null
        // Bits left set mark parameters that fall back to their defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    switchValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "switch",
                        "switch", reader
                    )
                    // Bit 0 stands for switch and bit 1 for subscription_status; a cleared bit
                    // means the value came from the JSON.
                    mask = mask and 1.inv()
                }
                1 -> {
                    subscriptionstatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subscriptionstatus",
                        "subscription_status", reader
                    )
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 of -1 gives -4, so both keys were present and no default is
        // needed.
        if (mask == -4) {
            val switchValueNonNull: Int = switchValue ?: 0
            return PayermaxDataModel(switchValueNonNull, subscriptionstatus as String)        }

        // Volatile makes the cached constructor visible across threads; if two threads race, each
        // does the same lookup and stores an equivalent constructor.
        val localConstructor: Constructor<PayermaxDataModel>? = this.constructorRef
                ?: PayermaxDataModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // For example, JSON with only switch set to 1 leaves mask at -2, so the still-set bit 1
        // makes the constructor use the empty-string default for subscriptionstatus.
        return localConstructor!!.newInstance(
                switchValue,
                subscriptionstatus, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PayermaxDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("switch")
        intAdapter.toJson(writer, value.switch)
        writer.name("subscription_status")
        stringAdapter.toJson(writer, value.subscriptionstatus)
        writer.endObject()
    }

    /**
     * The capacity 39 equals the length of the appended text.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(PayermaxDataModel)") }
}
