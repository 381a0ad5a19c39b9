/*
 * Converts JSON objects to and from PreferenceSettingsModel, whose four String properties map to
 * the keys in options. fromJson reads keys in any order, skips unknown ones, and clears one bit of
 * mask0 for each property it reads. If all four were seen, it calls the primary constructor;
 * otherwise it calls the reflective default-argument constructor cached in constructorRef, so
 * absent properties get their declared defaults. toJson always writes all four keys in a fixed
 * order.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNCHECKED_CAST")
class PreferenceSettingsModelJsonAdapter(moshi: Moshi) : JsonAdapter<PreferenceSettingsModel>() {
    /**
     * The order here fixes the index selectName returns, and both the when branches and the mask
     * bits 1, 2, 4 and 8 rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_gender",
            "is_system_notify", "is_update_notify", "already_sync")
    /**
     * One String adapter serves all four properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "maleSection")

    /**
     * Filled on the first call that needs defaults and reused afterwards; volatile so other
     * threads see it, though concurrent first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PreferenceSettingsModel>? = null

    override fun fromJson(reader: JsonReader): PreferenceSettingsModel {
        var maleSection: String? = null
        var systemNotification: String? = null
        var followUpdate: String? = null
        var alreadySync: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    maleSection = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maleSection",
                            "user_gender", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    systemNotification = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemNotification",
                            "is_system_notify", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    followUpdate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followUpdate",
                            "is_update_notify", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    alreadySync = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alreadySync", "already_sync"
                            , reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared, so all four keys were read. For example, if only
        // user_gender and already_sync are present, the mask is -1 & ~1 & ~8 = -10. That leaves
        // bits 1 and 2 set, so systemNotification and followUpdate take their defaults through the
        // else branch.
        if (mask0 == -16) {
            return PreferenceSettingsModel(maleSection as String, systemNotification as String,
                    followUpdate as String, alreadySync as String)
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<PreferenceSettingsModel> = this.constructorRef ?:
                    PreferenceSettingsModel::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Argument order matches the synthetic constructor: the four properties, the mask,
            // then a null marker; unread properties are passed as null and replaced by their
            // defaults.
            val localObjectsArray = arrayOfNulls<Any>(6)
            localObjectsArray[0] = maleSection
            localObjectsArray[1] = systemNotification
            localObjectsArray[2] = followUpdate
            localObjectsArray[3] = alreadySync
            localObjectsArray[4] = mask0
            localObjectsArray[5] = null
            return localConstructor.newInstance(*localObjectsArray)
        }
    }

    override fun toJson(writer: JsonWriter, value: PreferenceSettingsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("user_gender")
        stringAdapter.toJson(writer, value.maleSection)
        writer.name("is_system_notify")
        stringAdapter.toJson(writer, value.systemNotification)
        writer.name("is_update_notify")
        stringAdapter.toJson(writer, value.followUpdate)
        writer.name("already_sync")
        stringAdapter.toJson(writer, value.alreadySync)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(45).append("GeneratedJsonAdapter(").append("PreferenceSettingsModel").append(')').toString()
    }
}
