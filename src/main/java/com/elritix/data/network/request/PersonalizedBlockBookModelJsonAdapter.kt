/*
 * Converts PersonalizedBlockBookModel to and from JSON, mapping book_id to id, remove_tag_list to
 * tags and remove_subclass_id to subClassId. fromJson collects each known key into a local and
 * skips unknown keys. Only after the object ends does it check that section, book_id and opt were
 * present. toJson writes all five names in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
class PersonalizedBlockBookModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PersonalizedBlockBookModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("section",
            "book_id", "opt", "remove_tag_list", "remove_subclass_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "section")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "opt")

    /**
     * Accepts a JSON null for remove_tag_list as well as an array of strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    /**
     * Built for the boxed Integer type, so a JSON null for remove_subclass_id reads as null
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "subClassId")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("PersonalizedBlockBookModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PersonalizedBlockBookModel {
        var section: Int? = null
        var bookId: Int? = null
        var opt: String? = null
        var tags: List<String>? = null
        var subClassId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    section = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section",
                            "section", reader)
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "book_id", reader)
                }
                2 -> {
                    opt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opt", "opt",
                            reader)
                }
                3 -> {
                    // A missing remove_tag_list and a null one both leave tags null; the same
                    // holds for subClassId.
                    tags = nullableListOfStringAdapter.fromJson(reader)
                }
                4 -> {
                    subClassId = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are reported here with both the property name and the JSON key,
        // such as id and book_id, whereas a present null was already rejected inside the loop.
        return PersonalizedBlockBookModel(
                section = section ?: throw Util.missingProperty("section", "section", reader),
                id = bookId ?: throw Util.missingProperty("id", "book_id", reader),
                opt = opt ?: throw Util.missingProperty("opt", "opt", reader),
                tags = tags,
                subClassId = subClassId
                )
    }

    override fun toJson(writer: JsonWriter, value_: PersonalizedBlockBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        intAdapter.toJson(writer, value_.section)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("opt")
        stringAdapter.toJson(writer, value_.opt)
        writer.name("remove_tag_list")
        // The two nullable fields are still named even when null; whether the null is emitted
        // depends on the writer's serializeNulls setting.
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name("remove_subclass_id")
        nullableIntAdapter.toJson(writer, value_.subClassId)
        writer.endObject()
    }
}
