/*
 * Converts BookSetEndRecommendModel to and from a JSON object with Moshi, clearing one mask bit
 * for each recognised key. If both keys were read it calls the primary constructor; otherwise it
 * calls a cached Kotlin defaults constructor, so absent keys get null and 0. toJson always writes
 * both keys, and next_book can be written as null.
 */
package com.elritix.data.bookset.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookSetEndRecommendModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookSetEndRecommendModel>() {

    /**
     * Volatile so a constructor looked up on one thread is visible to others; racing first calls
     * may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<BookSetEndRecommendModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("next_book", "pos_id")

    private val nullableBookSetOtherBookModelAdapter: JsonAdapter<BookSetOtherBookModel?> =
        moshi.adapter(BookSetOtherBookModel::class.java, emptySet(), "nextBook")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "posId"
    )

    override fun fromJson(reader: JsonReader): BookSetEndRecommendModel {
        var nextBook: BookSetOtherBookModel? = null
        var posId: Int? = 0
        // Starts with every bit set; bit 0 tracks nextBook and bit 1 tracks posId.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Unlike posId, an explicit JSON null is accepted here; it still clears bit 0,
                    // so nextBook ends up null either way.
                    nextBook = nullableBookSetOtherBookModelAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    // A null pos_id throws instead of falling back to 0.
                    posId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posId", "pos_id", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Every field was read; otherwise the defaults constructor fills in the missing ones.
        @Suppress("UNCHECKED_CAST")
        return if (mask == 0xfffffffc.toInt()) {
            BookSetEndRecommendModel(
                nextBook = nextBook,
                posId = posId!!
            )
        } else {
            // For example, if only next_book is present the mask is 0xfffffffd, and bit 1 still
            // being set makes posId default to 0.
            val localConstructor: Constructor<BookSetEndRecommendModel> =
                this.constructorRef ?: BookSetEndRecommendModel::class.java.getDeclaredConstructor(
                    BookSetOtherBookModel::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // The final null occupies the DefaultConstructorMarker parameter.
            localConstructor.newInstance(
                nextBook, posId,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookSetEndRecommendModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next_book")
        nullableBookSetOtherBookModelAdapter.toJson(writer, value_.nextBook)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookSetEndRecommendModel)"
}
