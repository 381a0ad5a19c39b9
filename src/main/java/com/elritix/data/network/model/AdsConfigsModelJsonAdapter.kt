/*
 * Converts AdsConfigsModel to and from a JSON object whose key list feeds the ads property and
 * whose key update_time feeds updateTime. fromJson tracks the keys it has read in a bit mask and
 * builds the model directly when both are present. Otherwise it calls a reflectively found
 * constructor, cached in constructorRef, which applies the declared defaults of 0L and an empty
 * mutable map. toJson always emits both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import group.deny.ad.core.network.AdConfigModel

class AdsConfigsModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsConfigsModel>() {

    /**
     * Position in this list is the value selectName returns: 0 for update_time, 1 for list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("update_time", "list")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "updateTime"
    )

    /**
     * Keys are read as String; each value goes through whatever adapter Moshi supplies for
     * AdConfigModel.
     */
    private val mutableMapOfStringAdConfigModelAdapter: JsonAdapter<MutableMap<String, AdConfigModel>> =
        moshi.adapter(
            Types.newParameterizedType(MutableMap::class.java, String::class.java, AdConfigModel::class.java),
            emptySet(),
            "ads"
        )

    /**
     * Filled on the first partial input and kept for later calls; concurrent first calls may each
     * perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AdsConfigsModel>? = null

    override fun fromJson(reader: JsonReader): AdsConfigsModel {


        var updateTime: Long? = 0
        var ads: MutableMap<String, AdConfigModel>? = null

        // All bits start set; bit 1 is cleared by update_time and bit 2 by list, and any bit still
        // set makes the constructor substitute a default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is left in the reader by selectName, so it is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updateTime", "update_time", reader
                    )
                    mask = mask and (1.inv())
                }
                1 -> {
                    // Null under list throws, and the error names both the property ads and the
                    // JSON key list.
                    ads = mutableMapOfStringAdConfigModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ads", "list", reader
                    )
                    mask = mask and (2.inv())
                }
            }
        }
        reader.endObject()
        // Example: {"list":{}} clears only bit 2, giving mask -3, so the constructor gets
        // updateTime 0 with bit 1 set and uses 0L.
        @Suppress("UNCHECKED_CAST")
        return if (mask == -4) {
            AdsConfigsModel(
                updateTime = updateTime!!,
                ads = ads!!
            )
        } else {
            // Some fields were absent: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<AdsConfigsModel>? = constructorRef
            if (localConstructor == null) {
                // The parameter types must match the model's properties in order, followed by the
                // int mask and the marker type, or the lookup fails.
                constructorRef = AdsConfigsModel::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    MutableMap::class.java,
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

    override fun toJson(writer: JsonWriter, value: AdsConfigsModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("update_time")
        longAdapter.toJson(writer, value.updateTime)
        writer.name("list")
        mutableMapOfStringAdConfigModelAdapter.toJson(writer, value.ads)
        writer.endObject()

    }

    override fun toString(): String = "GeneratedJsonAdapter(AdsConfigsModel)"


}
