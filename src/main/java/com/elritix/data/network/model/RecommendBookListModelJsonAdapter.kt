/*
 * Decodes and encodes RecommendBookListModel as a JSON object with eight keys, using one shared
 * Int adapter for four properties, one String adapter for two, and separate adapters for the cover
 * and the string list. fromJson clears one mask bit per key it reads and builds the model directly
 * when all eight arrived. Otherwise it goes through the cached default-argument constructor, so
 * absent keys get the data class defaults. toJson writes all eight keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class RecommendBookListModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendBookListModel>() {

    @Volatile
    private var constructorRef: Constructor<RecommendBookListModel>? = null

    /**
     * The index in this list is the branch number in fromJson and also the mask bit that branch
     * clears (index n clears bit 1 shl n).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sd_id",
            "sd_title",
            "sd_book_count",
            "total_pv",
            "source_total_pv",
            "book_cover",
            "subclass_list",
            "sd_type")

    /**
     * Shared by sd_id, sd_book_count, source_total_pv and sd_type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * cover is the only property whose adapter result is not null-checked.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "subclassName")

    override fun fromJson(reader: JsonReader): RecommendBookListModel {
        var id: Int = 0
        var title: String? = null
        var count: Int = 0
        var totalPv: String? = null
        var sourceTotalPv: Int = 0
        var cover: ImageModel? = null
        var subclassName: List<String>? = null
        // The local type starts at 0, but the model default is 1; if sd_type is absent, bit 0x80
        // stays set and the constructor supplies 1, so this 0 never reaches the model.
        var type: Int = 0
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "sd_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "sd_title", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    count = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("count", "sd_book_count", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    totalPv = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalPv", "total_pv", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    sourceTotalPv = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sourceTotalPv", "source_total_pv", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // There is no null check here: an explicit null stores null and still clears
                    // the bit, which gives the same result as the default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    subclassName = listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("subclassName", "subclass_list", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    type = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "sd_type", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared. For example, {"sd_id":5,"sd_title":"x"}
        // leaves the mask at -4, so the constructor path fills count 0, totalPv "0", cover null,
        // an empty subclass list and type 1.
        if (mask0 == -256) {
            return RecommendBookListModel(id = id,
                    title = title as String,
                    count = count,
                    totalPv = totalPv as String,
                    sourceTotalPv = sourceTotalPv,
                    cover = cover,
                    subclassName = subclassName as List<String>,
                    type = type)
        }

        // Missing properties fall back to the model's defaults via the synthetic constructor.
        val localConstructor = this.constructorRef ?: RecommendBookListModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                ImageModel::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow the parameter types looked up above: eight properties, then the
        // mask, then null for the marker. If the data class parameters change, that lookup no
        // longer finds a constructor.
        return localConstructor.newInstance(id, title, count, totalPv, sourceTotalPv, cover, subclassName, type,
                mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: RecommendBookListModel?) {
        // Null input throws; wrap the adapter with nullSafe() to allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sd_id")
        intAdapter.toJson(writer, value.id)
        writer.name("sd_title")
        stringAdapter.toJson(writer, value.title)
        writer.name("sd_book_count")
        intAdapter.toJson(writer, value.count)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("source_total_pv")
        intAdapter.toJson(writer, value.sourceTotalPv)
        writer.name("book_cover")
        // cover may be null here; the value goes through the nullable adapter, unlike the other
        // seven values.
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("subclass_list")
        listOfStringAdapter.toJson(writer, value.subclassName)
        writer.name("sd_type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecommendBookListModel)"
    }
}
