/*
 * Maps BookShelfSyncListModel to and from a JSON object with the keys full_sync, push_only, mode,
 * list and section, each value going through an adapter taken from the Moshi given to the
 * constructor. fromJson accepts keys in any order and validates only after the object closes;
 * toJson writes all five keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Adapter for BookShelfSyncListModel. The list entries are written by the Moshi's
 * ShelfSyncItem adapter; section is the only optional key and is written as null when unset.
 */
class BookShelfSyncListModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookShelfSyncListModel>() {

    /**
     * Key order fixes the indexes matched in fromJson: 0 is full_sync through 4 for section.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("full_sync", "push_only", "mode", "list", "section")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "fullSync")

    /**
     * Serves both push_only and mode.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "pushOnly")

    private val listOfShelfSyncItemAdapter: JsonAdapter<List<ShelfSyncItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ShelfSyncItem::class.java), emptySet(), "list")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "section")

    /**
     * A required key holding JSON null fails at once with unexpectedNull; a required key never
     * seen fails after endObject with missingProperty. For
     * {"full_sync":true,"push_only":0,"mode":1,"list":[]} the model gets section null.
     */
    override fun fromJson(reader: JsonReader): BookShelfSyncListModel? {
        var fullSync: Boolean? = null
        var pushOnly: Int? = null
        var mode: Int? = null
        var list: List<ShelfSyncItem>? = null
        var section: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fullSync = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullSync", "full_sync", reader)
                1 -> pushOnly = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushOnly", "push_only", reader)
                2 -> mode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode", reader)
                3 -> list = listOfShelfSyncItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                4 -> section = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys lose both name and value, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value, since every match overwrites the variable.
        return BookShelfSyncListModel(
            fullSync ?: throw Util.missingProperty("fullSync", "full_sync", reader),
            pushOnly ?: throw Util.missingProperty("pushOnly", "push_only", reader),
            mode ?: throw Util.missingProperty("mode", "mode", reader),
            list ?: throw Util.missingProperty("list", "list", reader),
            section
        )
    }

    /**
     * A null model throws; nullSafe() is needed for nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: BookShelfSyncListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("full_sync")
        booleanAdapter.toJson(writer, value_.fullSync)
        writer.name("push_only")
        intAdapter.toJson(writer, value_.pushOnly)
        writer.name("mode")
        intAdapter.toJson(writer, value_.mode)
        writer.name("list")
        listOfShelfSyncItemAdapter.toJson(writer, value_.list)
        // With a null section, whether the key reaches the output depends on the writer's
        // serializeNulls setting; by default Moshi drops it.
        writer.name("section")
        nullableStringAdapter.toJson(writer, value_.section)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookShelfSyncListModel)"
}
