/*
 * Converts LastPageBookInfoModel to and from JSON while honoring its constructor defaults.
 * fromJson tracks which keys appeared in a bitmask, then calls the primary constructor when all
 * four did, or the Kotlin synthetic defaults constructor otherwise, so absent properties get their
 * declared defaults. That constructor is found by reflection once and cached in constructorRef.
 * toJson always writes all four keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for LastPageBookInfoModel
 */
class LastPageBookInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<LastPageBookInfoModel>() {

    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
     * each look it up and store an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<LastPageBookInfoModel>? = null

    private val options = JsonReader.Options
        .of(
            "user_id",
            "follow_status",
            "book_id",
            "is_original_book",
        )
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "userId",
    )

    override fun fromJson(reader: JsonReader): LastPageBookInfoModel {
        // Locals start at 0 rather than null, so the non-null assertions below cannot fail and the
        // synthetic constructor gets a valid int for every slot.
        var userId: Int? = 0
        var followStatus: Int? = 0
        var bookId: Int? = 0
        var isOriginalBook: Int? = 0
        // Bit i of mask0 stays set while the property at position i is still missing; all bits
        // start set.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                    // -2 is the bitwise inverse of 1, clearing bit 0; the later branches clear
                    // bits 1, 2 and 3 with -3, -5 and -9.
                    mask0 = mask0 and 0x000000-2
                }
                1 -> {
                    followStatus = intAdapter.fromJson(reader)
                    if (followStatus == null) {
                        throw Util.unexpectedNull("followStatus", "follow_status", reader)
                    }
                    mask0 = mask0 and 0x000000-3
                }
                2 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw Util.unexpectedNull("bookId", "book_id", reader)
                    }
                    mask0 = mask0 and 0x000000-5
                }
                3 -> {
                    isOriginalBook = intAdapter.fromJson(reader)
                    if (isOriginalBook == null) {
                        throw Util.unexpectedNull(
                            "isOriginalBook", "is_original_book",
                            reader
                        )
                    }
                    mask0 = mask0 and 0x000000-9
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // With all four keys present, -1 with its low four bits cleared is -16. Example: only
        // user_id and book_id present means masking -1 with -2 and -5, giving -6, so bits 1 and 3
        // remain set and the defaults path is taken.
        return if (mask0 == 0x000000-16) {
            // All parameters of primary constructor are provided
            LastPageBookInfoModel(
                userId!!,
                followStatus!!,
                bookId!!,
                isOriginalBook!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor with primary constructor parameters and DefaultConstructorMarker
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LastPageBookInfoModel> =
                this.constructorRef
                    ?: LastPageBookInfoModel::class.java.getDeclaredConstructor(
                        Integer.TYPE,
                        Integer.TYPE,
                        Integer.TYPE,
                        Integer.TYPE,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The looked-up signature is four property ints, the mask int, then the marker; set
            // mask bits make the constructor use defaults for those slots, and the marker argument
            // is passed as null.
            localConstructor.newInstance(
                userId,
                followStatus,
                bookId,
                isOriginalBook,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LastPageBookInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("follow_status")
        intAdapter.toJson(writer, value.followStatus)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("is_original_book")
        intAdapter.toJson(writer, value.isOriginalBook)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LastPageBookInfoModel)"
    }
}
