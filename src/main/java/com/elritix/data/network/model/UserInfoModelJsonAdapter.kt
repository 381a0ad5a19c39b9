/*
 * Maps JSON objects to UserInfoModel and back through Moshi, using the same bit-mask scheme as
 * UserFeedModelJsonAdapter over five fields. Fields absent from the JSON keep the defaults
 * declared in UserInfoModel: 0 for the numbers and an empty string for name and avatar.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfoModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "user_nick",
        "user_avatar", "user_vip_level", "user_vip_type")

    /**
     * intAdapter reads id, vipLevel and vipType alike, and stringAdapter reads both name and
     * avatar.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<UserInfoModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserInfoModel)"

    override fun fromJson(reader: JsonReader): UserInfoModel {
        // id, vipLevel and vipType start at 0 so newInstance can unbox them when their keys are
        // missing. name and avatar may stay null because they are references, and their set mask
        // bits make the constructor substitute empty strings.
        var id: Int? = 0
        var name: String? = null
        var avatar: String? = null
        var vipLevel: Int? = 0
        var vipType: Int? = 0
        // Bit 0 tracks user_id through bit 4 for user_vip_type, in the same order as options.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "user_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "user_nick", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "user_avatar", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    vipLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipLevel", "user_vip_level", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    vipType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipType", "user_vip_type", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0–4 leaves 0xffffffe0. Example: {"user_id":7,"vip":1} skips the unknown
        // key and leaves mask0 at 0xfffffffe, so the reflective branch builds id 7, empty name and
        // avatar, and vipLevel and vipType of 0.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserInfoModel(
                id =  id as Int,
                name =  name as String,
                avatar =  avatar as String,
                vipLevel =  vipLevel as Int,
                vipType =  vipType as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserInfoModel> =
                constructorRef ?:
                UserInfoModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The parameter types above list the five fields, an Int for the mask and the marker.
            // Reordering a property in UserInfoModel means changing both that list and these
            // arguments.
            return localConstructor.newInstance(
                id,
                name,
                avatar,
                vipLevel,
                vipType,
                mask0,
                /*DefaultConstructorMarker*/null
            )
        }
    }

    /**
     * Writes all five keys even when their values equal the defaults; a null value throws instead
     * of emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value: UserInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.id)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.name)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("user_vip_level")
        intAdapter.toJson(writer, value.vipLevel)
        writer.name("user_vip_type")
        intAdapter.toJson(writer, value.vipType)
        writer.endObject()
    }
}
