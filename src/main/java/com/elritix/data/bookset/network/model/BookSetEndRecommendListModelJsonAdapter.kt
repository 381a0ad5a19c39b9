/*
 * Converts BookSetEndRecommendListModel to and from a JSON object with Moshi. The list goes
 * through a parameterized List adapter and pos_id through the primitive int adapter. fromJson
 * clears one mask bit per recognised key. If both keys were present it calls the primary
 * constructor; otherwise it calls the cached Kotlin defaults constructor, which fills in the
 * missing fields. toJson always writes both keys.
 */
package com.elritix.data.bookset.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookSetEndRecommendListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookSetEndRecommendListModel>() {

    /**
     * Volatile so a constructor found on one thread is seen by others; concurrent first calls may
     * each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<BookSetEndRecommendListModel>? = null

    /**
     * selectName returns each key's index here, 0 for list and 1 for pos_id, which the when
     * branches depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "pos_id")

    private val listOfBookSetOtherBookModelAdapter: JsonAdapter<List<BookSetOtherBookModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BookSetOtherBookModel::class.java
            ), emptySet(), "list"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "posId"
    )

    override fun fromJson(reader: JsonReader): BookSetEndRecommendListModel {
        var list: List<BookSetOtherBookModel>? = null
        // This is a placeholder: if pos_id is absent, its mask bit stays set and the defaults
        // constructor ignores this value.
        var posId: Int? = 0
        // Starts with every bit set; bit 0 stands for list and bit 1 for posId.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for list throws rather than falling back to the empty
                    // default.
                    list =
                        listOfBookSetOtherBookModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("list", "list", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    posId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("posId", "pos_id", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Every field was read; otherwise the defaults constructor fills in the missing ones.
        @Suppress("UNCHECKED_CAST")
        return if (mask == 0xfffffffc.toInt()) {
            BookSetEndRecommendListModel(
                list = list as List<BookSetOtherBookModel>,
                posId = posId!!
            )
        } else {
            // For example, if only pos_id is present the mask is 0xfffffffd, and bit 0 still being
            // set makes the constructor use emptyList() for list.
            val localConstructor: Constructor<BookSetEndRecommendListModel> =
                this.constructorRef ?: BookSetEndRecommendListModel::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot of the synthetic
            // constructor.
            localConstructor.newInstance(
                list, posId,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookSetEndRecommendListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfBookSetOtherBookModelAdapter.toJson(writer, value_.list)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookSetEndRecommendListModel)"
}
