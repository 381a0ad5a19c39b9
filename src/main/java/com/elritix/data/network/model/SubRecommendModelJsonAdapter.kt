/*
 * Converts SubRecommendModel to and from a JSON object with keys "title" and "data", where "data"
 * holds a list of StoreRecommendModel read and written by a nested adapter obtained from Moshi.
 * While reading, a bit mask records which keys appeared. If both appeared, the plain constructor
 * builds the object. If either was missing, it goes through Kotlin's default-argument constructor,
 * which is found by reflection once and then cached. Writing always emits both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

class SubRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<SubRecommendModel>() {

    /**
     * Index order here must match the when branches in fromJson and the mask bits: 0 is title, 1
     * is data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val listOfStoreRecommendModelAdapter: JsonAdapter<List<StoreRecommendModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java), emptySet(), "recommends")

    @Volatile
    private var constructorRef: Constructor<SubRecommendModel>? = null

    override fun fromJson(reader: JsonReader): SubRecommendModel {
        var title: String? = null
        var recommends: List<StoreRecommendModel>? = null
        // Starts with every bit set and each key read clears its bit, so -1 and ~1 and ~2 gives -4
        // once both keys were seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values; a repeated known key
                    // simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    recommends = listOfStoreRecommendModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recommends", "data", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == -4) {
            return SubRecommendModel(title = title as String, recommends = recommends as List<StoreRecommendModel>)
        } else {
            // A set bit in mask0 tells this constructor to use that parameter's default, so the
            // null passed for a missing field is ignored; the lookup result is kept in
            // constructorRef.
            val localConstructor: Constructor<SubRecommendModel> = this.constructorRef ?: SubRecommendModel::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(title, recommends, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SubRecommendModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("data")
        listOfStoreRecommendModelAdapter.toJson(writer, value.recommends)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubRecommendModel)"
}
