/*
 * Converts BookListInfoModel to and from a JSON object with six keys, reusing one Int adapter for
 * the four numeric properties and one String adapter for the two text properties. fromJson matches
 * each key by its index in options, stores the value in a local and clears the matching bit of a
 * mask, skipping unknown keys. After the object ends, the mask selects either the full constructor
 * or the default-argument constructor, which is cached after its first lookup. toJson always
 * writes all six keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
class BookListInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookListInfoModel>() {

    /**
     * The order here fixes the indices 0 to 5 used by the when branches and the bit each branch
     * clears.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("sd_id", "sd_type", "sd_title", "sd_desc", "collect_num", "like_num")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<BookListInfoModel>? = null

    override fun fromJson(reader: JsonReader): BookListInfoModel {
        // These initial values are placeholders; any property whose key is missing gets the
        // model's default through the mask, so type ends up 1, not 0.
        var id: Int? = 0
        var type: Int? = 0
        var title: String? = null
        var content: String? = null
        var collectNum: Int? = 0
        var likeNum: Int? = 0
        // Bit n stays set while the key at options index n is unread; reading all six clears bits
        // 0 to 5, leaving 0xffffffc0, which is -64.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "sd_id", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "sd_type", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null for either string key throws rather than falling back to the
                    // empty-string default.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "sd_title", reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content", "sd_desc", reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    collectNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "collectNum", "collect_num", reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    likeNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "likeNum", "like_num", reader
                    )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if only sd_id and sd_title arrive, the mask is -1 with bits 0 and 2 cleared,
        // 0xfffffffa or -6, so the synthetic constructor is used and type, content, collectNum and
        // likeNum take their defaults.
        return if (mask0 == -64) BookListInfoModel(
            id as Int,
            type as Int,
            title as String,
            content as String,
            collectNum as Int,
            likeNum as Int
        ) else {
            // Properties that were not read take their defaults through the synthetic constructor
            val localConstructor: Constructor<BookListInfoModel> = this.constructorRef
                    ?: BookListInfoModel::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            localConstructor.newInstance(
                    id, type, title, content, collectNum, likeNum, mask0, null
            )
        }
    }

    /**
     * A null value throws; callers needing null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BookListInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sd_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("sd_type")
        intAdapter.toJson(writer, value_.type)
        writer.name("sd_title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sd_desc")
        stringAdapter.toJson(writer, value_.content)
        writer.name("collect_num")
        intAdapter.toJson(writer, value_.collectNum)
        writer.name("like_num")
        intAdapter.toJson(writer, value_.likeNum)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "BookListInfoModel" + ")"
    }
}
