/*
 * Reads and writes GiftPackItemModel by streaming JSON, without reflecting over its fields.
 * fromJson matches each name against a fixed options table, decodes the value with a shared Int or
 * String adapter, and clears one mask bit per field it sees. If all five fields arrived, it calls
 * the normal constructor. Otherwise it passes the mask to the Kotlin defaults constructor, which
 * is looked up once by reflection and then cached. toJson writes every field back in the same
 * order under the same names.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class GiftPackItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftPackItemModel>() {

    /**
     * The index order must match the when branches in fromJson: selectName returns 0 for day
     * through 4 for prize_id, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "day",
        "icon",
        "id",
        "num",
        "prize_id"
    )

    /**
     * One Int adapter serves day, id, num and prizeId, and one String adapter serves icon.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "day"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "icon"
    )

    @Volatile
    private var constructorRef: Constructor<GiftPackItemModel>? = null

    override fun fromJson(reader: JsonReader): GiftPackItemModel {
        // A field absent from the JSON keeps its placeholder, and the defaults constructor ignores
        // that value because the field's mask bit stays set.
        var dayValue: Int? = 0
        var iconValue: String? = null
        var idValue: Int? = 0
        var numValue: Int? = 0
        var prizeIdValue: Int? = 0
        // All bits start set: bit 0 is day, bit 1 icon, bit 2 id, bit 3 num and bit 4 prizeId.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of falling back to the default, and a
                    // repeated name overwrites the earlier value.
                    dayValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("day", "day", reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    iconValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    idValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    numValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("num", "num", reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    prizeIdValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prizeId", "prize_id", reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with its low five bits cleared, so every field was read. Example: JSON
        // with only day and id leaves 0xfffffffa, with bits 1, 3 and 4 still set.
        return if (mask == 0xffffffe0.toInt()) {
            GiftPackItemModel(
                dayValue!!,
                iconValue!!,
                idValue!!,
                numValue!!,
                prizeIdValue!!,
            )
        } else {
            val localConstructor: Constructor<GiftPackItemModel> =
                constructorRef ?: GiftPackItemModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Set bits pick the declared defaults, so in that example icon becomes "" and num and
            // prizeId become 0.
            localConstructor.newInstance(
                dayValue,
                iconValue,
                idValue,
                numValue,
                prizeIdValue,
                mask,
                null //DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GiftPackItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("day")
        intAdapter.toJson(writer, value_.day)

        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)

        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("num")
        intAdapter.toJson(writer, value_.num)

        writer.name("prize_id")
        intAdapter.toJson(writer, value_.prizeId)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact result length: a 21-character prefix, a 17-character name and the
        // parenthesis.
        return buildString(capacity = 39) {
            append("GeneratedJsonAdapter(").append("GiftPackItemModel").append(')')
        }
    }
}
