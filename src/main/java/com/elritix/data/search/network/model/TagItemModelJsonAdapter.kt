/*
 * Converts TagItemModel to and from a JSON object whose keys tag_name and book_num are both
 * required. The options table fixes the key order, so selectName returns 0 or 1 to match the when
 * branches in fromJson. stringAdapter and intAdapter are fetched once from the Moshi instance and
 * do the value reads and writes in both directions.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class TagItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TagItemModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tag_name", "book_num")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tagName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookNum")

    /**
     * Unknown keys are skipped, and a repeated key overwrites the earlier value. An explicit JSON
     * null throws at once. A key that never appears is only caught after endObject, when its local
     * is still null and missingProperty is thrown.
     */
    override fun fromJson(reader: JsonReader): TagItemModel {
        var tagName: String? = null
        var bookNum: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> tagName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tagName", "tag_name", reader)
                1 -> bookNum = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bookNum", "book_num", reader)
            }
        }
        reader.endObject()
        return TagItemModel(
            tagName = tagName ?: throw Util.missingProperty("tagName", "tag_name", reader),
            bookNum = bookNum ?: throw Util.missingProperty("bookNum", "book_num", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TagItemModel?) {
        // Null is refused here rather than written; callers that need null support wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag_name")
        stringAdapter.toJson(writer, value_.tagName)
        writer.name("book_num")
        intAdapter.toJson(writer, value_.bookNum)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TagItemModel)"
}
