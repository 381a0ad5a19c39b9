/*
 * Converts PersonalizedBookExposeModel to and from JSON, mapping book_ids to ids. fromJson reads
 * the two keys in any order and skips unknown ones. It builds the object once the closing brace is
 * consumed, and both fields are required.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
class PersonalizedBookExposeModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PersonalizedBookExposeModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("section", "book_ids")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "section")

    /**
     * Reads book_ids as a list of strings; an empty array is accepted as an empty list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "ids")

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PersonalizedBookExposeModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PersonalizedBookExposeModel {
        var section: Int? = null
        var ids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    section = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section", reader)
                }
                1 -> {
                    // A null book_ids fails here, separately from a missing key, which fails after
                    // the loop.
                    ids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "book_ids", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"section":1} ends the loop with ids still null, so construction throws a
        // missing-property error naming ids and book_ids.
        return PersonalizedBookExposeModel(
                section = section ?: throw Util.missingProperty("section", "section", reader),
                ids = ids ?: throw Util.missingProperty("ids", "book_ids", reader)
                )
    }

    /**
     * Writes section before book_ids regardless of the order they were read in.
     */
    override fun toJson(writer: JsonWriter, value_: PersonalizedBookExposeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        intAdapter.toJson(writer, value_.section)
        writer.name("book_ids")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
