/*
 * Reads and writes AdSwitchModel as a JSON object with four keys. fromJson maps each name to an
 * index through the options table and handles that index in a nested if chain. Each field read
 * clears one bit of a mask. A full mask builds the object directly; a partial one calls the
 * reflective default-arguments constructor cached in constructorRef. toJson writes all four keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdSwitchModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdSwitchModel>() {
    /**
     * The list order fixes the index selectName returns: before_time is 0 and today_switch is 3.
     * Each index clears mask bit 1 shl index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "before_time", "today_time", "real_switch", "today_switch"
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "beforeTime")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "realSwitch")

    @Volatile
    private var constructorRef: Constructor<AdSwitchModel>? = null

    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(AdSwitchModel)") }
    }

    override fun fromJson(reader: JsonReader): AdSwitchModel {
        var realSwitch: Boolean? = false
        var todaySwitch: Boolean? = false
        reader.beginObject()
        var beforeTime: Long? = 0L
        var todayTime: Long? = 0L
        // Starts with all bits set, meaning no property has been read yet.
        var mask = -1

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // The nested checks act as a switch on index. Only -1 through 3 can occur, because
            // options has four names.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3) {
                                // A JSON null throws instead of defaulting to true; the other
                                // three branches do the same.
                                todaySwitch = booleanAdapter.fromJson(reader)
                                if (todaySwitch == null) {
                                    throw Util.unexpectedNull(
                                        "todaySwitch",
                                        "today_switch",
                                        reader
                                    )
                                }
                                mask = mask and 8.inv()
                            }
                        } else {
                            realSwitch = booleanAdapter.fromJson(reader)
                            if (realSwitch == null) {
                                throw Util.unexpectedNull("realSwitch", "real_switch", reader)
                            }
                            mask = mask and 4.inv()
                        }
                    } else {
                        todayTime = longAdapter.fromJson(reader)
                        if (todayTime == null) {
                            throw Util.unexpectedNull("todayTime", "today_time", reader)
                        }
                        mask = mask and 2.inv()
                    }
                } else {
                    beforeTime = longAdapter.fromJson(reader)
                    if (beforeTime == null) {
                        throw Util.unexpectedNull("beforeTime", "before_time", reader)
                    }
                    mask = mask and 1.inv()
                }
            } else {
                // An unknown key and its value are skipped without touching the mask.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // -16 has the low four bits cleared, so all four keys were read. For example, JSON with
        // only real_switch gives -1 and ~4 = -5, which goes to the reflective path, where both
        // times become 0 and today_switch becomes true.
        if (mask == -16) {
            return AdSwitchModel(beforeTime as Long, todayTime as Long, realSwitch as Boolean, todaySwitch as Boolean)
        }
        // The constructor is looked up once and reused; a race between threads only repeats the
        // lookup.
        var constructor = this.constructorRef
        if (constructor == null) {
            val longClass = Long::class.javaPrimitiveType
            val booleanClass = Boolean::class.javaPrimitiveType
            // The parameter list is the four properties, then the Int mask, then the marker type.
            constructor = AdSwitchModel::class.java.getDeclaredConstructor(
                longClass, longClass, booleanClass, booleanClass, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        }
        // Values in slots whose mask bit is still set are ignored by the constructor in favour of
        // the declared defaults; the trailing null fills the marker parameter.
        val newInstance = constructor.newInstance(beforeTime, todayTime, realSwitch, todaySwitch, Integer.valueOf(mask), null)
        return newInstance
    }

    override fun toJson(writer: JsonWriter, value: AdSwitchModel?) {
        // Rejects null; wrap the adapter with nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("before_time")
        longAdapter.toJson(writer, value.beforeTime.toLong())
        writer.name("today_time")
        longAdapter.toJson(writer, value.todayTime.toLong())
        writer.name("real_switch")
        booleanAdapter.toJson(writer, value.realSwitch)
        writer.name("today_switch")
        booleanAdapter.toJson(writer, value.todaySwitch)
        writer.endObject()
    }
}
