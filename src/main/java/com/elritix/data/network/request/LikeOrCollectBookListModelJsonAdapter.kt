/*
 * Converts LikeOrCollectBookListModel to and from a JSON object of three ints: section, sd_id and
 * interact_opt. fromJson reads each key with the shared intAdapter, skips keys it does not know
 * and requires all three before building the model. toJson writes the model's section, id and opt
 * back under those JSON names.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class LikeOrCollectBookListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<LikeOrCollectBookListModel>() {

    /**
     * The positions here match the when branches: 0 is section, 1 is sd_id and 2 is interact_opt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section", "sd_id", "interact_opt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "section")

    override fun fromJson(reader: JsonReader): LikeOrCollectBookListModel? {
        var section: Int? = null
        var sdId: Int? = null
        var interactOpt: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> section = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section", reader)
                // Error reports use the Kotlin property names id and opt rather than the local
                // names sdId and interactOpt.
                1 -> sdId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "sd_id", reader)
                2 -> interactOpt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opt", "interact_opt", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor arguments are positional, so they must stay in the order section, id,
        // opt.
        return LikeOrCollectBookListModel(section
                ?: throw Util.missingProperty("section", "section", reader),
                sdId ?: throw Util.missingProperty("id", "sd_id", reader),
                interactOpt
                        ?: throw Util.missingProperty("opt", "interact_opt", reader))
    }

    /**
     * The model's id and opt are written under sd_id and interact_opt, the same names fromJson
     * reads.
     */
    override fun toJson(writer: JsonWriter, value: LikeOrCollectBookListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        intAdapter.toJson(writer, value.section)
        writer.name("sd_id")
        intAdapter.toJson(writer, value.id)
        writer.name("interact_opt")
        intAdapter.toJson(writer, value.opt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LikeOrCollectBookListModel)"
}
