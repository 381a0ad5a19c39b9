/*
 * Converts PersonalizedFilterBookModel to and from a JSON object holding last_book_id and
 * book_list. fromJson accepts the keys in any order, reads them through an int adapter and a
 * List<PersonalizedBookItemModel> adapter, and marks each key it sees in a bit mask. If both keys
 * appeared the primary constructor is used. Otherwise the mask goes to the default-argument
 * constructor, so a missing id becomes 0 and a missing list becomes empty. toJson writes both keys
 * every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

class PersonalizedFilterBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalizedFilterBookModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("last_book_id", "book_list")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "lastBookId")
    /**
     * Types.newParameterizedType keeps the element type, so Moshi builds a list adapter that
     * parses each element as a PersonalizedBookItemModel.
     */
    private val listOfPersonalizedBookItemModelAdapter: JsonAdapter<List<PersonalizedBookItemModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, PersonalizedBookItemModel::class.java), emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<PersonalizedFilterBookModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PersonalizedFilterBookModel)"
    }

    override fun fromJson(reader: JsonReader): PersonalizedFilterBookModel {

        var lastBookId: Int = 0
        var list: List<PersonalizedBookItemModel>? = null

        reader.beginObject()

        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 ->  {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lastBookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastBookId", "last_book_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    list = listOfPersonalizedBookItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "book_list", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }

        reader.endObject()

        // Both bits cleared gives 0xfffffffc. For example, {"book_list":[]} clears only bit 1 and
        // leaves 0xfffffffe. The reflective path then passes lastBookId 0 with bit 0 set, and the
        // constructor supplies its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return PersonalizedFilterBookModel(
                lastBookId = lastBookId,
                list = list as List<PersonalizedBookItemModel>,
            )
        }

        // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
        val localConstructor = constructorRef ?: PersonalizedFilterBookModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // The trailing null fills the DefaultConstructorMarker parameter, and only that
        // parameter's type is needed to match the constructor.
        return localConstructor.newInstance(
            lastBookId,
            list,
            mask0,
            null,
        )
    }


    override fun toJson(writer: JsonWriter, value: PersonalizedFilterBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("last_book_id")
        intAdapter.toJson(writer, value.lastBookId)
        writer.name("book_list")
        listOfPersonalizedBookItemModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
