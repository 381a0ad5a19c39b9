/*
 * Converts TagsSearchModel to and from a JSON object with the keys book_tags, section, offset and
 * limit; book_tags carries the tags property. fromJson reads keys in any order and marks each one
 * seen by clearing a bit in a mask. If all four keys were present, it calls the primary
 * constructor. Otherwise it reflectively calls Kotlin's synthetic defaults constructor, so absent
 * properties take their declared defaults; that constructor is looked up once and then cached.
 * toJson always writes all four keys in a fixed order.
 */
package com.elritix.data.search.network.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.collections.emptySet

class TagsSearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagsSearchModel>() {
    /**
     * selectName returns the index in this list, so the order must match the 0 to 3 branches and
     * mask bits in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("book_tags", "section", "offset", "limit")

    /**
     * Used for tags. A JSON null is accepted, clears the bit and stores null instead of the
     * default, and the same holds for section and limit below.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "tags"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "section"
    )

    /**
     * Non-null adapter for offset; an explicit JSON null for offset is rejected in fromJson
     * instead of falling back to a default.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "offset"
    )

    /**
     * Volatile, so a lookup done on one thread is seen by later calls on others; concurrent first
     * calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TagsSearchModel>? = null

    override fun fromJson(reader: JsonReader): TagsSearchModel {
        var tags: String? = null
        var section: Int? = null
        // Starts at 0 instead of null because it is passed to a primitive int constructor
        // parameter even when the key is absent; the still-set mask bit then makes the default
        // apply.
        var offset: Int? = 0
        var limit: Int? = null
        // Every bit starts set, and clearing bit n records that the nth option appeared. A
        // duplicate key simply overwrites the earlier value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tags = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    offset = intAdapter.fromJson(reader)
                    if (offset == null) {
                        throw Util.unexpectedNull(
                            "offset", "offset",
                            reader
                        )
                    }
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff0 only when bits 0 to 3 were all cleared, that is, when every
        // key appeared. Example: JSON with just book_tags and offset gives -1 & ~1 & ~4 =
        // 0xfffffffa, so the else branch runs and section and limit take their defaults.
        return if (mask == 0xfffffff0.toInt()) {
            TagsSearchModel(
                tags = tags,
                section = section,
                offset = offset!!,
                limit = limit
            )
        } else {
            // The parameter types mirror the synthetic constructor: the four properties, then the
            // int mask whose set bits select defaults, then the marker, which is passed as null.
            val localConstructor = constructorRef ?: TagsSearchModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            localConstructor.newInstance(
                tags,
                section,
                offset,
                limit,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TagsSearchModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its property is null; that null is handed to the nullable
        // adapter.
        writer.beginObject()
        writer.name("book_tags")
        nullableStringAdapter.toJson(writer, value_.tags)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value_.section)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TagsSearchModel)"
}
