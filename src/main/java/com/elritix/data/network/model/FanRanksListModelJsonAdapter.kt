/*
 * Converts FanRanksListModel to and from a JSON object holding a list of BookRewardModel entries,
 * an integer reward_num and a string fuzzy_reward_num. Three delegate adapters come from the Moshi
 * instance, one for each property type. fromJson sends each recognized key to its delegate and
 * clears that key's bit in a mask. Complete input goes to the direct constructor. Incomplete input
 * goes through a cached reflective constructor that fills the absent properties with emptyList(),
 * 0 or an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FanRanksListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FanRanksListModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("list", "reward_num", "fuzzy_reward_num")

    /**
     * The parameterized type lets Moshi choose an element adapter for BookRewardModel rather than
     * treating list elements as untyped values.
     */
    private val listOfBookRewardModelAdapter: JsonAdapter<List<BookRewardModel>> =
        moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(
                List::class.java,
                BookRewardModel::class.java
            ), emptySet(), "list"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "rewardNum")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fuzzyRewardNum")

    @Volatile
    private var constructorRef: Constructor<FanRanksListModel>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(FanRanksListModel)"

    override fun fromJson(reader: JsonReader): FanRanksListModel {
        reader.beginObject()
        var rewardNum: Int = 0
        var list: List<BookRewardModel>? = null
        var fuzzyRewardNum: String? = null
        // Bits worth 1, 2 and 4 stand for list, reward_num and fuzzy_reward_num; reading all three
        // gives -8.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    list = listOfBookRewardModelAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "list", "list", reader
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    // A null result from the delegate raises a missing-property error rather than
                    // falling back to 0.
                    rewardNum = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "rewardNum", "reward_num", reader
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    fuzzyRewardNum = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "fuzzyRewardNum", "fuzzy_reward_num", reader
                    )
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        return if (mask == -8) {
            FanRanksListModel(list as List<BookRewardModel>, rewardNum, fuzzyRewardNum as String)
        } else {
            // Not every property was present: the synthetic constructor fills in the defaults.
            val localConstructor: Constructor<FanRanksListModel> = constructorRef ?: FanRanksListModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // A body with only reward_num 5 gives mask -1 & ~2 = -3. Bits 1 and 4 stay set, so
            // list and fuzzyRewardNum get emptyList() and an empty string while rewardNum is 5.
            localConstructor.newInstance(list, rewardNum, fuzzyRewardNum, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FanRanksListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        // Output uses the same keys as the options table, so a written object reads back through
        // fromJson with a full mask.
        listOfBookRewardModelAdapter.toJson(writer, value.list)
        writer.name("reward_num")
        intAdapter.toJson(writer, value.rewardNum)
        writer.name("fuzzy_reward_num")
        stringAdapter.toJson(writer, value.fuzzyRewardNum)
        writer.endObject()
    }
}
