/*
 * Converts LibraryBookListModel to and from JSON, delegating the list and its elements to a
 * parameterized List adapter. fromJson records in one mask bit whether "list" appeared, then uses
 * the primary constructor if it did, or the reflectively found and cached synthetic defaults
 * constructor if not. toJson always writes the list key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

/**
 * JsonAdapter for LibraryBookListModel
 */
class LibraryBookListModelJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryBookListModel>() {

    @Volatile
    private var constructorRef: Constructor<LibraryBookListModel>? = null

    private val options = JsonReader.Options
        .of("list")
    /**
     * The parameterized type lets Moshi pick the element adapter for LibraryListDetailModel.
     */
    private val listOfLibraryListDetailModelAdapter =
        moshi.adapter<List<LibraryListDetailModel>>(
            Types.newParameterizedType(
                List::class.java,
                LibraryListDetailModel::class.java
            ),
            emptySet(),
            "list",
        )

    override fun fromJson(reader: JsonReader): LibraryBookListModel {
        // This local starts null; it is non-null whenever bit 0 is cleared, because a JSON null
        // throws before the mask changes.
        var list: List<LibraryListDetailModel>? = null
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
                    list = listOfLibraryListDetailModelAdapter.fromJson(reader)
                    if (list == null) {
                        throw Util
                            .unexpectedNull("list", "list", reader)
                    }
                    mask0 = mask0 and 0x000000-2
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Present key: -1 with bit 0 cleared is -2, taking the direct path. Absent key: the mask
        // stays -1, so the synthetic constructor sees bit 0 set and substitutes emptyList,
        // ignoring the null list argument.
        return if (mask0 == 0x000000-2) {
            // All parameters of primary constructor are provided
            LibraryBookListModel(
                list!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor with primary constructor parameters and DefaultConstructorMarker
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LibraryBookListModel> =
                this.constructorRef ?: LibraryBookListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                list,
                mask0,
                null
            )
        }
    }

    /**
     * The written key and shape match what fromJson accepts, so output can be read back by this
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: LibraryBookListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfLibraryListDetailModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LibraryBookListModel)"
    }
}
