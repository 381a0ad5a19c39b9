/*
 * Converts UserWelfareListModel to and from JSON with Moshi for its single list property. fromJson
 * reads the list, skips any other key and notes in a one-bit mask whether list appeared. toJson
 * writes the list back under the same key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserWelfareListModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UserWelfareListModel>() {
    private val options: JsonReader.Options
    private val listOfUserWelfareModelAdapter: JsonAdapter<List<UserWelfareModel>>

    // Cached synthetic constructor that applies the default list when it is missing from the JSON
    @Volatile
    private var constructorRef: Constructor<UserWelfareListModel>? = null

    init {
        val jsonName = arrayOf("list")

        options = JsonReader.Options.of(*jsonName)
        listOfUserWelfareModelAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, UserWelfareModel::class.java), emptySet(), "list")
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserWelfareListModel)"

    /**
     * An explicit JSON null for list throws; only a missing key falls back to the empty default.
     */
    override fun fromJson(reader: JsonReader): UserWelfareListModel {
        var list: List<UserWelfareModel>? = null
        // A set bit marks a property that was not read and keeps its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listOfUserWelfareModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "list", "list", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: reading list clears bit 0, turning -1 into 0xfffffffe and taking the direct
        // constructor; with no list key the mask stays -1 and the reflective path supplies
        // listOf().
        return if (mask0 == 0xfffffffe.toInt()) {
            UserWelfareListModel(list = list as List<UserWelfareModel>)
        } else {
            // The arguments are the list, the Int mask and the marker, matching Kotlin's
            // default-argument constructor, found once and then reused.
            val localConstructor: Constructor<UserWelfareListModel> = this.constructorRef
                    ?: UserWelfareListModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(list, mask0, /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserWelfareListModel?) {
        // A null model throws instead of being written.
        if (value_ == null) throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("list")
        listOfUserWelfareModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
