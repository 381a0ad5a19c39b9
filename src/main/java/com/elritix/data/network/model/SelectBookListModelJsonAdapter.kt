/*
 * Converts SelectBookListModel to and from a JSON object with a single "list" key, and delegates
 * each element to whatever adapter Moshi supplies for SelectBookModel. When reading, unknown keys
 * are skipped and a mask records whether "list" appeared. That mask decides whether to call the
 * constructor directly or to use a cached reflective defaults constructor. Writing always emits
 * "list", even when it is empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
class SelectBookListModelJsonAdapter(moshi: Moshi) : JsonAdapter<SelectBookListModel>() {
    /**
     * Index 0 from selectName matches "list", and -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfSelectBookModelAdapter: JsonAdapter<List<SelectBookModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SelectBookModel::class.java), emptySet(),
            "list")

    @Volatile
    private var constructorRef: Constructor<SelectBookListModel>? = null

    override fun fromJson(reader: JsonReader): SelectBookListModel? {
        var list: List<SelectBookModel>? = null
        // Starts at -1 (every parameter defaulted); bit 0 is cleared once "list" is read.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is an error rather than a reason to use the empty
                    // default.
                    list = listOfSelectBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "list", "list", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // mask0 equals -2 only if "list" was present, so the cast below cannot meet the initial
        // null.
        if (mask0 == 0xfffffffe.toInt()) {
            return SelectBookListModel(
                    list = list as List<SelectBookModel>
            )
        }
        // Missing fields are filled in by the synthetic defaults constructor.
        val localConstructor: Constructor<SelectBookListModel> = constructorRef ?: SelectBookListModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Here mask0 is -1, so the defaults constructor substitutes listOf(); the final null
        // stands for the marker argument.
        return localConstructor.newInstance(
                list,
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: SelectBookListModel?) {
        if (value == null) {
            // Null values are refused; a nullable field needs this adapter wrapped with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfSelectBookModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(SelectBookListModel)"
}
