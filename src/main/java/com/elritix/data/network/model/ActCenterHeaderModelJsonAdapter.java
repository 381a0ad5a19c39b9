/*
 * Moshi adapter that converts between a JSON object and ActCenterHeaderModel. The constructor
 * resolves the key table and the String and primitive long delegate adapters once from the Moshi
 * instance. fromJson walks the object's keys in any order, routes each known key to its delegate
 * and skips the rest, then rebuilds the model from an all-default instance so that absent keys end
 * up as empty strings or zero times. toJson writes all five keys in a fixed order under the
 * snake_case names, and throws for a null model unless the adapter is wrapped with nullSafe.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class ActCenterHeaderModelJsonAdapter extends JsonAdapter {
    /**
     * Key table whose positions 0 to 4 are the indexes that selectName returns and that fromJson
     * branches on.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<String> stringAdapter;

    public final JsonAdapter<Long> longAdapter;

    public ActCenterHeaderModelJsonAdapter(Moshi moshi) {
        if (moshi == null) {
            throw new NullPointerException("Parameter specified as non-null is null: moshi");
        }
        JsonReader.Options readerOptions = JsonReader.Options.of("id", "name", "start_time", "end_time", "background");
        Intrinsics.checkExpressionValueIsNotNull(readerOptions, "JsonReader.Options.of(\"i…\"end_time\", \"background\")");
        this.options = readerOptions;
        // The third argument names the property the delegate serves; this one String adapter is
        // reused for id, name and background.
        JsonAdapter<String> newStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
        Intrinsics.checkExpressionValueIsNotNull(newStringAdapter, "moshi.adapter<String>(St…ections.emptySet(), \"id\")");
        this.stringAdapter = newStringAdapter;
        // Long.TYPE requests the primitive long adapter; the same instance reads and writes both
        // start_time and end_time.
        JsonAdapter<Long> newLongAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "startTime");
        Intrinsics.checkExpressionValueIsNotNull(newLongAdapter, "moshi.adapter<Long>(Long….emptySet(), \"startTime\")");
        this.longAdapter = newLongAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public String toString() {
        return "GeneratedJsonAdapter(ActCenterHeaderModel)";
    }

    @Override // com.squareup.moshi.JsonAdapter
    public Object fromJson(JsonReader reader) throws IOException {
        if (reader == null) {
            throw new NullPointerException("Parameter specified as non-null is null: reader");
        }
        reader.beginObject();
        String background = null;
        // Kept boxed so that null can mark a key that never appeared, as distinct from a received
        // 0.
        Long startTime = null;
        Long endTime = null;
        String id = null;
        String name = null;
        while (reader.hasNext()) {
            // Returns the position of the current key in options, or -1 for a key the table does
            // not list.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // A repeated key is simply read again, and its later value overwrites the
                    // earlier one.
                    id = this.stringAdapter.fromJson(reader);
                    if (id == null) {
                        // A present key whose value reads as null fails here with the reader's
                        // path, whereas an absent key falls back to a default.
                        throw new JsonDataException(new StringBuilder("Non-null value 'id' was null at ").append(reader.getPath()).toString());
                    }
                } else if (index == 1) {
                    name = this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'name' was null at ").append(reader.getPath()).toString());
                    }
                } else if (index == 2) {
                    startTime = this.longAdapter.fromJson(reader);
                    if (startTime == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'startTime' was null at ").append(reader.getPath()).toString());
                    }
                } else if (index == 3) {
                    endTime = this.longAdapter.fromJson(reader);
                    if (endTime == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'endTime' was null at ").append(reader.getPath()).toString());
                    }
                } else if (index == 4) {
                    background = this.stringAdapter.fromJson(reader);
                    if (background == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'background' was null at ").append(reader.getPath()).toString());
                    }
                }
            } else {
                // An unmatched name is not consumed by selectName, so the name and then its whole
                // value, nested objects included, must be skipped before the next key can be read.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Builds the all-default instance (mask 31) whose fields stand in for any key that never
        // appeared; for example, {"id":"a"} produces id "a", name "", both times 0 and background
        // "".
        ActCenterHeaderModel actCenterHeaderModel = new ActCenterHeaderModel(null, null, 0, 0, null, 31);
        if (id == null) {
            id = actCenterHeaderModel.id;
        }
        if (name == null) {
            name = actCenterHeaderModel.name;
        }
        // The null checks inside copy cannot trip here, because each argument is either a value
        // that passed its null check or a non-null default.
        return actCenterHeaderModel.copy(id, name, startTime != null ? startTime.longValue() : actCenterHeaderModel.startTime, endTime != null ? endTime.longValue() : actCenterHeaderModel.endTime, background != null ? background : actCenterHeaderModel.background);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, Object value) throws IOException {
        ActCenterHeaderModel model = (ActCenterHeaderModel) value;
        if (writer == null) {
            throw new NullPointerException("Parameter specified as non-null is null: writer");
        } else if (model != null) {
            // Fields are written under the same JSON names that fromJson accepts, so the output
            // reads back to an equal model.
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, model.id);
            writer.name("name");
            this.stringAdapter.toJson(writer, model.name);
            writer.name("start_time");
            // Writes the value, then the name of the next field.
            this.longAdapter.toJson(writer, model.startTime);
            writer.name("end_time");
            this.longAdapter.toJson(writer, model.endTime);
            writer.name("background");
            this.stringAdapter.toJson(writer, model.background);
            writer.endObject();
        } else {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }
}
