/*
 * Parses an error body into ErrorModel by hand. The reader walks the object key by key, matches
 * code and message through a prebuilt options table, and skips anything else. A key missing from
 * the body keeps ErrorModel's own default. Writing always emits both keys, code first.
 */
package com.elritix.data.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Reads and writes ErrorModel under "code" and "message"; other keys are skipped. */
class ErrorModelJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorModel>() {
    /**
     * selectName returns 0 for code and 1 for message in this order, so the branches in fromJson
     * must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): ErrorModel {
        // The fallbacks come from a fresh ErrorModel, so the defaults live in one place: an empty
        // body {} gives code -2 and an empty message.
        val defaults = ErrorModel()
        var code = defaults.code
        var message = defaults.message
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null throws instead of keeping the default: {"code":
                // null} fails, while a missing code stays -2.
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                else -> {
                    // An unknown key has to be skipped together with its value; otherwise the next
                    // hasNext would treat that value as a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorModel(code, message)
    }

    override fun toJson(writer: JsonWriter, value: ErrorModel?) {
        // A null value can't be written here; the message says to wrap the adapter in nullSafe.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ErrorModel)"
}
