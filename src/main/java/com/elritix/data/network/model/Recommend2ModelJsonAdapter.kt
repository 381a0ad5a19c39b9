/*
 * Converts Recommend2Model to and from a JSON object with the keys name, data, type, limit_time
 * and pos_id, and hands each value to a Moshi adapter built once per instance. fromJson records in
 * a bitmask which keys appeared. It calls the primary constructor only when all five did;
 * otherwise it uses a default-argument constructor found by reflection and cached. toJson always
 * writes all five keys in the same fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Recommend2ModelJsonAdapter(moshi: Moshi) : JsonAdapter<Recommend2Model>() {
    /**
     * Set on the first decode that lacks a key; volatile so other threads see the cached
     * constructor, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Recommend2Model>? = null

    /**
     * selectName returns the position of the matched key in this list, so this order must match
     * the branch numbers in fromJson.
     */
    private val options = JsonReader.Options.of("name", "data", "type", "limit_time", "pos_id")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "name"
    )

    private val listOfRecommendBookModelAdapter = moshi.adapter<List<RecommendBookModel>>(
        Types.newParameterizedType(
            List::class.java,
            RecommendBookModel::class.java
        ), emptySet(), "data"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "limitTime")

    override fun fromJson(reader: JsonReader): Recommend2Model {
        var name: String? = null
        var data: List<RecommendBookModel>? = null
        // The primitives start at zero only as placeholders; when their key is absent, the bit
        // stays set and the constructor ignores the value passed.
        var type: Int = 0
        var limitTime: Long = 0L
        var postId: Int = 0
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null throws, while an absent key is left
                    // to the defaults.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    data = listOfRecommendBookModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    limitTime =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitTime", "limit_time", reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    postId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postId", "pos_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -32 is -1 with the low five bits cleared, so every key appeared; with only name and type
        // the mask is -1 & ~1 & ~4 = -6, and the reflective path runs.
        if (mask0 == -32) {
            return Recommend2Model(
                name = name as String,
                data = data as List<RecommendBookModel>,
                type = type,
                limitTime = limitTime,
                postId = postId
            )
        }

        // Missing properties fall back to the model's defaults via the synthetic constructor.
        val localConstructor = this.constructorRef ?: Recommend2Model::class.java.getDeclaredConstructor(
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The mask tells the Kotlin default-argument constructor which parameters to replace with
        // defaults (a set bit means use the default), and null fills the marker slot.
        return localConstructor.newInstance(name, data, type, limitTime, postId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Recommend2Model?) {
        // Throws instead of writing a JSON null; callers that need null wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("data")
        listOfRecommendBookModelAdapter.toJson(writer, value.data)

        writer.name("type")
        intAdapter.toJson(writer, value.type)

        writer.name("limit_time")
        longAdapter.toJson(writer, value.limitTime)

        writer.name("pos_id")
        intAdapter.toJson(writer, value.postId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Recommend2Model)"
    }
}
