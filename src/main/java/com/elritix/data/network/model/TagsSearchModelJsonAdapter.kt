/*
 * Converts TagsSearchModel to and from JSON with Moshi. The three nullable properties use nullable
 * adapters and offset a non-null Int adapter. fromJson records which of the four keys appeared in
 * a bitmask, then calls the constructor directly or falls back to a cached reflective
 * default-argument constructor. toJson writes the four keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagsSearchModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TagsSearchModel>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableIntAdapter: JsonAdapter<Int?>
    private val intAdapter: JsonAdapter<Int>

    // Cached synthetic constructor that applies the defaults of properties missing from the JSON
    @Volatile
    private var constructorRef: Constructor<TagsSearchModel>? = null

    init {
        val jsonName = arrayOf("book_tags", "section", "offset", "limit")

        options = JsonReader.Options.of(*jsonName)
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "tags")
        // Int::class.javaObjectType asks for the boxed Integer adapter, which accepts JSON null;
        // it serves both section and limit.
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "section")
        intAdapter = moshi.adapter(Int::class.java, emptySet(), "offset")
    }

    override fun toString(): String = "GeneratedJsonAdapter(TagsSearchModel)"

    /**
     * Only offset rejects an explicit null; for book_tags an explicit null gives tags = null,
     * while a missing key gives the default empty string.
     */
    override fun fromJson(reader: JsonReader): TagsSearchModel {
        var tags: String? = null
        var section: Int? = null
        var offset: Int? = 0
        var limit: Int? = null
        // A set bit marks a property that was not read and keeps its default value
        var mask2 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tags = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x1.inv()
                }
                1 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0x2.inv()
                }
                2 -> {
                    offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset",
                            "offset", reader)
                    mask2 = mask2 and 0x4.inv()
                }
                3 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0x8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reading all four keys clears bits 0 to 3, leaving 0xfffffff0; only offset needs a cast,
        // being the one non-null property.
        return if (mask2 == 0xfffffff0.toInt()) {
            TagsSearchModel(tags = tags, section = section,
                    offset = offset as Int,
                    limit = limit)
        } else {
            // Nullable Ints use the boxed class and offset the primitive one, matching the
            // constructor signature; a mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor: Constructor<TagsSearchModel> = this.constructorRef
                    ?: TagsSearchModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: JSON with only offset 20 leaves mask2 as -1 with bit 2 cleared, so tags is
            // empty, section and limit are null and offset is 20.
            localConstructor.newInstance(tags, section, offset, limit, mask2, /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TagsSearchModel?) {
        if (value_ == null) throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")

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
}
