/*
 * Converts CommentBookModel to and from JSON with Moshi. It shares one Int adapter for the three
 * numeric fields and one String adapter for both texts. fromJson clears one mask bit per key it
 * sees; with all six keys present it calls the primary constructor, and otherwise a cached
 * default-arguments constructor, so missing fields keep their declared defaults. toJson always
 * emits all six keys in declaration order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
class CommentBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentBookModel>() {
    /**
     * Indices 0 to 5 follow this key order and match the bits 1, 2, 4, 8, 0x10 and 0x20 cleared in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "book_name",
        "book_status", "class_name", "book_words", "book_cover")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "bookName")

    /**
     * The only adapter whose result may be null, since cover is the one nullable property.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    @Volatile
    private var constructorRef: Constructor<CommentBookModel>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CommentBookModel").append(')')
    }

    override fun fromJson(reader: JsonReader): CommentBookModel {
        // The Int placeholders start at 0 because their constructor parameters are primitive; the
        // mask decides whether they are used.
        var bookId: Int? = 0
        var bookName: String? = null
        var bookStatus: Int? = 0
        var className: String? = null
        var bookWords: Int? = 0
        var cover: ImageModel? = null
        // each cleared bit marks a property read from the json
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    bookStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookStatus", "book_status", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    className = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("className", "class_name", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    bookWords = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookWords", "book_words", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // A JSON null here is accepted and still clears bit 5, giving a null cover,
                    // which is the same as the default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared. For a body with only book_id and book_cover,
        // mask0 is -1 - 1 - 32 = -34, so name, status, class name and word count take their
        // defaults through the constructor below.
        if (mask0 == -64) {
            // all properties were present
            return CommentBookModel(
                bookId = bookId as Int,
                bookName = bookName as String,
                bookStatus = bookStatus as Int,
                className = className as String,
                bookWords = bookWords as Int,
                cover = cover
            )
        }
        // missing properties take their defaults through the synthetic constructor
        val localConstructor: Constructor<CommentBookModel> = this.constructorRef
            ?: CommentBookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, ImageModel::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // A null bookName or className reaches this constructor only while its bit is still set,
        // and then the default replaces it.
        return localConstructor.newInstance(bookId, bookName, bookStatus, className, bookWords,
            cover, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: CommentBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.bookStatus)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("book_words")
        intAdapter.toJson(writer, value_.bookWords)
        // book_cover is named even when cover is null, and its value goes through the nullable
        // adapter.
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.endObject()
    }
}
