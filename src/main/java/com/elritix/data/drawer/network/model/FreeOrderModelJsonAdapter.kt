/*
 * Converts FreeOrderModel, the wrapper holding a chapter list, event details and a recommendation
 * block, to and from JSON. The constructor resolves three delegate adapters from Moshi, and
 * fromJson hands each recognised value to its delegate. Nested chapters are therefore parsed by
 * whatever adapter Moshi supplies for FreeOrderChapterModel. All three keys are required and must
 * be non-null, and anything else in the object is skipped.
 */
package com.elritix.data.drawer.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class FreeOrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<FreeOrderModel>() {

    private val options: JsonReader.Options
    private val listOfFreeOrderChapterModelAdapter: JsonAdapter<List<FreeOrderChapterModel>>
    private val eventInfoModelAdapter: JsonAdapter<EventInfoModel>
    private val recommendBookModelsAdapter: JsonAdapter<RecommendBookModels>

    init {
        options = JsonReader.Options.of("chapter_list", "event_info", "recommend_books")
        val emptySet = emptySet<Annotation>()
        // The list type is built with Types.newParameterizedType so Moshi returns a collection
        // adapter for List<FreeOrderChapterModel>, not a raw List adapter that would not know the
        // element type.
        listOfFreeOrderChapterModelAdapter =
            moshi.adapter(Types.newParameterizedType(List::class.java, FreeOrderChapterModel::class.java), emptySet, "chapterList")
        eventInfoModelAdapter = moshi.adapter(EventInfoModel::class.java, emptySet, "eventInfo")
        recommendBookModelsAdapter = moshi.adapter(RecommendBookModels::class.java, emptySet, "recommendBooks")
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FreeOrderModel").append(')')
    }

    override fun fromJson(reader: JsonReader): FreeOrderModel {
        reader.beginObject()
        var chapterList: List<FreeOrderChapterModel>? = null
        var eventInfo: EventInfoModel? = null
        var recommendBooks: RecommendBookModels? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted as an empty list; only a JSON null for chapter_list
                // throws here.
                0 -> chapterList =
                    listOfFreeOrderChapterModelAdapter.fromJson(reader) ?: throw unexpectedNull("chapterList", "chapter_list", reader)
                1 -> eventInfo =
                    eventInfoModelAdapter.fromJson(reader) ?: throw unexpectedNull("eventInfo", "event_info", reader)
                2 -> recommendBooks =
                    recommendBookModelsAdapter.fromJson(reader) ?: throw unexpectedNull("recommendBooks", "recommend_books", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If several keys were absent, construction stops at the first missing one in declaration
        // order, so chapterList is reported before eventInfo or recommendBooks.
        return FreeOrderModel(
            chapterList = chapterList ?: throw missingProperty(
                "chapterList",
                "chapter_list",
                reader
            ),
            eventInfo = eventInfo ?: throw missingProperty("eventInfo", "event_info", reader),
            recommendBooks = recommendBooks ?: throw missingProperty(
                "recommendBooks",
                "recommend_books",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: FreeOrderModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order chapter_list, event_info, recommend_books however they
        // arrived, and each value goes through the same delegate used for reading.
        writer.beginObject()
        writer.name("chapter_list")
        listOfFreeOrderChapterModelAdapter.toJson(writer, value.chapterList)
        writer.name("event_info")
        eventInfoModelAdapter.toJson(writer, value.eventInfo)
        writer.name("recommend_books")
        recommendBookModelsAdapter.toJson(writer, value.recommendBooks)
        writer.endObject()
    }
}
