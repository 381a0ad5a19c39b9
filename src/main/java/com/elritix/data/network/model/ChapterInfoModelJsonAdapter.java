/*
 * Moshi adapter that converts ChapterInfoModel to and from a JSON object with the keys id, name,
 * vip, prev_id and next_id. The constructor prepares a name table, one shared int adapter for the
 * four int fields and a String adapter for name. fromJson fills nullable locals in whatever order
 * keys arrive, skips unknown keys, rejects explicit nulls and overlays what it read onto an
 * all-defaults model through copy. toJson emits the five keys in a fixed order through the same
 * adapters.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class ChapterInfoModelJsonAdapter extends JsonAdapter<ChapterInfoModel> {

    public final JsonReader.Options options;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;

    public ChapterInfoModelJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        // The index order here (id 0, name 1, vip 2, prev_id 3, next_id 4) must match the branch
        // order in fromJson.
        JsonReader.Options options = JsonReader.Options.of("id", "name", "vip", "prev_id", "next_id");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"i…p\", \"prev_id\", \"next_id\")");
        this.options = options;

        // One adapter serves id, vip, prevId and nextId, since all are plain ints.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        Intrinsics.checkExpressionValueIsNotNull(intAdapter, "moshi.adapter<Int>(Int::…ections.emptySet(), \"id\")");
        this.intAdapter = intAdapter;

        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
        Intrinsics.checkExpressionValueIsNotNull(stringAdapter, "moshi.adapter<String>(St…tions.emptySet(), \"name\")");
        this.stringAdapter = stringAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public ChapterInfoModel fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");

        jsonReader.beginObject();
        // Each local stays null until its key appears, which marks the fields that need defaults.
        // A repeated key overwrites the earlier value.
        Integer id = null;
        String name = null;
        Integer vip = null;
        Integer prevId = null;
        Integer nextId = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            // For a key outside the table, both its name and its value are consumed, so the loop
            // resumes at the next name.
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                id = this.intAdapter.fromJson(jsonReader);
                if (id == null) {
                    throw new JsonDataException(new StringBuilder("Non-null value 'id' was null at ").append(jsonReader.getPath()).toString());
                }
            } else if (index == 1) {
                name = this.stringAdapter.fromJson(jsonReader);
                if (name == null) {
                    throw new JsonDataException(new StringBuilder("Non-null value 'name' was null at ").append(jsonReader.getPath()).toString());
                }
            } else if (index == 2) {
                vip = this.intAdapter.fromJson(jsonReader);
                if (vip == null) {
                    throw new JsonDataException(new StringBuilder("Non-null value 'vip' was null at ").append(jsonReader.getPath()).toString());
                }
            } else if (index == 3) {
                prevId = this.intAdapter.fromJson(jsonReader);
                if (prevId == null) {
                    // Error messages use the Java property names (prevId, nextId), not the JSON
                    // keys prev_id and next_id.
                    throw new JsonDataException(new StringBuilder("Non-null value 'prevId' was null at ").append(jsonReader.getPath()).toString());
                }
            } else if (index == 4) {
                nextId = this.intAdapter.fromJson(jsonReader);
                if (nextId == null) {
                    throw new JsonDataException(new StringBuilder("Non-null value 'nextId' was null at ").append(jsonReader.getPath()).toString());
                }
            }
        }
        jsonReader.endObject();
        // Mask 31 gives zeros and an empty name. For {"id":7,"next_id":8} the result is id 7, an
        // empty name, vip 0, prevId 0 and nextId 8.
        ChapterInfoModel model = new ChapterInfoModel(0, null, 0, 0, 0, 31);
        return model.copy(id != null ? id.intValue() : model.id,
                name != null ? name : model.name,
                vip != null ? vip.intValue() : model.vip,
                prevId != null ? prevId.intValue() : model.prevId,
                nextId != null ? nextId.intValue() : model.nextId);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, ChapterInfoModel value) throws IOException {
        ChapterInfoModel model = value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null model is refused because this method always writes an object; callers that need
        // null must wrap the adapter with nullSafe().
        if (model == null) {
            throw new NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys are written in the same order as the table, with the ints boxed for the shared
        // adapter.
        writer.beginObject();
        writer.name("id");
        this.intAdapter.toJson(writer, model.id);
        writer.name("name");
        this.stringAdapter.toJson(writer, model.name);
        writer.name("vip");
        this.intAdapter.toJson(writer, model.vip);
        writer.name("prev_id");
        this.intAdapter.toJson(writer, model.prevId);
        writer.name("next_id");
        this.intAdapter.toJson(writer, model.nextId);
        writer.endObject();
    }

    public String toString() {
        return "GeneratedJsonAdapter(ChapterInfoModel)";
    }
}
