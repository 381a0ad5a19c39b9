/*
 * Converts the personalized tag-and-class list between a JSON object and
 * PersonalTagAndClassListModel through Moshi. fromJson reads the keys choice_list, remove_list and
 * class_list with the two list adapters. It clears one bit of a mask for each key it reads. It
 * then builds the model through the plain constructor, or through a reflectively found defaults
 * constructor that fills any absent keys. toJson writes all three keys every time, in a fixed
 * order, and the cached constructor is the only state kept between calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonalTagAndClassListModelJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalTagAndClassListModel>() {
    /**
     * The option order fixes the indexes that selectName returns: 0 for choice_list, 1 for
     * remove_list and 2 for class_list, and the when branches below must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("choice_list", "remove_list",
            "class_list")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "choiceTagList")
    private val listOfPersonalizedClassModelAdapter: JsonAdapter<List<PersonalizedClassModel>> =
            moshi.adapter<List<PersonalizedClassModel>>(Types.newParameterizedType(List::class.java,
            PersonalizedClassModel::class.java), emptySet(), "bookClassList")

    /**
     * Caches the defaults constructor after the first lookup; concurrent first calls may each look
     * it up, and the later write just replaces an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<PersonalTagAndClassListModel>? = null
    override fun toString(): String =
            "GeneratedJsonAdapter(" + "PersonalTagAndClassListModel" + ")"

    override fun fromJson(reader: JsonReader): PersonalTagAndClassListModel {
        var choiceTagList: List<String>? = null
        var removeTagList: List<String>? = null
        var bookClassList: List<PersonalizedClassModel>? = null
        // Bits 1, 2 and 4 stand for the three keys and are cleared as each one is read non-null; a
        // repeated key overwrites the earlier list and leaves its bit cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    choiceTagList = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("choiceTagList", "choice_list", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    removeTagList = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("removeTagList", "remove_list", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    bookClassList = listOfPersonalizedClassModelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("bookClassList", "class_list", reader)
                    mask = mask and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when all three low bits are cleared, so every list was read non-null. With
        // only choice_list and class_list present, the mask ends as 0xfffffffa and bit 2 stays
        // set, so the else branch passes null for remove_list and the constructor applies that
        // parameter's default.
        if (mask == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PersonalTagAndClassListModel(
                choiceTagList!!,
                removeTagList!!,
                bookClassList!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<PersonalTagAndClassListModel>? = constructorRef
            if (localConstructor == null) {
                localConstructor = PersonalTagAndClassListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor!!.newInstance(
                choiceTagList,
                removeTagList,
                bookClassList,
                mask,
                null);
        }
    }

    override fun toJson(writer: JsonWriter, value: PersonalTagAndClassListModel?) {
        // A null model is refused here rather than written as JSON null; callers that need JSON
        // null use the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("choice_list")
        listOfStringAdapter.toJson(writer, value.choiceTagList)
        writer.name("remove_list")
        listOfStringAdapter.toJson(writer, value.removeTagList)
        writer.name("class_list")
        listOfPersonalizedClassModelAdapter.toJson(writer, value.bookClassList)
        writer.endObject()
    }
}
