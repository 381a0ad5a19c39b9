/*
 * Converts VipPrivilegeInfoModel to and from a JSON object with twelve snake_case keys, using
 * Moshi adapters for strings, ints, booleans and a list of MemberPrivilegeModel. fromJson reads
 * keys in any order and skips unknown ones. It rejects an explicit null for any known key and
 * clears one bit of mask0 for each key it reads. When every key was present, the model is built
 * with its primary constructor; otherwise the Kotlin defaults constructor is found by reflection,
 * cached in constructorRef, and handed the mask so absent fields take their declared defaults.
 * toJson writes all twelve keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

class VipPrivilegeInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VipPrivilegeInfoModel>() {

    /**
     * selectName returns the index of a matched key in this list, or -1, and index i pairs with
     * the when branch i and with mask bit 1 shl i. For example, "vip_level" is index 10 and clears
     * bit 0x400, so reordering this list means reordering the branches and bits too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "coin_name",
            "dedicated_premium",
            "discount",
            "first_badge_text",
            "is_card",
            "is_vip_open",
            "member_privilege",
            "paused_auto_resume_time",
            "premium_name",
            "premium_ratio",
            "vip_level",
            "vip_paused_status",
        )

    /**
     * The last argument only names the property in Moshi's error message if no adapter can be
     * built; the one String adapter is shared by all four string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "coinName"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "discount"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isCard"
    )

    /**
     * Parses member_privilege as a JSON array, delegating each element to the adapter Moshi
     * supplies for MemberPrivilegeModel.
     */
    private val listOfMemberPrivilegeModelAdapter: JsonAdapter<List<com.elritix.data.network.model.MemberPrivilegeModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, com.elritix.data.network.model.MemberPrivilegeModel::class.java),
        emptySet(), "memberPrivilege")

    /**
     * Filled on the first call that needs the defaults constructor and reused afterwards.
     * Concurrent first calls may each look it up, and the last write stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<com.elritix.data.network.model.VipPrivilegeInfoModel>? = null

    override fun fromJson(reader: JsonReader): com.elritix.data.network.model.VipPrivilegeInfoModel {
        var coinName: String? = null
        var dedicatedPremium: String? = null
        // Primitive locals start at 0 or false; if their key is absent, the value still reaches
        // the defaults constructor, but its set mask bit makes that constructor use the declared
        // default instead.
        var discount: Int = 0
        var firstBadgeText: String? = null
        var isCard: Boolean = false
        var isVipOpen: Int = 0
        var memberPrivilege: List<com.elritix.data.network.model.MemberPrivilegeModel>? = null
        var pausedAutoResumeTime: Int = 0
        var premiumName: String? = null
        var premiumRatio: Int = 0
        var vipLevel: Int = 0
        var vipPausedStatus: Int = 0
        // All bits start set, meaning every field is missing; each key read clears its own bit.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, including nested objects or arrays, are
                    // consumed so the loop stays aligned on the next key.
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws a JsonDataException naming both the property and the
                    // JSON key. A repeated key simply overwrites the earlier value, because its
                    // bit is already cleared.
                    coinName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "coinName",
                        "coin_name",
                        reader
                    )
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    dedicatedPremium = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dedicatedPremium",
                        "dedicated_premium",
                        reader
                    )
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    discount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "discount",
                        "discount",
                        reader
                    )
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    firstBadgeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstBadgeText",
                        "first_badge_text",
                        reader
                    )
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    isCard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isCard",
                        "is_card",
                        reader
                    )
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    isVipOpen = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isVipOpen",
                        "is_vip_open",
                        reader
                    )
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    // An explicit null for the whole array fails the same way as a null scalar
                    // field.
                    memberPrivilege = listOfMemberPrivilegeModelAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "memberPrivilege", "member_privilege",
                        reader
                    )
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    pausedAutoResumeTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pausedAutoResumeTime", "paused_auto_resume_time",
                        reader
                    )
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    premiumName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "premiumName",
                        "premium_name",
                        reader
                    )
                    mask0 = mask0 and 0x00000100.inv()
                }

                9 -> {
                    premiumRatio = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "premiumRatio", "premium_ratio",
                        reader
                    )
                    mask0 = mask0 and 0x00000200.inv()
                }

                10 -> {
                    vipLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vipLevel",
                        "vip_level",
                        reader
                    )
                    mask0 = mask0 and 0x00000400.inv()
                }

                11 -> {
                    vipPausedStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vipPausedStatus", "vip_paused_status",
                        reader
                    )
                    mask0 = mask0 and 0x00000800.inv()
                }
            }
        }
        reader.endObject()

        // The inverse of 0xfff is 0xFFFFF000, which matches only when all twelve low bits were
        // cleared, so every key appeared at least once.
        if (mask0 == 0x00000fff.inv()) {
            // Each nullable local was assigned a non-null value on this path, so these casts
            // cannot fail.
            return com.elritix.data.network.model.VipPrivilegeInfoModel(
                coinName = coinName as String,
                dedicatedPremium = dedicatedPremium as String,
                discount = discount,
                firstBadgeText = firstBadgeText as String,
                isCard = isCard,
                isVipOpen = isVipOpen,
                memberPrivilege = memberPrivilege as List<com.elritix.data.network.model.MemberPrivilegeModel>,
                pausedAutoResumeTime = pausedAutoResumeTime,
                premiumName = premiumName as String,
                premiumRatio = premiumRatio,
                vipLevel = vipLevel,
                vipPausedStatus = vipPausedStatus,
            )
        } else {
            // The parameter list is the twelve field types, then an Int carrying the mask, then
            // the marker type that identifies Kotlin's synthetic defaults constructor. For
            // example, if only coin_name and discount were read, mask0 is 0xFFFFFFFA, and every
            // other field gets its default.
            val constructor = constructorRef ?: com.elritix.data.network.model.VipPrivilegeInfoModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                List::class.java, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which is only there to tell this
            // constructor apart from the primary one.
            return constructor.newInstance(
                coinName, dedicatedPremium, discount, firstBadgeText,
                isCard, isVipOpen, memberPrivilege, pausedAutoResumeTime,
                premiumName, premiumRatio, vipLevel, vipPausedStatus,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VipPrivilegeInfoModel?) {
        // A null model is rejected rather than written as JSON null; nullSafe() wraps the adapter
        // to permit that.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        // Every key is written even when its value equals a default, so the output always contains
        // all twelve keys.
        writer.name("coin_name")
        stringAdapter.toJson(writer, value_.coinName)
        writer.name("dedicated_premium")
        stringAdapter.toJson(writer, value_.dedicatedPremium)
        writer.name("discount")
        intAdapter.toJson(writer, value_.discount)
        writer.name("first_badge_text")
        stringAdapter.toJson(writer, value_.firstBadgeText)
        writer.name("is_card")
        booleanAdapter.toJson(writer, value_.isCard)
        writer.name("is_vip_open")
        intAdapter.toJson(writer, value_.isVipOpen)
        writer.name("member_privilege")
        listOfMemberPrivilegeModelAdapter.toJson(writer, value_.memberPrivilege)
        writer.name("paused_auto_resume_time")
        intAdapter.toJson(writer, value_.pausedAutoResumeTime)
        writer.name("premium_name")
        stringAdapter.toJson(writer, value_.premiumName)
        writer.name("premium_ratio")
        intAdapter.toJson(writer, value_.premiumRatio)
        writer.name("vip_level")
        intAdapter.toJson(writer, value_.vipLevel)
        writer.name("vip_paused_status")
        intAdapter.toJson(writer, value_.vipPausedStatus)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VipPrivilegeInfoModel)"
    }
}
