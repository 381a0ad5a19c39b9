/*
 * Reads and writes CheckerModel as a one-key JSON object holding exists. fromJson clears bit 0 of
 * mask0 when exists is present and then builds the model directly. When the key is absent, it
 * calls the Kotlin defaults constructor with the bit still set, so the class's own default
 * applies.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class CheckerModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckerModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("exists")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "exists"
    )

    @Volatile
    private var constructorRef: Constructor<CheckerModel>? = null

    override fun fromJson(reader: JsonReader): CheckerModel {
        var exists: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for exists throws rather than taking the default, and a repeated
                    // key keeps the last value.
                    exists = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "exists",
                        "exists", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means exactly bit 0 was cleared. Example: {} or {"other":1} leaves mask0 at
        // -1, so construction goes through the reflective branch.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CheckerModel(
                exists as Boolean
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CheckerModel> =
                this.constructorRef ?: CheckerModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // A mask0 of -1 marks exists as defaulted; the null is the DefaultConstructorMarker
            // argument.
            return localConstructor.newInstance(
                exists,
                mask0,
                null
            )
        }
    }

    /**
     * Always writes the exists key; a null model throws, so a caller that needs JSON null must
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CheckerModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("exists")
        booleanAdapter.toJson(writer, value_.exists)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CheckerModel)"
    }
}
