/*
 * Moshi adapter converting ChapterContentModel to and from a JSON object keyed chapter_id,
 * chapter_note and chapter_content. One int adapter and one String adapter, fetched in the
 * constructor, serve all three fields in both directions. fromJson gathers values into nullable
 * locals, skips unknown keys and fills any missing key from an all-defaults instance. toJson
 * writes the three keys in a fixed order.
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

public final class ChapterContentModelJsonAdapter extends JsonAdapter<ChapterContentModel> {

    public final JsonReader.Options options;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;

    public ChapterContentModelJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        // The order fixes the selectName indices: chapter_id is 0, chapter_note is 1 and
        // chapter_content is 2.
        JsonReader.Options options = JsonReader.Options.of("chapter_id", "chapter_note", "chapter_content");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"c…note\", \"chapter_content\")");
        this.options = options;

        // The adapter is requested under the property name id, and the null error below also says
        // 'id', so messages name the property rather than the JSON key chapter_id.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        Intrinsics.checkExpressionValueIsNotNull(intAdapter, "moshi.adapter<Int>(Int::…ections.emptySet(), \"id\")");
        this.intAdapter = intAdapter;

        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "note");
        Intrinsics.checkExpressionValueIsNotNull(stringAdapter, "moshi.adapter<String>(St…tions.emptySet(), \"note\")");
        this.stringAdapter = stringAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public ChapterContentModel fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");

        jsonReader.beginObject();
        Integer id = null;
        String note = null;
        String content = null;
        // A key seen twice keeps its last value, and a key never seen leaves its local null.
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    id = this.intAdapter.fromJson(jsonReader);
                    if (id == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'id' was null at ").append(jsonReader.getPath()).toString());
                    }
                } else if (index == 1) {
                    note = this.stringAdapter.fromJson(jsonReader);
                    if (note == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'note' was null at ").append(jsonReader.getPath()).toString());
                    }
                } else if (index == 2 && (content = this.stringAdapter.fromJson(jsonReader)) == null) {
                    throw new JsonDataException(new StringBuilder("Non-null value 'content' was null at ").append(jsonReader.getPath()).toString());
                }
            } else {
                // Skipping both the name and the value is needed to move past an unknown key
                // without desynchronising the reader.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Mask 7 gives id 0 and empty strings, so {"chapter_id":12} becomes id 12 with an empty
        // note and content.
        ChapterContentModel model = new ChapterContentModel(0, null, null, 7);
        return new ChapterContentModel(id != null ? id.intValue() : model.chapterId,
                note != null ? note : model.note,
                content != null ? content : model.content);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, ChapterContentModel value) throws IOException {
        ChapterContentModel model = value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Writing a null model needs the nullSafe() wrapper; here it is refused outright.
        if (model == null) {
            throw new NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.");
        }
        // chapter_id is written first, then the note and content go through the same String
        // adapter the reader uses.
        writer.beginObject();
        writer.name("chapter_id");
        this.intAdapter.toJson(writer, model.chapterId);
        writer.name("chapter_note");
        this.stringAdapter.toJson(writer, model.note);
        writer.name("chapter_content");
        this.stringAdapter.toJson(writer, model.content);
        writer.endObject();
    }

    public String toString() {
        return "GeneratedJsonAdapter(ChapterContentModel)";
    }
}
