/*
 * Converts BookListDetailModel to and from a JSON object whose only recognized key, info, holds
 * the list property. The nested value goes through the ListDetailModel adapter from Moshi. Reading
 * records in a bit mask whether info was seen, then builds the model with the plain constructor or
 * with the Kotlin default-argument constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
class BookListDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookListDetailModel>() {

    /**
     * Index 0 from selectName corresponds to info; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("info")

    private val listDetailModelAdapter: JsonAdapter<ListDetailModel> =
        moshi.adapter(ListDetailModel::class.java, emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<BookListDetailModel>? = null

    override fun fromJson(reader: JsonReader): BookListDetailModel {
        var list: ListDetailModel? = null
        // Every bit starts set, meaning not yet read; clearing bit 0 marks info as present, so a
        // fully read object leaves -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for info throws instead of leaving list null; a repeated info
                    // key overwrites the earlier value.
                    list = listDetailModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "list", "info", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it must be skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) BookListDetailModel(
            list as ListDetailModel
        ) else {
            // Properties that were not read take their defaults through the synthetic constructor
            val localConstructor: Constructor<BookListDetailModel> = this.constructorRef
                    ?: BookListDetailModel::class.java.getDeclaredConstructor(
                            ListDetailModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The set mask bit tells this constructor to use the declared default for list, which
            // is still null here.
            localConstructor.newInstance(
                    list, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookListDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        listDetailModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "BookListDetailModel" + ")"
    }
}
