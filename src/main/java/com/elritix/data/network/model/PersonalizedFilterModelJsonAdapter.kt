/*
 * Unwraps a JSON object whose data key holds a PersonalizedFilterBookModel, hands that nested
 * object to the adapter Moshi supplies for it, and writes the same shape back. Extra keys are
 * skipped, and an explicit null for data is rejected. When data is missing, parsing falls back to
 * a reflective default-argument constructor, which is found once and kept in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonalizedFilterModelJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalizedFilterModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val personalizedFilterBookModelAdapter: JsonAdapter<PersonalizedFilterBookModel> = moshi.adapter(PersonalizedFilterBookModel::class.java, emptySet(), "data")

    /**
     * Volatile so that a constructor stored by one thread is visible to the others. A race only
     * means the lookup may run more than once.
     */
    @Volatile
    private var constructorRef: Constructor<PersonalizedFilterModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PersonalizedFilterModel)"
    }

    override fun fromJson(reader: JsonReader): PersonalizedFilterModel {

        var data_: PersonalizedFilterBookModel? = null

        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data_ = personalizedFilterBookModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data_","data", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Only a read of data clears bit 0 and yields 0xfffffffe. For {} the mask stays -1, and
        // the reflective constructor receives null with the default bit set.
        if (mask0 == 0xfffffffe.toInt()) {
            return PersonalizedFilterModel(
                    data_ as PersonalizedFilterBookModel
            )
        }

        // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
        val localConstructor = constructorRef ?: PersonalizedFilterModel::class.java.getDeclaredConstructor(
                PersonalizedFilterBookModel::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        return localConstructor.newInstance(
            data_,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PersonalizedFilterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        personalizedFilterBookModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
