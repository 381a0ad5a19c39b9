/*
 * Converts RankingTabModel to and from JSON with Moshi. fromJson walks the object once, decoding
 * each known key with a shared delegate adapter and clearing that property's bit in a mask, and
 * skips unknown keys. When all seven keys were present it calls the plain constructor. Otherwise
 * it passes the mask to the defaults-aware constructor, which is found by reflection once and
 * cached in constructorRef, so the class's own defaults fill the gaps. toJson writes all seven
 * keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankingTabModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingTabModel>() {
    /**
     * The position of each name here is the case number that selectName returns in fromJson, and
     * also the mask bit that case clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("icon_url", "icon_url_active", "item", "rank_type_id",
            "rank_type_title", "rank_group_id", "rank_group_title")

    /**
     * Shared by all four String properties; a JSON null read through it becomes an error in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "iconUrl")

    private val listOfRankingSelectModelAdapter: JsonAdapter<List<RankingSelectModel>> =
        moshi.adapter<List<RankingSelectModel>>(Types.newParameterizedType(List::class.java,
            RankingSelectModel::class.java), emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "rankTypeId")

    /**
     * Filled on the first object that lacks a key; Volatile makes the cached reference visible
     * across threads, and if two threads race they only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RankingTabModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RankingTabModel)"

    override fun fromJson(reader: JsonReader): RankingTabModel {
        // Ids start at 0, not null, because newInstance cannot pass null to a primitive int
        // parameter, even one the mask marks as defaulted.
        var rankTypeId: Int? = 0
        var rankGroupId: Int? = 0
        // Absent reference properties stay null; the mask, not these values, tells the constructor
        // to use its defaults.
        var iconUrl: String? = null
        var iconUrlActive: String? = null
        var list: List<RankingSelectModel>? = null
        var rankTypeTitle: String? = null
        var rankGroupTitle: String? = null
        // Each bit still set marks a property missing from the JSON.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for any other name, whose
            // value is then skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If a key repeats, the later value overwrites the earlier one, and its bit is
                // already clear.
                0 -> {
                    // A JSON null is rejected here rather than treated as absent, so the default
                    // does not apply to it.
                    iconUrl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
                            "icon_url",
                            reader)
                    // Clears bit 0; cases 1 to 6 clear bits 1 to 6 in the same way.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    iconUrlActive =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrlActive",
                            "icon_url_active",
                            reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    list =
                        listOfRankingSelectModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "list",
                            "item",
                            reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    rankTypeId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankTypeId",
                            "rank_type_id",
                            reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    rankTypeTitle =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankTypeTitle",
                            "rank_type_title",
                            reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    rankGroupId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankGroupId",
                            "rank_group_id",
                            reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    rankGroupTitle =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankGroupTitle",
                            "rank_group_title",
                            reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with only the low seven bits cleared, so this holds only when every key
        // appeared and no local is null. Example: with only icon_url and item present, mask is
        // 0xfffffffa and control goes on to the reflective path.
        if (mask == 0xffffff80.toInt()) {
            return RankingTabModel(
                iconUrl!!,
                iconUrlActive!!,
                list!!,
                rankTypeId!!,
                rankTypeTitle!!,
                rankGroupId!!,
                rankGroupTitle!!
            )
        }

        val localConstructor: Constructor<RankingTabModel>? = constructorRef
        val rank_type_idPrimitive: Class<Int> = Int::class.javaPrimitiveType!!
        val rank_group_idPrimitive: Class<Int> = Int::class.javaPrimitiveType!!
        val tmp: Constructor<RankingTabModel>
        if (localConstructor == null) {
            // The seven property types, then the Int mask and the marker type; they must match the
            // primary constructor's types and order, or the lookup throws NoSuchMethodException.
            tmp = RankingTabModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                List::class.java,
                rank_type_idPrimitive,
                String::class.java,
                rank_group_idPrimitive,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = tmp
        } else {
            tmp = localConstructor
        }
        // Each bit still set in mask makes the constructor use the declared default for that
        // position; the trailing null fills the marker parameter.
        return tmp.newInstance(iconUrl,
            iconUrlActive,
            list,
            rankTypeId,
            rankTypeTitle,
            rankGroupId,
            rankGroupTitle,
            mask,
            null)
    }

    override fun toJson(writer: JsonWriter, value: RankingTabModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, defaults included, so output from this method takes the
        // all-present path when read back by fromJson.
        writer.beginObject()
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("icon_url_active")
        stringAdapter.toJson(writer, value.iconUrlActive)
        writer.name("item")
        listOfRankingSelectModelAdapter.toJson(writer, value.list)
        writer.name("rank_type_id")
        intAdapter.toJson(writer, value.rankTypeId)
        writer.name("rank_type_title")
        stringAdapter.toJson(writer, value.rankTypeTitle)
        writer.name("rank_group_id")
        intAdapter.toJson(writer, value.rankGroupId)
        writer.name("rank_group_title")
        stringAdapter.toJson(writer, value.rankGroupTitle)
        writer.endObject()
    }
}
