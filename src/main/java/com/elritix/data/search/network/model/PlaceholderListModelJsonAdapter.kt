/*
 * Converts between PlaceholderListModel and a JSON object with one list key using Moshi. fromJson
 * skips unknown keys and clears bit 0 of a mask when list is read. The primary constructor runs
 * only when that bit is cleared; otherwise a reflective constructor, cached in constructorRef,
 * receives the mask so the empty-list default applies.
 */
package com.elritix.data.search.network.model

import com.elritix.data.network.model.BookNameModel

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaceholderListModelJsonAdapter(moshi: Moshi) : JsonAdapter<PlaceholderListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * The parameterized type lets Moshi pick the BookNameModel adapter for each element, rather
     * than treating the value as a raw List.
     */
    private val listOfBookNameModelAdapter = moshi.adapter<List<BookNameModel>>(
        Types.newParameterizedType(List::class.java, BookNameModel::class.java),
        emptySet(),
        "list"
    )

    @Volatile
    private var constructorRef: Constructor<PlaceholderListModel>? = null

    override fun fromJson(reader: JsonReader): PlaceholderListModel {
        // Only bit 0 is used, for list. An absent key leaves the mask at -1.
        var mask0 = -1
        var list: List<BookNameModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An empty JSON array still counts as read and clears the bit; only a JSON
                    // null throws.
                    list = listOfBookNameModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // A cleared bit means the property was read; otherwise the synthetic constructor fills in the default.
        return if (mask0 == 0xfffffffe.toInt()) {
            PlaceholderListModel(
                    list = list!!
            )
        } else {
            // The parameters are the List property, the int mask and the marker, in that order.
            val localConstructor: Constructor<PlaceholderListModel> = this.constructorRef ?: PlaceholderListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also{ this.constructorRef = it }
            // Here list is null with bit 0 set, so the constructor substitutes its default.
            localConstructor.newInstance(
                    list,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PlaceholderListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfBookNameModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(PlaceholderListModel)"
}
