/*
 * Converts CloudBookDataModel to and from a JSON object with the keys is_first_pull and list.
 * fromJson reads the boolean through a primitive adapter and the list through an adapter for
 * List<CloudBookModel>, recording each key it sees in mask0. If both keys appear it uses the plain
 * constructor; otherwise the Kotlin defaults constructor fills the gaps with false and an empty
 * list. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.data.network.model.CloudBookModel
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

@Suppress("unused")
class CloudBookDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<CloudBookDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("is_first_pull", "list")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "isFirstPull"
    )

    /**
     * Built from the parameterized List<CloudBookModel> type so the elements are converted as
     * CloudBookModel; the label is books even though the JSON key is list.
     */
    private val listOfCloudBookModelAdapter: JsonAdapter<List<CloudBookModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CloudBookModel::class.java), emptySet(), "books")

    @Volatile
    private var constructorRef: Constructor<CloudBookDataModel>? = null

    override fun fromJson(reader: JsonReader): CloudBookDataModel {
        var isFirstPull: Boolean? = false
        // Starts null, but it is only used after being assigned or when bit 1 tells the defaults
        // constructor to ignore it.
        var books: List<CloudBookModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isFirstPull = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isFirstPull",
                        "is_first_pull", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON "list": null throws instead of giving an empty list, while an empty
                    // array gives an empty list.
                    books = listOfCloudBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "books",
                        "list", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 were both cleared. Example: {"is_first_pull": true} leaves
        // mask0 at 0xfffffffe, so the reflective branch runs and books falls back to emptyList().
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CloudBookDataModel(
                isFirstPull as Boolean,
                books as List<CloudBookModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CloudBookDataModel> =
                this.constructorRef ?: CloudBookDataModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The lookup above uses the erased List::class.java to match the JVM constructor
            // signature; mask0 and the null marker follow the two values.
            return localConstructor.newInstance(
                isFirstPull,
                books,
                mask0,
                null
            )
        }
    }

    /**
     * Writes both keys every time; a null model throws, so nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CloudBookDataModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("is_first_pull")
        booleanAdapter.toJson(writer, value_.isFirstPull)
        writer.name("list")
        listOfCloudBookModelAdapter.toJson(writer, value_.books)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CloudBookDataModel)"
    }
}
