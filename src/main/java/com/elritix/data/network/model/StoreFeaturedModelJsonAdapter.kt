/*
 * Converts StoreFeaturedModel to and from JSON with Moshi. The init block resolves one adapter per
 * property type, reused in both directions, and a fixed key table whose order gives the indices
 * fromJson switches on. fromJson reads each key into a local and records in a bitmask which keys
 * appeared. It then builds the object directly, or through a cached reflective default-argument
 * constructor when any key was missing. toJson writes the eight keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreFeaturedModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreFeaturedModel>() {
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val intAdapter: JsonAdapter<Int>
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>>
    private val listOfBannerModelAdapter: JsonAdapter<List<BannerModel>>

    // Cached synthetic constructor that applies the defaults of properties missing from the JSON
    @Volatile
    private var constructorRef: Constructor<StoreFeaturedModel>? = null

    init {
        // The order here must match the when branches in fromJson, where index 0 is name and 7 is
        // pos_id, so adding or reordering a key means changing both.
        val jsonName = arrayOf("name", "action_name", "type", "title", "action", "books", "banners",
                "pos_id")

        options = JsonReader.Options.of(*jsonName)
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "name")
        intAdapter = moshi.adapter(Int::class.java, emptySet(), "type")
        listOfBookModelAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(), "books")
        listOfBannerModelAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, BannerModel::class.java), emptySet(), "banners")
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoreFeaturedModel)"

    /**
     * An explicit JSON null for any key throws via Util.unexpectedNull instead of using the
     * default; only an absent key keeps the default.
     */
    override fun fromJson(reader: JsonReader): StoreFeaturedModel {
        var name: String? = null
        var actionName: String? = null
        // The initial 0 is never used when the key is absent, because the set mask bit makes the
        // constructor take the declared default instead.
        var type: Int? = 0
        var title: String? = null
        var action: String? = null
        var books: List<BookModel>? = null
        var banners: List<BannerModel>? = null
        var posId: Int? = 0
        // A set bit marks a property that was not read and keeps its default value
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    // Each branch clears its own bit, 0x1 through 0x80 for indices 0 to 7; a
                    // repeated key just overwrites the local.
                    mask1 = mask1 and 0x1.inv()
                }
                1 -> {
                    actionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "actionName", "action_name", reader)
                    mask1 = mask1 and 0x2.inv()
                }
                2 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                    mask1 = mask1 and 0x4.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask1 = mask1 and 0x8.inv()
                }
                4 -> {
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                            "action", reader)
                    mask1 = mask1 and 0x10.inv()
                }
                5 -> {
                    books = listOfBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "books", "books", reader)
                    mask1 = mask1 and 0x20.inv()
                }
                6 -> {
                    banners = listOfBannerModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "banners", "banners", reader)
                    mask1 = mask1 and 0x40.inv()
                }
                7 -> {
                    posId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posId",
                            "pos_id", reader)
                    mask1 = mask1 and 0x80.inv()
                }
                -1 -> {
                    // selectName returns -1 for a key outside the table without consuming it, so
                    // the name and then its value are skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reading all eight keys clears the low eight bits, leaving 0xffffff00; every local then
        // holds a non-null value and the casts succeed.
        return if (mask1 == 0xffffff00.toInt()) {
            StoreFeaturedModel(
                    name = name as String,
                    actionName = actionName as String, type = type as Int,
                    title = title as String,
                    action = action as String,
                    books = books as List<BookModel>, banners = banners as List<BannerModel>,
                    posId = posId as Int)
        } else {
            // The parameters are the eight property types, then an Int mask and the marker,
            // matching Kotlin's default-argument constructor; the lookup result is kept in
            // constructorRef.
            val localConstructor: Constructor<StoreFeaturedModel> = this.constructorRef
                    ?: StoreFeaturedModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: if only name and books arrive, bits 0 and 5 are cleared, so the passed name
            // and books are used and the other six take their declared defaults.
            localConstructor.newInstance(name, actionName, type, title, action, books, banners, posId, mask1, /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StoreFeaturedModel?) {
        // A null model is rejected rather than written as JSON null.
        if (value_ == null) throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("action_name")
        stringAdapter.toJson(writer, value_.actionName)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value_.books)
        writer.name("banners")
        listOfBannerModelAdapter.toJson(writer, value_.banners)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.endObject()
    }
}
