/*
 * Converts between JSON objects and AdConfigModel for Moshi, mapping each snake_case key to one
 * property through a fixed option table. fromJson reads keys in any order into local variables and
 * clears one bit of a 32-bit mask for each property it sees. When all 22 properties were present
 * it calls the primary constructor. Otherwise it calls Kotlin's synthetic defaults constructor,
 * found by reflection and cached in constructorRef, and passes the mask so that absent properties
 * take their declared defaults. toJson writes every property back under the same keys, and two
 * shared adapters from the Moshi instance handle all String and Int values.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdConfigModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdConfigModel>() {

    /**
     * Holds the synthetic defaults constructor once a partial object has needed it. It is volatile
     * so other threads see the stored reference. Two threads racing on first use may each look it
     * up, and either stored result is equivalent.
     */
    @Volatile
    private var constructorRef: Constructor<AdConfigModel>? = null

    /**
     * A name's position in this list is the index selectName returns, and index n is the when
     * branch in fromJson that clears bit 1 shl n. Reordering or inserting a name means changing
     * the branches, the bits and the final mask check together. Note that "advertis_id" fills id
     * while "id" fills pageId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "advertis_id",
        "platform",
        "advertis_page",
        "advertis_page_title",
        "advertis_desc",
        "reward",
        "show_num",
        "loop_time",
        "origin_show_num",
        "version_id",
        "id",
        "show_book_num",
        "reward_dedicated_premium",
        "advertis_type",
        "next_ad_interval_time",
        "loop_company",
        "loop_chapter",
        "time_reward",
        "advertis_id_list",
        "rule_id",
        "advertis_post_type",
        "advertis_id_cfg"
    )

    /**
     * Shared by all eight String properties, from advertis_id through advertis_id_cfg.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Shared by all 14 Int properties. It yields a nullable Int, so a JSON null comes back as null
     * and each branch turns it into an error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "reward"
    )

    override fun fromJson(reader: JsonReader): AdConfigModel {
        // These starting values are placeholders only. The defaults constructor ignores any value
        // whose mask bit is still set, so a missing key never yields this null or 0.
        var id: String? = null
        var platform: String? = null
        var page: String? = null
        var pageTitle: String? = null
        var desc: String? = null
        var reward = 0
        var showNum = 0
        var interval = 0
        var totalNum = 0
        var versionId = 0
        var pageId = 0
        var showBookNum = 0
        var dedicatedPremium = 0
        var advertisType = 0
        var nextAdIntervalTime = 0
        var loopUnit: String? = null
        var loopNum = 0
        var timeReward = 0
        var ids: String? = null
        var ruleId = 0
        var adLoadRule = 0
        var mixAdIds: String? = null

        // Each property read clears its bit; bits still set select the constructor defaults.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming the name, so both skipName and
                    // skipValue are needed to step past the whole pair. Unknown keys neither fail
                    // nor touch the mask.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a known key throws the exception built by
                    // Util.unexpectedNull instead of falling back to the default, and only an
                    // absent key gets the default. A repeated key overwrites the earlier value,
                    // and clearing a bit that is already cleared changes nothing.
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id",
                            "advertis_id", reader
                        )

                    mask = mask and 0x1.inv()
                }

                1 -> {
                    platform = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("platform",
                            "platform", reader
                        )

                    mask = mask and 0x2.inv()
                }

                2 -> {
                    page = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("page",
                            "advertis_page", reader
                        )

                    mask = mask and 0x4.inv()
                }

                3 -> {
                    pageTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pageTitle",
                            "advertis_page_title", reader
                        )

                    mask = mask and 0x8.inv()
                }

                4 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc",
                            "advertis_desc", reader
                        )

                    mask = mask and 0x10.inv()
                }

                5 -> {
                    reward = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reward",
                            "reward", reader
                        )

                    mask = mask and 0x20.inv()
                }

                6 -> {
                    showNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showNum",
                            "show_num", reader
                        )

                    mask = mask and 0x40.inv()
                }

                7 -> {
                    interval = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("interval",
                            "loop_time", reader
                        )

                    mask = mask and 0x80.inv()
                }

                8 -> {
                    totalNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalNum",
                            "origin_show_num", reader
                        )

                    mask = mask and 0x100.inv()
                }

                9 -> {
                    versionId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("versionId",
                            "version_id", reader
                        )

                    mask = mask and 0x200.inv()
                }

                10 -> {
                    // The JSON key "id" fills pageId, not the id property, which comes from
                    // "advertis_id".
                    pageId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pageId",
                            "id", reader
                        )

                    mask = mask and 0x400.inv()
                }

                11 -> {
                    showBookNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showBookNum",
                            "show_book_num", reader
                        )

                    mask = mask and 0x800.inv()
                }

                12 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dedicatedPremium",
                            "reward_dedicated_premium", reader
                        )

                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    advertisType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("advertisType",
                            "advertis_type", reader
                        )

                    mask = mask and 0x2000.inv()
                }

                14 -> {
                    nextAdIntervalTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "nextAdIntervalTime",
                            "next_ad_interval_time", reader
                        )

                    mask = mask and 0x4000.inv()
                }

                15 -> {
                    loopUnit = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("loopUnit", "loop_company",
                            reader
                        )

                    mask = mask and 0x8000.inv()
                }

                16 -> {
                    loopNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("loopNum", "loop_chapter",
                            reader
                        )

                    mask = mask and 0x10000.inv()
                }

                17 -> {
                    timeReward = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timeReward",
                            "time_reward", reader
                        )

                    mask = mask and 0x20000.inv()
                }

                18 -> {
                    ids = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ids",
                            "advertis_id_list", reader
                        )

                    mask = mask and 0x40000.inv()
                }

                19 -> {
                    ruleId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ruleId", "rule_id",
                            reader
                        )

                    mask = mask and 0x80000.inv()
                }

                20 -> {
                    adLoadRule = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adLoadRule",
                            "advertis_post_type", reader
                        )

                    mask = mask and 0x100000.inv()
                }

                21 -> {
                    mixAdIds = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mixAdIds",
                            "advertis_id_cfg", reader
                        )

                    mask = mask and 0x200000.inv()
                }
            }
        }

        reader.endObject()

        // Clearing bits 0 through 21 of -1 leaves 0xFFC00000, and that only happens when every key
        // was read. Each local is then non-null, so the casts below cannot fail. For example, if
        // only "reward" is missing, bit 5 stays set, the mask is 0xFFC00020, and the else branch
        // runs.
        if (mask == 0xFFC00000.toInt()) {
            return AdConfigModel(
                id = id as String,
                platform = platform as String,
                page = page as String,
                pageTitle = pageTitle as String,
                desc = desc as String,
                reward = reward,
                showNum = showNum,
                interval = interval,
                totalNum = totalNum,
                versionId = versionId,
                pageId = pageId,
                showBookNum = showBookNum,
                dedicatedPremium = dedicatedPremium,
                advertisType = advertisType,
                nextAdIntervalTime = nextAdIntervalTime,
                loopUnit = loopUnit as String,
                loopNum = loopNum,
                timeReward = timeReward,
                ids = ids as String,
                ruleId = ruleId,
                adLoadRule = adLoadRule,
                mixAdIds = mixAdIds as String
            )
        } else {
            // These types must match the synthetic constructor exactly: the 22 property types in
            // declaration order, then one Int mask, then the DefaultConstructorMarker class. Int
            // properties use the primitive int class rather than Integer. If the list differs,
            // getDeclaredConstructor throws NoSuchMethodException.
            val constructorParameters = arrayOf<Class<*>>(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER!!
            )

            // The reflective lookup runs only when constructorRef is still empty, and later
            // partial objects reuse the stored constructor.
            val localConstructorRef = constructorRef
                ?: AdConfigModel::class.java.getDeclaredConstructor(*constructorParameters).also {
                    constructorRef = it
                }

            val localMask = mask

            // Arguments follow the parameter order above. For each bit still set, Kotlin's
            // defaults constructor discards the placeholder and evaluates the property's declared
            // default. The trailing null fills the marker parameter.
            val args = arrayOf(
                id,
                platform,
                page,
                pageTitle,
                desc,
                reward,
                showNum,
                interval,
                totalNum,
                versionId,
                pageId,
                showBookNum,
                dedicatedPremium,
                advertisType,
                nextAdIntervalTime,
                loopUnit,
                loopNum,
                timeReward,
                ids,
                ruleId,
                adLoadRule,
                mixAdIds,
                localMask,
                null
            )

            // Any exception thrown by the constructor reaches the caller wrapped in
            // InvocationTargetException, as Constructor.newInstance does.
            return localConstructorRef.newInstance(*args)
        }
    }

    override fun toJson(writer: JsonWriter, value: AdConfigModel?) {
        // A null model is rejected here rather than written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every property is written, including ones equal to their defaults, under the same keys
        // used by options. Output from this method therefore clears all 22 bits when read back and
        // takes the direct constructor path.
        writer.beginObject()
        writer.name("advertis_id")
        stringAdapter.toJson(writer, value.id)

        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)

        writer.name("advertis_page")
        stringAdapter.toJson(writer, value.page)

        writer.name("advertis_page_title")
        stringAdapter.toJson(writer, value.pageTitle)

        writer.name("advertis_desc")
        stringAdapter.toJson(writer, value.desc)

        writer.name("reward")
        intAdapter.toJson(writer, value.reward)

        writer.name("show_num")
        intAdapter.toJson(writer, value.showNum)

        writer.name("loop_time")
        intAdapter.toJson(writer, value.interval)

        writer.name("origin_show_num")
        intAdapter.toJson(writer, value.totalNum)

        writer.name("version_id")
        intAdapter.toJson(writer, value.versionId)

        writer.name("id")
        intAdapter.toJson(writer, value.pageId)

        writer.name("show_book_num")
        intAdapter.toJson(writer, value.showBookNum)

        writer.name("reward_dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)

        writer.name("advertis_type")
        intAdapter.toJson(writer, value.advertisType)

        writer.name("next_ad_interval_time")
        intAdapter.toJson(writer, value.nextAdIntervalTime)

        writer.name("loop_company")
        stringAdapter.toJson(writer, value.loopUnit)

        writer.name("loop_chapter")
        intAdapter.toJson(writer, value.loopNum)

        writer.name("time_reward")
        intAdapter.toJson(writer, value.timeReward)

        writer.name("advertis_id_list")
        stringAdapter.toJson(writer, value.ids)

        writer.name("rule_id")
        intAdapter.toJson(writer, value.ruleId)

        writer.name("advertis_post_type")
        intAdapter.toJson(writer, value.adLoadRule)

        writer.name("advertis_id_cfg")
        stringAdapter.toJson(writer, value.mixAdIds)

        writer.endObject()
    }

    /**
     * The capacity of 35 is exactly the length of "GeneratedJsonAdapter(AdConfigModel)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdConfigModel").append(')')
    }
}
