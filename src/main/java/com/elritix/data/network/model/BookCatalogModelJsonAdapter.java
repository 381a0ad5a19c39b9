/*
 * Moshi adapter mapping BookCatalogModel to a JSON object with a data array of chapters and an
 * integer total. The constructor resolves a List<ChapterModel> adapter, which Moshi builds from
 * its adapter for ChapterModel, and an int adapter. fromJson reads both keys into nullable locals
 * and copies them over a default catalog, while toJson writes them back in the same key order.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class BookCatalogModelJsonAdapter extends JsonAdapter<BookCatalogModel> {
    public final JsonReader.Options options;
    public final JsonAdapter<List<ChapterModel>> listOfChapterModelAdapter;
    public final JsonAdapter<Integer> intAdapter;

    public BookCatalogModelJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        // Index 0 is data and index 1 is total; these indices drive the branches in fromJson.
        JsonReader.Options options = JsonReader.Options.of("data", "total");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"data\", \"total\")");
        this.options = options;

        // Types.newParameterizedType keeps the element type, so each array element is decoded as a
        // ChapterModel instead of a raw map.
        JsonAdapter<List<ChapterModel>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, ChapterModel.class), EmptySet.INSTANCE, "data");
        Intrinsics.checkExpressionValueIsNotNull(listAdapter, "moshi.adapter<List<Chapt…tions.emptySet(), \"data\")");
        this.listOfChapterModelAdapter = listAdapter;

        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "total");
        Intrinsics.checkExpressionValueIsNotNull(intAdapter, "moshi.adapter<Int>(Int::…ions.emptySet(), \"total\")");
        this.intAdapter = intAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public BookCatalogModel fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");

        jsonReader.beginObject();
        // A null here means the key was not seen, and only the last occurrence of a duplicated key
        // survives.
        Integer total = null;
        List<ChapterModel> list = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            // Unrecognized keys are skipped together with their values so the reader stays aligned
            // on the next name.
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                list = this.listOfChapterModelAdapter.fromJson(jsonReader);
                // A present but null data value is an error, unlike a missing data key, which
                // becomes an empty list.
                if (list == null) {
                    throw new JsonDataException(new StringBuilder("Non-null value 'data' was null at ").append(jsonReader.getPath()).toString());
                }
            } else if (index == 1) {
                total = this.intAdapter.fromJson(jsonReader);
                if (total == null) {
                    throw new JsonDataException(new StringBuilder("Non-null value 'total' was null at ").append(jsonReader.getPath()).toString());
                }
            }
        }
        jsonReader.endObject();
        // Default catalog with an empty list and total 0; copy then replaces only the fields that
        // were read. For example, {"total":3} gives an empty chapter list with total 3.
        BookCatalogModel model = new BookCatalogModel(EmptyList.INSTANCE, 0);
        return model.copy(list != null ? list : model.chapters, total != null ? total.intValue() : model.total);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, BookCatalogModel value) throws IOException {
        BookCatalogModel model = value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null values must be handled by a nullSafe() wrapper, because this method always emits an
        // object.
        if (model == null) {
            throw new NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("data");
        this.listOfChapterModelAdapter.toJson(writer, model.chapters);
        writer.name("total");
        this.intAdapter.toJson(writer, model.total);
        writer.endObject();
    }

    public String toString() {
        return "GeneratedJsonAdapter(BookCatalogModel)";
    }
}
