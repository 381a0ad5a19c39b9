/*
 * Reads and writes TagItemModel as a JSON object with keys "tag_name" and "book_num". Neither
 * property has a default, so fromJson collects them into nullable locals and throws if either ends
 * up missing or is explicitly null. toJson writes both keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class TagItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagItemModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("tag_name", "book_num")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tagName")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookNum")

    override fun fromJson(reader: JsonReader): TagItemModel {
        var tagName: String? = null
        var bookNum: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys fall to -1 and are skipped; if a known key repeats, the last
                    // value wins.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here, while an absent key is caught only
                    // after the loop by missingProperty.
                    tagName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagName", "tag_name", reader)
                }
                1 -> {
                    bookNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookNum", "book_num", reader)
                }
            }
        }
        reader.endObject()
        // With no defaults there is no mask or reflective constructor, and every value must have
        // been read; for example, {"tag_name":"x"} fails on bookNum.
        return TagItemModel(
                tagName = tagName ?: throw Util.missingProperty("tagName", "tag_name", reader),
                bookNum = bookNum ?: throw Util.missingProperty("bookNum", "book_num", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TagItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag_name")
        stringAdapter.toJson(writer, value.tagName)
        writer.name("book_num")
        intAdapter.toJson(writer, value.bookNum)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TagItemModel)"
}
