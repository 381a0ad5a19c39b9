/*
 * Reads and writes AdRewardModel as a JSON object with eight keys. fromJson matches each name
 * against the options table and decodes the value with the shared Int, String or Boolean adapter.
 * For each key it reads, it clears one bit of a mask. If all eight bits end up cleared, the object
 * is built with the plain constructor. Otherwise the Kotlin default-arguments constructor is found
 * by reflection, cached in constructorRef and given the mask, so missing keys take their declared
 * defaults. toJson always writes all eight keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdRewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdRewardModel>() {
    /**
     * selectName returns the position of a name in this list, so this order must match the when
     * branches below and the mask bit each branch clears, where index i clears bit 1 shl i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code", "desc", "reward", "props_reward", "msg",
        "is_update_version", "advertis_page", "show_book_num"
    )

    /**
     * One Int adapter is shared by code, reward, props_reward and show_book_num, just as the
     * String adapter is shared by desc, msg and advertis_page.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isUpdate")

    /**
     * Filled on the first fromJson call that has a missing key, then reused; volatile makes the
     * stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<AdRewardModel>? = null

    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(AdRewardModel)") }
    }

    override fun fromJson(reader: JsonReader): AdRewardModel {
        var code: Int? = 0
        var reward: Int? = 0
        var propsReward: Int? = 0
        var isUpdate: Boolean? = false
        var showBookNum: Int? = 0
        reader.beginObject()
        // Bit i set means property i was not read; starting at -1 marks every property as missing.
        var mask = -1
        var desc: String? = null
        var msg: String? = null
        var page: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // response do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                    // A JSON null for a non-null property throws rather than falling back to the
                    // default; every branch below follows the same rule.
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                    // Clears bit 0. If the key repeats, its later value replaces the earlier one
                    // and the bit stays cleared.
                    mask = mask and 1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw Util.unexpectedNull("desc", "desc", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    reward = intAdapter.fromJson(reader)
                    if (reward == null) {
                        throw Util.unexpectedNull("reward", "reward", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    propsReward = intAdapter.fromJson(reader)
                    if (propsReward == null) {
                        throw Util.unexpectedNull("props_reward", "props_reward", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    msg = stringAdapter.fromJson(reader)
                    if (msg == null) {
                        throw Util.unexpectedNull("msg", "msg", reader)
                    }
                    mask = mask and 16.inv()
                }
                5 -> {
                    isUpdate = booleanAdapter.fromJson(reader)
                    if (isUpdate == null) {
                        throw Util.unexpectedNull("isUpdate", "is_update_version", reader)
                    }
                    mask = mask and 32.inv()
                }
                6 -> {
                    page = stringAdapter.fromJson(reader)
                    if (page == null) {
                        throw Util.unexpectedNull("page", "advertis_page", reader)
                    }
                    mask = mask and 64.inv()
                }
                7 -> {
                    showBookNum = intAdapter.fromJson(reader)
                    if (showBookNum == null) {
                        throw Util.unexpectedNull("showBookNum", "show_book_num", reader)
                    }
                    mask = mask and 128.inv()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, so every key was present and no default is
        // needed. For example, JSON holding only code and reward leaves -1 and ~1 and ~4 = -6,
        // which falls through to the reflection path below.
        if (mask == -256) {
            return AdRewardModel(
                code = code as Int,
                desc = desc as String,
                reward = reward as Int,
                props_reward = propsReward as Int,
                msg = msg as String,
                isUpdate = isUpdate as Boolean,
                page = page as String,
                showBookNum = showBookNum as Int
            )
        }
        // Two threads racing here may both look the constructor up; that only repeats work, since
        // both store an equivalent reference.
        var constructor = constructorRef
        if (constructor == null) {
            val intClass = Int::class.javaPrimitiveType
            val booleanClass = Boolean::class.javaPrimitiveType
            // The parameters are the eight properties in declaration order, then the Int mask,
            // then the marker type that tells this constructor apart from the public one.
            constructor = AdRewardModel::class.java.getDeclaredConstructor(
                intClass, String::class.java, intClass, intClass,
                String::class.java, booleanClass, String::class.java, intClass, intClass,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }
        // Slots 0 to 7 hold the values read; where a mask bit is still set, the constructor
        // ignores that slot and uses the default instead. Slot 8 carries the mask and slot 9 is
        // the null marker argument.
        val args = arrayOfNulls<Any>(10)
        args[0] = code
        args[1] = desc
        args[2] = reward
        args[3] = propsReward
        args[4] = msg
        args[5] = isUpdate
        args[6] = page
        args[7] = showBookNum
        args[8] = mask
        args[9] = null

        return constructor.newInstance(*args)
    }

    override fun toJson(writer: JsonWriter, value: AdRewardModel?) {
        // Null values are rejected; callers that need nulls wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including those still holding their defaults, so the output always
        // has all eight keys.
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, Integer.valueOf(value.code))
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("reward")
        intAdapter.toJson(writer, Integer.valueOf(value.reward))
        writer.name("props_reward")
        intAdapter.toJson(writer, Integer.valueOf(value.props_reward))
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("is_update_version")
        booleanAdapter.toJson(writer, value.isUpdate)
        writer.name("advertis_page")
        stringAdapter.toJson(writer, value.page)
        writer.name("show_book_num")
        intAdapter.toJson(writer, Integer.valueOf(value.showBookNum))
        writer.endObject()
    }
}
