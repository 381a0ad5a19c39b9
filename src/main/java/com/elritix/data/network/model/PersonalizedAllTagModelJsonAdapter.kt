/*
 * Converts PersonalizedAllTagModel to and from a JSON object through Moshi. fromJson reads
 * show_type, limit_choice, limit_remove and list, and records each key it finds in a bit mask.
 * When all four keys are present it calls the primary constructor. Otherwise it calls a cached,
 * reflectively found defaults constructor, so missing keys take the data class defaults. toJson
 * writes all four keys every time, in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonalizedAllTagModelJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalizedAllTagModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("show_type",
            "limit_choice", "limit_remove", "list")
    /**
     * One Int adapter serves all three integer keys, and a JSON null for any of them is not
     * accepted.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "showType")
    private val listOfAllTagLevel1ModelAdapter: JsonAdapter<List<AllTagLevel1Model>> =
            moshi.adapter<List<AllTagLevel1Model>>(Types.newParameterizedType(List::class.java,
            AllTagLevel1Model::class.java), emptySet(), "tags")

    @Volatile
    private var constructorRef: Constructor<PersonalizedAllTagModel>? = null
    override fun toString(): String =
            "GeneratedJsonAdapter(" + "PersonalizedAllTagModel" + ")"

    override fun fromJson(reader: JsonReader): PersonalizedAllTagModel {
        // These zeros are placeholders: for an absent key, the defaults constructor ignores the
        // value passed and uses the declared default.
        var showType: Int = 0
        var limitChoice: Int = 0
        var limitRemove: Int = 0
        var tags: List<AllTagLevel1Model>? = null
        // Bits 1, 2, 4 and 8 track show_type, limit_choice, limit_remove and list, and each bit is
        // cleared only after a non-null read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    showType = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("showType", "show_type", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    limitChoice = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("limitChoice", "limit_choice", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    limitRemove = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("limitRemove", "limit_remove", reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    tags = listOfAllTagLevel1ModelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("tags", "list", reader)
                    mask = mask and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four bits were cleared. For input holding only show_type 1, the
        // mask is 0xfffffffe, so the else branch yields showType 1, limitChoice 20, limitRemove 50
        // and an empty tags list.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PersonalizedAllTagModel(
                showType,
                limitChoice,
                limitRemove,
                tags!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<PersonalizedAllTagModel>? = constructorRef
            // The lookup lists the four field types, then the Int mask and the constructor marker.
            // This must match the parameter order of PersonalizedAllTagModel, or
            // getDeclaredConstructor throws.
            if (localConstructor == null) {
                localConstructor = PersonalizedAllTagModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter; tags can be null here only when its
            // bit is still set.
            return localConstructor!!.newInstance(
                showType,
                limitChoice,
                limitRemove,
                tags,
                mask,
                null);
        }
    }

    override fun toJson(writer: JsonWriter, value: PersonalizedAllTagModel?) {
        // Writing a null model is refused; wrap the adapter with nullSafe to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show_type")
        intAdapter.toJson(writer, value.showType)
        writer.name("limit_choice")
        intAdapter.toJson(writer, value.limitChoice)
        writer.name("limit_remove")
        intAdapter.toJson(writer, value.limitRemove)
        writer.name("list")
        listOfAllTagLevel1ModelAdapter.toJson(writer, value.tags)
        writer.endObject()
    }
}
