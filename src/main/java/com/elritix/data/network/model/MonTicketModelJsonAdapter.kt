/*
 * Converts MonTicketModel to and from a JSON object with the single key month_ticket_number, using
 * the Int adapter that Moshi supplies for the value. While reading, it tracks whether that key
 * appeared. If it did, the model is built with its normal constructor. If not, a defaults
 * constructor found by reflection is used so the class's own default applies. Unknown keys are
 * skipped, and writing always emits the one key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonTicketModelJsonAdapter(moshi: Moshi) : JsonAdapter<MonTicketModel>() {

    @Volatile
    private var constructorRef: Constructor<MonTicketModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("month_ticket_number")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "monthTicketNumber")

    override fun toString(): String = "GeneratedJsonAdapter(MonTicketModel)"

    override fun fromJson(reader: JsonReader): MonTicketModel {
        // Only a placeholder: when the key is absent, the still-set mask bit makes the defaults
        // constructor ignore this value.
        var monthTicketNumber: Int = 0
        // Bit mask of fields that were present in the JSON; cleared bits mean "use the given value"
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    monthTicketNumber = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("monthTicketNumber", "month_ticket_number", reader)
                    // With just one field, assigning -2 is the same as clearing bit 0 of -1.
                    mask0 = -2
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return MonTicketModel(monthTicketNumber)
        }
        // Fall back to the synthetic defaults constructor so missing fields get their default values
        val localConstructor: Constructor<MonTicketModel> = this.constructorRef
            ?: MonTicketModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(monthTicketNumber, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MonTicketModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("month_ticket_number")
            intAdapter.toJson(writer, value.monthTicketNumber)
            writer.endObject()
            return
        }
    }
}
