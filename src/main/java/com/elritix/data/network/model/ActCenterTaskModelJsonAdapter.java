/*
 * Moshi adapter that reads and writes a JSON object with header and data keys for
 * ActCenterTaskModel. The header delegate is the ActCenterHeaderModel adapter obtained from Moshi,
 * and fromJson stores its result without a null check. data goes through a
 * List<ActCenterTaskDataModel> delegate, and a value that reads as null is rejected. After
 * reading, fromJson builds a mask-2 instance to get the empty-list default for a missing data key,
 * then constructs the final model from that header and list.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class ActCenterTaskModelJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;

    /**
     * Unlike the other delegates here, its result is accepted as-is, so header may end up null.
     */
    public final JsonAdapter<ActCenterHeaderModel> nullableActCenterHeaderModelAdapter;

    public final JsonAdapter<List<ActCenterTaskDataModel>> listOfActCenterTaskDataModelAdapter;

    public ActCenterTaskModelJsonAdapter(Moshi moshi) {
        if (moshi == null) {
            throw new NullPointerException("Parameter specified as non-null is null: moshi");
        }
        // Position 0 is header and position 1 is data; these are the indexes fromJson branches on.
        JsonReader.Options readerOptions = JsonReader.Options.of("header", "data");
        Intrinsics.checkExpressionValueIsNotNull(readerOptions, "JsonReader.Options.of(\"header\", \"data\")");
        this.options = readerOptions;
        JsonAdapter<ActCenterHeaderModel> newHeaderAdapter = moshi.adapter(ActCenterHeaderModel.class, EmptySet.INSTANCE, "header");
        Intrinsics.checkExpressionValueIsNotNull(newHeaderAdapter, "moshi.adapter<ActCenterH…ons.emptySet(), \"header\")");
        this.nullableActCenterHeaderModelAdapter = newHeaderAdapter;
        JsonAdapter<List<ActCenterTaskDataModel>> newListAdapter = moshi.adapter(Types.newParameterizedType(List.class, ActCenterTaskDataModel.class), EmptySet.INSTANCE, "data");
        Intrinsics.checkExpressionValueIsNotNull(newListAdapter, "moshi.adapter<List<ActCe…tions.emptySet(), \"data\")");
        this.listOfActCenterTaskDataModelAdapter = newListAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public String toString() {
        return "GeneratedJsonAdapter(ActCenterTaskModel)";
    }

    @Override // com.squareup.moshi.JsonAdapter
    public Object fromJson(JsonReader reader) throws IOException {
        if (reader == null) {
            throw new NullPointerException("Parameter specified as non-null is null: reader");
        }
        reader.beginObject();
        ActCenterHeaderModel actCenterHeaderModel = null;
        List<ActCenterTaskDataModel> list = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // Header is stored without a check; if the key never appears, header stays
                    // null.
                    actCenterHeaderModel = this.nullableActCenterHeaderModelAdapter.fromJson(reader);
                } else if (index == 1) {
                    list = this.listOfActCenterTaskDataModelAdapter.fromJson(reader);
                    if (list == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'data' was null at ").append(reader.getPath()).toString());
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Mask 2 supplies the empty list for data while carrying the parsed header along; for
        // example, {} yields a null header and an empty data list.
        ActCenterTaskModel actCenterTaskModel = new ActCenterTaskModel(actCenterHeaderModel, null, 2);
        if (list == null) {
            list = actCenterTaskModel.data;
        }
        ActCenterHeaderModel header = actCenterTaskModel.header;
        if (list == null) {
            throw new NullPointerException("Parameter specified as non-null is null: data");
        }
        // The result is rebuilt through the checking constructor with whichever list was chosen,
        // parsed or defaulted.
        return new ActCenterTaskModel(header, list);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, Object value) throws IOException {
        ActCenterTaskModel model = (ActCenterTaskModel) value;
        if (writer == null) {
            throw new NullPointerException("Parameter specified as non-null is null: writer");
        } else if (model != null) {
            writer.beginObject();
            writer.name("header");
            // header is handed to its delegate as stored, null included, and data is always
            // written after it.
            this.nullableActCenterHeaderModelAdapter.toJson(writer, model.header);
            writer.name("data");
            this.listOfActCenterTaskDataModelAdapter.toJson(writer, model.data);
            writer.endObject();
        } else {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }
}
