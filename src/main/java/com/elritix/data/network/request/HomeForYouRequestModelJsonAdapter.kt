/*
 * Converts HomeForYouRequestModel to and from JSON with the int keys section and page and the int
 * array remove_bids. One intAdapter reads and writes both ints, and listOfIntAdapter handles the
 * array. fromJson loops over the keys in any order, ignores unknown ones and builds the model only
 * once all three have been seen. toJson emits them in the order section, page, remove_bids.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
class HomeForYouRequestModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<HomeForYouRequestModel>() {

    /**
     * selectName returns the position in this list, so 0 is section, 1 is page and 2 is
     * remove_bids.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("section", "page", "remove_bids")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "section")

    /**
     * The element type is the boxed Integer class because list elements are objects; the primitive
     * int class used for intAdapter would not fit here.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "ids")

    override fun fromJson(reader: JsonReader): HomeForYouRequestModel? {
        var section: Int? = null
        var page: Int? = null
        var ids: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // section and page share intAdapter, so both reject JSON null in the same way.
                0 -> section = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("section", "section", reader)
                1 -> page = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("page", "page", reader)
                // The array value goes to ids; an explicit null throws, while an empty array
                // becomes an empty list.
                2 -> ids = listOfIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ids", "remove_bids", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws with its Kotlin and JSON names, for example ids and remove_bids.
        return HomeForYouRequestModel(section
                ?: throw Util.missingProperty("section", "section", reader),
                page ?: throw Util.missingProperty("page", "page", reader),
                ids ?: throw Util.missingProperty("ids", "remove_bids", reader))
    }

    /**
     * No key is omitted: all three are always written, with ids written as an array.
     */
    override fun toJson(writer: JsonWriter, value: HomeForYouRequestModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("section")
        intAdapter.toJson(writer, value.section)
        writer.name("page")
        intAdapter.toJson(writer, value.page)
        writer.name("remove_bids")
        listOfIntAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HomeForYouRequestModel)"
}
