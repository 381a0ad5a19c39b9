/*
 * Converts AdsConfigModel to and from a JSON object with keys update_time and ads, using a Long
 * adapter and an AdConfigItemModel list adapter taken from the Moshi instance at construction.
 * fromJson records in a bit mask which keys arrived, then uses either the plain constructor or a
 * default-filling constructor cached in constructorRef. toJson writes both keys every time, in a
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

class AdsConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsConfigModel>() {

    /**
     * selectName returns the index into this list, so case 0 is update_time and case 1 is ads.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("update_time", "ads")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "updateTime"
    )

    private val listOfAdConfigItemModelAdapter: JsonAdapter<List<AdConfigItemModel>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, AdConfigItemModel::class.java), emptySet(), "ads"
    )

    /**
     * Looked up the first time an object arrives with a key missing, then reused; racing threads
     * may each do the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AdsConfigModel>? = null

    override fun fromJson(reader: JsonReader): AdsConfigModel {


        var updateTime: Long? = 0
        var ads: List<AdConfigItemModel>? = null

        // Starts with every bit set; reading a key clears its bit (1 for update_time, 2 for ads),
        // and a bit still set tells the constructor to use that parameter's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so skipName must come before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to a default; a
                    // repeated key overwrites the earlier value.
                    updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updateTime", "update_time", reader
                    )
                    mask = mask and (1.inv())
                }
                1 -> {
                    ads = listOfAdConfigItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ads", "ads", reader
                    )
                    mask = mask and (2.inv())
                }
            }
        }
        reader.endObject()
        // Example: {"update_time":5} gives mask -1 and not 1 = -2, which is not -4, so the
        // reflective path runs with bit 2 set and ads passed as null.
        @Suppress("UNCHECKED_CAST")
        return if (mask == -4) {
            AdsConfigModel(
                updateTime = updateTime!!,
                ads = ads!!
            )
        } else {
            // Some fields were absent: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<AdsConfigModel>? = constructorRef
            if (localConstructor == null) {
                constructorRef = AdsConfigModel::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            }
            constructorRef!!.newInstance(
                updateTime,
                ads,
                mask,
                null
            )
        }

    }

    override fun toJson(writer: JsonWriter, value: AdsConfigModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("update_time")
        longAdapter.toJson(writer, value.updateTime)
        writer.name("ads")
        listOfAdConfigItemModelAdapter.toJson(writer, value.ads)
        writer.endObject()

    }

    override fun toString(): String = "GeneratedJsonAdapter(AdsConfigModel)"


}
