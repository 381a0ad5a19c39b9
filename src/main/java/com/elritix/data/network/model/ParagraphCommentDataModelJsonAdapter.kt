/*
 * Converts ParagraphCommentDataModel to and from JSON with the keys what_paragraph, count and
 * is_exist_author. fromJson records which keys were read in the three low bits of mask0. If all
 * three were present it calls the primary constructor; otherwise it passes the mask to the cached
 * reflective constructor so absent properties get their declared defaults. toJson writes all three
 * keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
class ParagraphCommentDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParagraphCommentDataModel>() {
    /**
     * selectName returns 0, 1 or 2 in this order, matching the when branches and the mask bits
     * 0x1, 0x2 and 0x4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("what_paragraph", "count",
        "is_exist_author")

    /**
     * Shared by whatParagraph and count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "whatParagraph")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isAuthor")

    @Volatile
    private var constructorRef: Constructor<ParagraphCommentDataModel>? = null

    override fun fromJson(reader: JsonReader): ParagraphCommentDataModel {
        var whatParagraph: Int = 0
        var count: Int = 0
        var isAuthor: Boolean = false
        // For example, a body with only "count" clears bit 1, leaving mask0 = -1 and ~2 = -3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                {
                    whatParagraph = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "whatParagraph", "what_paragraph", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 ->
                {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                            "count", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 ->
                {
                    // A JSON null throws even though isAuthor has a default of false.
                    isAuthor = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isAuthor", "is_exist_author", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1
                ->
                {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0x1, 0x2 and 0x4 cleared, which is reached only when all three keys
        // were read.
        if (mask0 == -8) {
            return ParagraphCommentDataModel(
                whatParagraph = whatParagraph,
                count = count,
                isAuthor = isAuthor
            )
        } else {
            // The parameter types are the three properties in order, then the Int mask, then the
            // marker slot; the lookup runs once and is cached in constructorRef.
            val localConstructor: Constructor<ParagraphCommentDataModel> = this.constructorRef ?:
            ParagraphCommentDataModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // With mask0 = -3 from a body holding only "count", whatParagraph becomes 0 and
            // isAuthor false from the declared defaults, while count takes the value read.
            return localConstructor.newInstance(
                whatParagraph,
                count,
                isAuthor,
                mask0,
                null
            )
        }
    }

    /**
     * Non-null input is required, and all three keys are written even when they hold their
     * defaults.
     */
    override fun toJson(writer: JsonWriter, `value_`: ParagraphCommentDataModel?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("what_paragraph")
        intAdapter.toJson(writer, value_.whatParagraph)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("is_exist_author")
        booleanAdapter.toJson(writer, value_.isAuthor)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("ParagraphCommentDataModel").append(')')
        }
    }
}
