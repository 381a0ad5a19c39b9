/*
 * Converts RewardRecommendModel to and from a JSON object whose only recognised key is list, an
 * array of BookModel objects. fromJson skips every other key and decodes list with an adapter
 * obtained for a List<BookModel> type. A single mask bit then chooses between the direct
 * constructor and the reflective defaults constructor cached in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewardRecommendModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RewardRecommendModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "list",
    )

    /**
     * MutableList maps to java.util.List here, so the adapter is requested for List<BookModel> and
     * decodes each element with the adapter Moshi holds for BookModel.
     */
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(
            MutableList::class.java,
            BookModel::class.java
        ),
        emptySet(), "list",
    )

    @Volatile
    private var constructorRef: Constructor<RewardRecommendModel>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RewardRecommendModel").append(')')
    }

    override fun fromJson(reader: JsonReader): RewardRecommendModel {
        var list: List<BookModel>? = null
        // Only bit 0x1 matters here: reading list clears it, giving 0xfffffffe, while a body
        // without list leaves mask at -1.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    list = listOfBookModelAdapter.fromJson(reader)
                    if (list == null) {
                        throw Util.unexpectedNull("list", "list", reader)
                    }
                    mask = mask and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // The list was present, so the primary constructor can be used directly.
        if (mask == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return RewardRecommendModel(
                list = list as List<BookModel>,
            )
        } else {
            // A missing list falls back to its default through the synthetic constructor.
            val localConstructor =
                this.constructorRef ?: RewardRecommendModel::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // When list is missing it is still null, and the set bit 0x1 in mask tells the
            // constructor to use the declared default for list instead.
            return localConstructor.newInstance(
                list, mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RewardRecommendModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfBookModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
