/*
 * Converts AdsRewardModel to and from a JSON object with a single key, reward, using an Int
 * adapter from Moshi. fromJson notes in a mask whether reward appeared and builds the model
 * directly when it did. When it is absent, a cached reflective constructor applies the default of
 * 0. toJson always writes the reward key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsRewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsRewardModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("reward")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "reward"
    )

    /**
     * Found the first time reward is missing and reused on later calls.
     */
    @Volatile
    private var constructorRef: Constructor<AdsRewardModel>? = null

    override fun fromJson(reader: JsonReader): AdsRewardModel {


        var reward: Int? = 0

        // Bit 1 is cleared when reward is read, so -2 means present and -1 means absent.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Other keys, nested values included, are consumed without being read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null under reward throws instead of defaulting to 0.
                    reward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reward", "reward", reader
                    )
                    mask = mask and (1.inv())
                }
            }
        }
        reader.endObject()
        // Example: {} leaves mask at -1, so the constructor receives reward 0 with bit 1 set and
        // returns the model's default of 0.
        @Suppress("UNCHECKED_CAST")
        return if (mask == -2) {
            AdsRewardModel(
                reward = reward!!
            )
        } else {
            // The field was absent: the synthetic constructor fills in its default
            val localConstructor: Constructor<AdsRewardModel>? = constructorRef
            if (localConstructor == null) {
                // Parameters are reward, the int mask and the marker type, matching the
                // single-property model.
                constructorRef = AdsRewardModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            }
            constructorRef!!.newInstance(
                reward,
                mask,
                null
            )
        }

    }

    /**
     * Writing a null model is rejected; callers wrap the adapter with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value: AdsRewardModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("reward")
        intAdapter.toJson(writer, value.reward)
        writer.endObject()

    }

    override fun toString(): String = "GeneratedJsonAdapter(AdsRewardModel)"


}
