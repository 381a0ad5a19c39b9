/*
 * Reads and writes PreferModel as a JSON object keyed class_id, class_name and is_checked through
 * Moshi. fromJson sends each key by its index in options to the int or string adapter and clears
 * that key's bit in mask0. With all three keys present it builds the model directly. Otherwise the
 * default-argument constructor fills in the missing ones; it is found once by reflection and
 * cached in constructorRef. toJson rejects a null value and writes all three keys.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Adapter for [PreferModel].
 */
public class PreferModelJsonAdapter(moshi: Moshi) : JsonAdapter<PreferModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("class_id", "class_name",
            "is_checked")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "classId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "className")

    public override fun fromJson(reader: JsonReader): PreferModel {
        // These are placeholders only, since mask0 records which keys were actually read.
        var classId = 0
        var className: String? = null
        var isChecked = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null value throws; defaults apply only to absent keys.
                    classId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classId", "class_id",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("className",
                            "class_name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isChecked = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isChecked",
                            "is_checked", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are clear. For example, JSON with only class_name leaves
        // mask0 at 0xfffffffd, so classId and isChecked get their default 0 through the else
        // branch.
        return if (mask0 == 0xfffffff8.toInt()) {
            PreferModel(
                classId = classId,
                className = className!!,
                isChecked = isChecked
            )
        } else {
            val localConstructor: Constructor<PreferModel> = this.constructorRef ?:
                    PreferModel::class.java.getDeclaredConstructor(Integer.TYPE, String::class.java, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(classId, className, isChecked, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: PreferModel?) {
        // Null cannot be written by this adapter; callers who need null output must use the
        // nullSafe wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }
        writer.beginObject()
        writer.name("class_id")
        intAdapter.toJson(writer, value.classId)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("is_checked")
        intAdapter.toJson(writer, value.isChecked)
        writer.endObject()
    }

    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PreferModel").append(')') }

    @Volatile
    private var constructorRef: Constructor<PreferModel>? = null
}
