/*
 * Reads and writes ItemModel as a JSON object with five snake_case keys through Moshi. fromJson
 * matches each key against options and decodes ints with intAdapter and strings with
 * stringAdapter. It clears one bit of mask0 for each key seen, so mask0 records which constructor
 * arguments were supplied. With all five keys present it calls the normal constructor. Otherwise a
 * cached reflective default-argument constructor gets the mask and fills in defaults. toJson
 * always writes all five keys in declaration order.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Adapter for [ItemModel].
 */
public class ItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<ItemModel>() {
    /**
     * The position in this list is the case number selectName returns, and -1 means a name not
     * listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_select", "section_id",
            "tag_title", "tag_type", "tag_value")

    /**
     * One int adapter serves all three int keys, and the string adapter below serves both string
     * keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "isSelect")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "tagTitle")

    public override fun fromJson(reader: JsonReader): ItemModel {
        // The 0 values are only placeholders, because mask0, not the value, records whether a key
        // was read.
        var isSelect = 0
        var sectionId = 0
        var tagTitle: String? = null
        var tagType = 0
        var tagValue: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here; the default applies only when the key is absent.
                    isSelect = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelect", "is_select",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
                            "section_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    tagTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagTitle", "tag_title",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tagType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagType", "tag_type",
                            reader)
                    // tag_type at index 3 clears bit 3 with 0xfffffff7, and tag_value at index 4
                    // clears bit 4 with 0xffffffef.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    tagValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagValue", "tag_value",
                            reader)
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
        // 0xffffffe0 has the low five bits clear, which means every key was read. For example, if
        // only is_select and tag_title arrive, mask0 is 0xfffffffa, bits 1, 3 and 4 stay set, and
        // the else branch runs.
        return if (mask0 == 0xffffffe0.toInt()) {
            ItemModel(
                isSelect = isSelect,
                sectionId = sectionId,
                tagTitle = tagTitle!!,
                tagType = tagType,
                tagValue = tagValue!!
            )
        } else {
            val localConstructor: Constructor<ItemModel> = this.constructorRef ?:
                    ItemModel::class.java.getDeclaredConstructor(Integer.TYPE, Integer.TYPE, String::class.java, Integer.TYPE, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each parameter whose bit is still set gets its declared default (0 or ""), not the
            // placeholder local.
            localConstructor.newInstance(isSelect, sectionId, tagTitle, tagType, tagValue, mask0,
                    null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: ItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }
        writer.beginObject()
        writer.name("is_select")
        intAdapter.toJson(writer, value.isSelect)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("tag_title")
        stringAdapter.toJson(writer, value.tagTitle)
        writer.name("tag_type")
        intAdapter.toJson(writer, value.tagType)
        writer.name("tag_value")
        stringAdapter.toJson(writer, value.tagValue)
        writer.endObject()
    }

    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ItemModel").append(')') }

    @Volatile
    private var constructorRef: Constructor<ItemModel>? = null
}
