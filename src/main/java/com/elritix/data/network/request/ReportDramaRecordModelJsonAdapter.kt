/*
 * Converts ReportDramaRecordModel to and from JSON with Moshi, pairing dj_id, read_progress_ep,
 * read_progress_second and section_id with id, esp, second and sectionId. fromJson reads keys in
 * any order and clears one mask bit for each key it sees. The final mask picks either the plain
 * constructor or a reflective one that lets the model supply defaults for absent keys. toJson
 * writes all four keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
class ReportDramaRecordModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReportDramaRecordModel>() {

    /**
     * Key order fixes the indices that selectName returns, so the when branches below must follow
     * the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("dj_id", "read_progress_ep", "read_progress_second", "section_id")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "esp")

    /**
     * Filled on the first object that lacks a key. If two threads race, the same lookup simply
     * runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<ReportDramaRecordModel>? = null

    override fun fromJson(reader: JsonReader): ReportDramaRecordModel? {
        var id: Long? = 0L
        var esp: Int? = 0
        var second: Int? = 0
        var sectionId: Int? = 0
        // All bits start set, and each key read clears one: dj_id clears bit 0, up to section_id
        // clearing bit 3. The zero starting values are passed for absent keys, but the model's
        // defaults replace them.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        // A key present with JSON null fails here. An absent key instead falls
                        // back to the model's default.
                        throw Util.unexpectedNull("id", "dj_id", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    esp = intAdapter.fromJson(reader)
                    if (esp == null) {
                        throw Util.unexpectedNull("esp", "read_progress_ep", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    second = intAdapter.fromJson(reader)
                    if (second == null) {
                        throw Util.unexpectedNull("second", "read_progress_second", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    sectionId = intAdapter.fromJson(reader)
                    if (sectionId == null) {
                        throw Util.unexpectedNull("sectionId", "section_id", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffff0.toInt()) {
            return ReportDramaRecordModel(
                id!!,
                esp!!,
                second!!,
                sectionId!!
            )
        } else {
            // The constructor taking the four values, an Int mask and the marker type applies the
            // model's default for each parameter whose bit is still set. Example: reading only
            // dj_id and section_id leaves 0xfffffff6, so esp and second use defaults.
            val localConstructor = constructorRef ?: ReportDramaRecordModel::class.java.getDeclaredConstructor(
                Long::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            return localConstructor.newInstance(id, esp, second, sectionId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReportDramaRecordModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dj_id")
        longAdapter.toJson(writer, value_.id)
        writer.name("read_progress_ep")
        intAdapter.toJson(writer, value_.esp)
        writer.name("read_progress_second")
        intAdapter.toJson(writer, value_.second)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.endObject()
    }

    override fun toString(): String {
        // 44 is the exact length: a 21-character prefix, the 22-character model name and the
        // closing parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("ReportDramaRecordModel").append(')') }
    }
}
