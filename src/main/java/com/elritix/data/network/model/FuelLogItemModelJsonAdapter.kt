/*
 * Converts FuelLogItemModel to and from JSON with Moshi, using the keys dateline, premium and
 * status. Each key found is decoded by an Int or String adapter and clears its bit in a mask. The
 * mask then selects either the plain constructor or a cached reflected constructor that applies
 * defaults to absent properties. Writing emits all three keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FuelLogItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<FuelLogItemModel>() {

    @Volatile
    private var constructorRef: Constructor<FuelLogItemModel>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("dateline", "premium", "status")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "date")
    /**
     * Used for the status field; a JSON null there throws rather than becoming an empty string.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun toString(): String =
        "GeneratedJsonAdapter(FuelLogItemModel)"

    override fun fromJson(reader: JsonReader): FuelLogItemModel {
        var date = 0
        var premium = 0
        // Starts null rather than empty, so the mask alone decides whether the default applies.
        var status: String? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and its bit is already clear.
                    date = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("date", "dateline", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("premium", "premium", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    status = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // Three bits cleared gives -8; only then is status known to be set, which lets the cast
        // below succeed.
        if (mask == -8) {
            return FuelLogItemModel(date, premium, status as String)
        }
        // Some properties were absent: the synthetic constructor fills in their defaults.
        val localConstructor: Constructor<FuelLogItemModel> = this.constructorRef
            ?: FuelLogItemModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: an object holding only status gives mask -5, with bits 0 and 1 set, so date and
        // premium default to 0 and the status that was read is kept.
        return localConstructor.newInstance(date, premium, status, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: FuelLogItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateline")
        intAdapter.toJson(writer, value.date)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
