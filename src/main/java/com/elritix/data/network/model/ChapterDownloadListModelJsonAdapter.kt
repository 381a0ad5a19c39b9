/*
 * Converts between JSON and ChapterDownloadListModel in the same way as the item adapter: keys are
 * matched by index, each key read clears one mask bit, and a partly filled object is built through
 * the cached synthetic default-argument constructor. The data array is decoded element by element
 * by whatever adapter the Moshi instance supplies for ChapterDownloadItemModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterDownloadListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChapterDownloadListModel>() {

    /**
     * The index order here fixes both the when branch and the mask bit for each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "whole_subscribe",
        "dedicated_premium", "default_selected_number")

    /**
     * MutableList serves as the raw type because Kotlin's List and MutableList both map to
     * java.util.List at runtime.
     */
    private val listOfChapterDownloadItemModelAdapter: JsonAdapter<List<ChapterDownloadItemModel>> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(MutableList::class.java,
            ChapterDownloadItemModel::class.java), emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "wholeSubscribe")

    /**
     * Uses the same lazy cache as the item adapter; concurrent first calls may each look up the
     * constructor and get an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterDownloadListModel>? = null

    override fun fromJson(reader: JsonReader): ChapterDownloadListModel {
        var wholeSubscribe: Int? = 0
        var dedicatedPremium: Int? = 0
        var defaultSelected: Int? = 0
        reader.beginObject()
        // A JSON null for data is rejected below, but an absent data key leaves this null and lets
        // the default empty list apply.
        var data_: List<ChapterDownloadItemModel>? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data_ = this.listOfChapterDownloadItemModelAdapter.fromJson(reader)
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    // Bits 0 to 3 follow the option order, and -2, -3, -5 and -9 each clear one of
                    // them.
                    mask = mask and -2
                }
                1 -> {
                    wholeSubscribe = this.intAdapter.fromJson(reader)
                    if (wholeSubscribe == null) {
                        throw Util.unexpectedNull("wholeSubscribe", "whole_subscribe", reader)
                    }
                    mask = mask and -3
                }
                2 -> {
                    dedicatedPremium = this.intAdapter.fromJson(reader)
                    if (dedicatedPremium == null) {
                        throw Util.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
                    }
                    mask = mask and -5
                }
                3 -> {
                    defaultSelected = this.intAdapter.fromJson(reader)
                    if (defaultSelected == null) {
                        throw Util.unexpectedNull("defaultSelected", "default_selected_number", reader)
                    }
                    mask = mask and -9
                }
            }
        }

        reader.endObject()
        // Every field was present: use the primary constructor directly
        if (mask == -16) {
            return ChapterDownloadListModel(
                data_ as List<ChapterDownloadItemModel>,
                wholeSubscribe as Int,
                dedicatedPremium as Int,
                defaultSelected as Int
            )
        }

        val localConstructor = this.constructorRef
        val constructor: Constructor<ChapterDownloadListModel>
        if (localConstructor == null) {
            // The parameter types are the four properties, then the Int default mask, then the
            // marker; the list parameter is looked up as java.util.List.
            constructor = ChapterDownloadListModel::class.java.getDeclaredConstructor(MutableList::class.java,
                Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
        } else {
            constructor = localConstructor
        }

        // Arguments whose mask bit is still set are ignored, so a null data_ and the zero
        // placeholders are replaced by defaults.
        return constructor.newInstance(data_, wholeSubscribe, dedicatedPremium, defaultSelected, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ChapterDownloadListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes all four keys, with the list written through the element adapter in list
        // order.
        writer.beginObject()
        writer.name("data")
        this.listOfChapterDownloadItemModelAdapter.toJson(writer, value_.data)
        writer.name("whole_subscribe")
        this.intAdapter.toJson(writer, value_.wholeSubscribe)
        writer.name("dedicated_premium")
        this.intAdapter.toJson(writer, value_.dedicatedPremium)
        writer.name("default_selected_number")
        this.intAdapter.toJson(writer, value_.defaultSelected)
        writer.endObject()
    }

    /**
     * The capacity of 46 is the exact length of the name string.
     */
    override fun toString(): String {
        return buildString(46) {
            append("GeneratedJsonAdapter(ChapterDownloadListModel)")
        }
    }
}
