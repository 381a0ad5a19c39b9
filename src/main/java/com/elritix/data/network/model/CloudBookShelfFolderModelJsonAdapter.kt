/*
 * Converts a folder JSON object with keys tid, name, order, top and items to and from
 * CloudBookShelfFolderModel, passing each value to an adapter that Moshi supplies for its type.
 * fromJson accepts the keys in any order and records which ones arrived in a bitmask. It then
 * builds the object through the primary constructor if every key was present, or otherwise through
 * a reflectively found defaults constructor that is cached in constructorRef. toJson always writes
 * all five keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CloudBookShelfFolderModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CloudBookShelfFolderModel>(){

    /**
     * selectName returns the position of the key in this list, so the branches in fromJson must
     * keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tid",
        "name",
        "order",
        "top",
        "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "tid")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
        emptySet(), "order")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "top")

    private val listOfCloudBookShelfModelAdapter: JsonAdapter<List<CloudBookShelfModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CloudBookShelfModel::class.java),
            emptySet(), "books")

    @Volatile
    private var constructorRef: Constructor<CloudBookShelfFolderModel>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CloudBookShelfFolderModel").append(')')
    }

    override fun fromJson(reader: JsonReader): CloudBookShelfFolderModel {
        var tid: String? = null
        var name: String? = null
        var order: Float? = 0f
        var top: Int? = 0
        var books: List<CloudBookShelfModel>? = null
        // The mask starts with every bit set, and each key that is read clears its own bit (tid 1,
        // name 2, order 4, top 8, items 0x10). A repeated key overwrites the earlier value while
        // its bit stays cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws JsonDataException, naming both the property and the
                    // JSON key.
                    tid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tid", "tid", reader)

                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("folderName", "name", reader)

                    mask = mask and 2.inv()
                }
                2 -> {
                    order = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("order", "order", reader)

                    mask = mask and 4.inv()
                }
                3 -> {
                    top = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("top", "top", reader)

                    mask = mask and 8.inv()
                }
                4 -> {
                    books = listOfCloudBookShelfModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("books", "items", reader)

                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Keys not in options give -1, and both the name and the value are skipped, so
                    // unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A value of -32 means the five low bits are all cleared, so every key was present and the
        // non-null assertions hold. For example, with only tid and name present, the mask is -1
        // and ~1 and ~2 = -4, so the reflective branch runs.
        return if (mask == -32) {
            CloudBookShelfFolderModel(tid!!,
                name!!,
                order!!,
                top!!,
                books!!)
        } else {
            // Kotlin's defaults constructor takes the five values, the mask and a marker, and each
            // set bit makes it ignore the passed value and use that parameter's default instead.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CloudBookShelfFolderModel> =
                constructorRef
                    ?: CloudBookShelfFolderModel::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java,
                        Float::class.java,
                        Int::class.java,
                        List::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            localConstructor.newInstance(tid,
                name,
                order,
                top,
                books,
                mask,
                null)
        }
    }

    /**
     * A null value throws instead of writing JSON null, and wrapping the adapter with nullSafe()
     * handles that case.
     */
    override fun toJson(writer: JsonWriter, value_: CloudBookShelfFolderModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tid")
        stringAdapter.toJson(writer, value_.tid)
        writer.name("name")
        // folderName and books are written under "name" and "items", the same keys that fromJson
        // reads.
        stringAdapter.toJson(writer, value_.folderName)
        writer.name("order")
        floatAdapter.toJson(writer, value_.order)
        writer.name("top")
        intAdapter.toJson(writer, value_.top)
        writer.name("items")
        listOfCloudBookShelfModelAdapter.toJson(writer, value_.books)
        writer.endObject()
    }
}
