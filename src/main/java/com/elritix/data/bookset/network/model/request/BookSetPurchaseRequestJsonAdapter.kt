/*
 * Converts BookSetPurchaseRequest to and from JSON under the single key "book_ids", using a Moshi
 * array adapter whose elements are nullable Integers. fromJson records in a one-bit mask whether
 * the key appeared. It then builds the object directly or through a cached reflective defaults
 * constructor. toJson always writes the key.
 */
package com.elritix.data.bookset.network.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookSetPurchaseRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BookSetPurchaseRequest>() {

    @Volatile
    private var constructorRef: Constructor<BookSetPurchaseRequest>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_ids"
    )

    /**
     * The element type is the boxed Integer, so array entries may be null. For example, [1,null,3]
     * decodes to three slots with a null in the middle.
     */
    private val nullableArrayOfIntAdapter: JsonAdapter<Array<Int?>?> = moshi.adapter(
        Types.arrayOf(
            Int::class.javaObjectType
        ),
        emptySet(), "purchaseBookIds"
    )

    override fun fromJson(reader: JsonReader): BookSetPurchaseRequest {
        reader.beginObject()
        var integers: Array<Int?>? = null
        // A set bit marks that "book_ids" was not read and keeps its default value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check here. An explicit JSON null stores null but still
                    // clears the bit, so it takes the direct path with a null array.
                    integers = nullableArrayOfIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2. This is reached whenever "book_ids" appeared, even more
        // than once, in which case the last value wins.
        if (mask == -2) {
            return BookSetPurchaseRequest(
                purchaseBookIds = integers,
            )
        }
        // The property is missing; the synthetic constructor fills in its default.
        val localConstructor: Constructor<BookSetPurchaseRequest> = this.constructorRef
            ?: BookSetPurchaseRequest::class.java.getDeclaredConstructor(
                Array<Int>::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Reached only when the key was absent. integers is still null, and mask -1 tells the
        // constructor to use the declared default instead.
        return localConstructor.newInstance(integers, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: BookSetPurchaseRequest?) {
        if (value == null) {
            // A null request throws here; wrapping the adapter with nullSafe() allows writing null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_ids")
        nullableArrayOfIntAdapter.toJson(writer, value.purchaseBookIds)
        writer.endObject()
    }
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(BookSetPurchaseRequest)") }

}
