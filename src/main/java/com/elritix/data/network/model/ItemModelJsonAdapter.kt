/*
 * Converts ItemModel to and from a JSON object without reflection. fromJson reads each known key
 * into a nullable local, skips unknown keys, and builds the model only after the object closes, so
 * every property must be present and non-null. toJson writes all five keys in a fixed order. The
 * options table and the two delegate adapters are built once per adapter instance and shared by
 * both directions.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
/**
 * JsonAdapter for ItemModel
 */
class ItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<ItemModel>() {

    /**
     * Key order here fixes the indices that selectName returns in fromJson, so reordering it would
     * misassign values.
     */
    private val options = JsonReader.Options
        .of(
            "is_select",
            "section_id",
            "tag_title",
            "tag_type",
            "tag_value",
        )
    /**
     * This one Int adapter serves all three Int properties.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "isSelect",
    )
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "tagTitle",
    )

    /**
     * A key seen twice keeps its last value; an explicit JSON null throws at once, while an absent
     * key throws only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): ItemModel {
        reader.beginObject()
        var isSelect: Int? = null
        var sectionId: Int? = null
        var tagTitle: String? = null
        var tagType: Int? = null
        var tagValue: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> isSelect = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isSelect", "is_select", reader)
                1 -> sectionId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sectionId", "section_id", reader)
                2 -> tagTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tagTitle", "tag_title", reader)
                3 -> tagType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tagType", "tag_type", reader)
                4 -> tagValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tagValue", "tag_value", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in declaration order, so an object lacking both section_id and
        // tag_value reports sectionId first.
        return ItemModel(
            isSelect = isSelect ?: throw Util.missingProperty(
                "isSelect",
                "is_select", reader
            ),
            sectionId = sectionId ?: throw Util.missingProperty(
                "sectionId",
                "section_id", reader
            ),
            tagTitle = tagTitle ?: throw Util.missingProperty("tagTitle", "tag_title", reader),
            tagType = tagType ?: throw Util.missingProperty("tagType", "tag_type", reader),
            tagValue = tagValue ?: throw Util.missingProperty("tagValue", "tag_value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ItemModel?) {
        // A null model fails here before anything is written, so this adapter never emits JSON
        // null for the model itself.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(ItemModel)"
    }
}
