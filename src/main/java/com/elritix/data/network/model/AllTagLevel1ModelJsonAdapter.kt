/*
 * Converts AllTagLevel1Model to and from a JSON object with a string name and a children array of
 * AllTagLevel2Model, each handled by an adapter from Moshi. fromJson marks each key read in a
 * mask; with both present it calls the constructor directly, otherwise a reflective constructor
 * cached in constructorRef fills in the defaults. Nested children go through the list adapter,
 * which relies on the adapter Moshi provides for AllTagLevel2Model. toJson always writes name and
 * then children.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

class AllTagLevel1ModelJsonAdapter(moshi: Moshi) : JsonAdapter<AllTagLevel1Model>() {

    /**
     * Case numbers in fromJson follow this order: 0 for name, 1 for children.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "children")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    /**
     * MutableList and List both refer to java.util.List at runtime, so this adapter serves the
     * List-typed property.
     */
    private val listOfAllTagLevel2ModelAdapter: JsonAdapter<List<AllTagLevel2Model>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, AllTagLevel2Model::class.java),
            emptySet(),
            "children"
        )

    /**
     * Resolved on the first object missing a key and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<AllTagLevel1Model>? = null

    override fun fromJson(reader: JsonReader): AllTagLevel1Model {


        var name: String? = null
        var children: List<AllTagLevel2Model>? = null

        // Starts at -1 with all bits set; name clears bit 1 and children clears bit 2.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unmatched names stay in the reader after selectName, so they are skipped
                    // explicitly along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                    mask = mask and (1.inv())
                }
                1 -> {
                    // A null children array throws rather than defaulting; a later duplicate key
                    // replaces the earlier list.
                    children = listOfAllTagLevel2ModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "children", "children", reader
                    )
                    mask = mask and (2.inv())
                }
            }
        }
        reader.endObject()
        // Example: {"name":"a"} yields mask -2, not -4, so children is passed as null with bit 2
        // set and the constructor uses its default.
        @Suppress("UNCHECKED_CAST")
        return if (mask == -4) {
            AllTagLevel1Model(
                name = name!!,
                children = children!!
            )
        } else {
            // Some fields were absent: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<AllTagLevel1Model>? = constructorRef
            if (localConstructor == null) {
                // The types must line up with the model's parameters: String, List, then the int
                // mask and the marker.
                constructorRef = AllTagLevel1Model::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            }
            constructorRef!!.newInstance(
                name,
                children,
                mask,
                null
            )
        }

    }

    override fun toJson(writer: JsonWriter, value: AllTagLevel1Model?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in a fixed order whatever order they were read in.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("children")
        listOfAllTagLevel2ModelAdapter.toJson(writer, value.children)
        writer.endObject()

    }

    override fun toString(): String = "GeneratedJsonAdapter(AllTagLevel1Model)"


}
