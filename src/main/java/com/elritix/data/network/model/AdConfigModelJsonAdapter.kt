/*
 * Converts between JSON objects and AdConfigModel in both directions through Moshi, mapping
 * seventeen snake_case keys onto the model's properties. fromJson reads the object once. It finds
 * each key by its position in options, decodes the value with one of two shared delegate adapters,
 * and clears that key's bit in a local mask. The mask then decides whether the constructor is
 * called directly or through reflection, using the constructor that takes a defaults mask. toJson
 * writes every property back under the same keys in the same order. The only mutable state kept
 * between calls is the cached reflective constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import group.deny.ad.core.network.AdConfigModel

class AdConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigModel>() {
    /**
     * The position of each name is the index selectName returns, so the order here must match the
     * when branches in fromJson and the bit each branch clears. The key "advertis_id" feeds id,
     * while the plain key "id" (index 10) feeds pageId.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "advertis_id", "platform", "advertis_page", "advertis_page_title",
            "advertis_desc", "reward", "show_num", "loop_time", "origin_show_num",
            "version_id", "id", "show_book_num", "reward_dedicated_premium", "advertis_type",
            "next_ad_interval_time", "loop_company", "loop_chapter"
        )

    /**
     * Resolved once from the Moshi instance and shared by all six String properties, for both
     * reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    /**
     * Built for the primitive int type and shared by all eleven Int properties. A JSON null still
     * reaches it, and its null result is turned into an error by the elvis branches in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "reward"
    )

    /**
     * Filled on the first read that lacks a key, then reused. If two threads race, each may look
     * the constructor up and store an equivalent reference; volatile makes the stored one visible
     * to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<AdConfigModel>? = null

    /**
     * The capacity of 35 equals the length of the returned label: 21 characters of prefix, 13 of
     * class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdConfigModel").append(')')
    }

    /**
     * Local variables collect the values as keys arrive in any order. If a key repeats, its later
     * value overwrites the earlier one. The Int locals start at 0 and the String locals at null
     * until their key is read.
     */
    override fun fromJson(reader: JsonReader): AdConfigModel {
        var id: String? = null
        var platform: String? = null
        var page: String? = null
        var pageTitle: String? = null
        var desc: String? = null
        var reward: Int = 0
        var showNum: Int = 0
        var interval: Int = 0
        var totalNum: Int = 0
        var versionId: Int = 0
        var pageId: Int = 0
        var showBookNum: Int = 0
        var dedicatedPremium: Int = 0
        var advertisType: Int = 0
        var nextAdIntervalTime: Int = 0
        var loopUnit: String? = null
        var loopNum: Int = 0
        // Starts with all 32 bits set. Bit n (0 to 16) is cleared once the key at options index n
        // has been read with a non-null value, so any bit still set marks a property that was
        // absent from the JSON.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the current name in options, or -1 when the name is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unlisted keys are consumed together with their whole value, even a nested
                    // object or array, so the loop stays in step with the reader.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws an exception that names the property, the JSON key and
                    // the reader's current path, so a present-but-null key is never treated as
                    // absent.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "advertis_id",
                        reader
                    )
                    // Clearing the bit after the assignment keeps the mask honest: a bit is
                    // cleared only when the matching local holds a real value.
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "platform", "platform",
                        reader
                    )
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    page = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "page", "advertis_page",
                        reader
                    )
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    pageTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pageTitle", "advertis_page_title",
                        reader
                    )
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "desc", "advertis_desc",
                        reader
                    )
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    reward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reward", "reward",
                        reader
                    )
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    showNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showNum", "show_num",
                        reader
                    )
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    interval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "interval", "loop_time",
                        reader
                    )
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    totalNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalNum", "origin_show_num",
                        reader
                    )
                    mask0 = mask0 and 0x00000100.inv()
                }

                9 -> {
                    versionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "versionId", "version_id",
                        reader
                    )
                    mask0 = mask0 and 0x00000200.inv()
                }

                10 -> {
                    // The JSON key "id" is the page id, not the model's id property.
                    pageId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pageId", "id",
                        reader
                    )
                    mask0 = mask0 and 0x00000400.inv()
                }

                11 -> {
                    showBookNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showBookNum", "show_book_num",
                        reader
                    )
                    mask0 = mask0 and 0x00000800.inv()
                }

                12 -> {
                    dedicatedPremium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dedicatedPremium", "reward_dedicated_premium",
                        reader
                    )
                    mask0 = mask0 and 0x00001000.inv()
                }

                13 -> {
                    advertisType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "advertisType", "advertis_type",
                        reader
                    )
                    mask0 = mask0 and 0x00002000.inv()
                }

                14 -> {
                    nextAdIntervalTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nextAdIntervalTime",
                        "next_ad_interval_time", reader
                    )
                    mask0 = mask0 and 0x00004000.inv()
                }

                15 -> {
                    loopUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "loopUnit", "loop_company",
                        reader
                    )
                    mask0 = mask0 and 0x00008000.inv()
                }

                16 -> {
                    loopNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "loopNum", "loop_chapter",
                        reader
                    )
                    mask0 = mask0 and 0x00010000.inv()
                }
            }
        }
        // Fails if the reader is not at the end of the object it began, which the hasNext loop
        // above guarantees on normal input.
        reader.endObject()
        // ~0x1FFFF is 0xFFFE0000, the value left when all 17 low bits are cleared. For example, if
        // only "platform" is missing, the mask is 0xFFFE0002 and the reflective branch is taken.
        // When every bit is cleared, each String local has been assigned, so the casts below
        // cannot meet null.
        if (mask0 == 0x0001FFFF.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return AdConfigModel(
                id as String,
                platform as String,
                page as String,
                pageTitle as String,
                desc as String,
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
                loopUnit as String,
                loopNum
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor that applies optional values
            val constructor = this.constructorRef ?: AdConfigModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.java, Int::class.java, Int::class.java,
                Int::class.java, Int::class.java, Int::class.java, Int::class.java,
                Int::class.java, Int::class.java, Int::class.java, String::class.java,
                Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Passes the 17 values, then the mask, then null for the marker parameter. In the
            // Kotlin defaults constructor, a set bit for a parameter means its declared default is
            // used in place of the passed value. Null Strings and 0 Ints therefore stand only
            // where that bit is set.
            return constructor.newInstance(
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
                mask0,
                null
            )
        }
    }

    /**
     * Writing a null model is refused here, so a nullable model must be wrapped with nullSafe()
     * before it reaches this adapter.
     */
    override fun toJson(writer: JsonWriter, value: AdConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in options order, and every property is always written. Output of
        // toJson therefore reads back through fromJson with every bit cleared, which takes the
        // direct constructor path.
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
        // pageId goes out under "id", mirroring the read mapping, while the model's id property
        // goes out under "advertis_id".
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
        // Closes the object opened above. The writer's nesting must balance before any enclosing
        // value can continue.
        writer.endObject()
    }
}
