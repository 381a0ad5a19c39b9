/*
 * Converts between a JSON object with "item" and "title" keys and a BookLabelModel through Moshi.
 * fromJson reads the keys in any order. It hands each value to the list or string adapter and
 * clears one bit of mask0 for each key it sees. toJson writes both keys in a fixed order. When
 * both keys were read, fromJson builds the model directly. Otherwise it looks up a reflective
 * constructor that takes the mask, once, and keeps it in constructorRef.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Adapter for [BookLabelModel].
 */
public class BookLabelModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookLabelModel>() {
    /**
     * The index of each name here is the case number selectName returns in fromJson: 0 is "item"
     * and 1 is "title".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item", "title")

    private val listOfItemModelAdapter: JsonAdapter<List<ItemModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                ItemModel::class.java), emptySet(), "item")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    public override fun fromJson(reader: JsonReader): BookLabelModel? {
        var item: List<ItemModel>? = null
        var title: String? = null
        // mask0 starts with every bit set, and each key read clears its own bit, so a bit still
        // set marks a parameter the JSON did not supply.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null value throws instead of falling back; only a missing key
                    // leaves its bit set.
                    item = listOfItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item",
                            "item", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                else -> {
                    // Any name outside options, not just -1, ends up here, and skipping both the
                    // name and the value leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 clear, so both keys were read and the !! on item and title
        // cannot fail.
        return if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            BookLabelModel(item!!, title!!)
        } else {
            val localConstructor: Constructor<BookLabelModel> = this.constructorRef ?:
                    BookLabelModel::class.java.getDeclaredConstructor(List::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Parameters whose mask bit is still set get the declared defaults, so the null locals
            // passed for them are ignored.
            localConstructor.newInstance(item, title, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: BookLabelModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        listOfItemModelAdapter.toJson(writer, value.item)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BookLabelModel").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<BookLabelModel>? = null
}
