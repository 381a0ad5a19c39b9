/*
 * Moshi adapter that reads a JSON object into a CommentPostModel and writes one back out, using
 * the key list in options to route each name to one of three delegate adapters. fromJson reads the
 * object in a single pass, keeping the last value seen for each key plus flags for whether the two
 * optional keys appeared, then checks the required ones and builds the model. toJson writes all
 * four keys in a fixed order. The delegate adapters are looked up once, in the constructor, and
 * reused on every call.
 */
package com.elritix.data.network.request;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class CommentPostModelJsonAdapter
        extends JsonAdapter<CommentPostModel> {
    /**
     * Positions here must match the index checks in fromJson: 0 is target, 1 content, 2 type, 3
     * chapter_id. Reordering these keys without changing those checks would route values into the
     * wrong fields.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<Integer> intAdapter;

    public final JsonAdapter<String> stringAdapter;

    /**
     * Looked up for Integer.class rather than int.class, so a JSON null for type or chapter_id is
     * read as a null Integer instead of failing.
     */
    public final JsonAdapter<Integer> nullableIntAdapter;

    public CommentPostModelJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("comment_target", "comment_content", "comment_type", "chapter_id");
        Intrinsics.checkExpressionValueIsNotNull(selectOptions, "JsonReader.Options.of(\"c…ment_type\", \"chapter_id\")");
        this.options = selectOptions;
        JsonAdapter<Integer> targetAdapter = moshi.adapter(int.class, EmptySet.INSTANCE, "target");
        Intrinsics.checkExpressionValueIsNotNull(targetAdapter, "moshi.adapter<Int>(Int::…ons.emptySet(), \"target\")");
        this.intAdapter = targetAdapter;
        JsonAdapter<String> contentAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "content");
        Intrinsics.checkExpressionValueIsNotNull(contentAdapter, "moshi.adapter<String>(St…ns.emptySet(), \"content\")");
        this.stringAdapter = contentAdapter;
        JsonAdapter<Integer> typeAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "type");
        Intrinsics.checkExpressionValueIsNotNull(typeAdapter, "moshi.adapter<Int?>(Int:…tions.emptySet(), \"type\")");
        this.nullableIntAdapter = typeAdapter;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(CommentPostModel)";
    }

    @Override
    public CommentPostModel fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        boolean typeSet = false;
        boolean chapterIdSet = false;
        Integer target = null;
        String content = null;
        Integer type = null;
        Integer chapterId = null;
        while (jsonReader.hasNext()) {
            // selectName gives the index of the matching key in options, or -1 for a name not
            // listed; if a key repeats in one object, its later value overwrites the earlier one.
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    // A null from the delegate is rejected rather than stored, since target must
                    // end up as a plain int.
                    Integer value = this.intAdapter.fromJson(jsonReader);
                    if (value != null) {
                        target = value.intValue();
                    } else {
                        throw new JsonDataException("Non-null value 'target' was null at " + jsonReader.getPath());
                    }
                } else if (index == 1) {
                    String value = this.stringAdapter.fromJson(jsonReader);
                    if (value != null) {
                        content = value;
                    } else {
                        throw new JsonDataException("Non-null value 'content' was null at " + jsonReader.getPath());
                    }
                } else if (index == 2) {
                    // The flag records that the key was present even when its value was JSON null.
                    type = this.nullableIntAdapter.fromJson(jsonReader);
                    typeSet = true;
                } else if (index == 3) {
                    chapterId = this.nullableIntAdapter.fromJson(jsonReader);
                    chapterIdSet = true;
                }
            } else {
                // Unknown name: skip both the name and its value.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Checked only after the whole object is consumed, and a missing target is reported before
        // a missing content.
        if (target == null) {
            throw new JsonDataException("Required property 'target' missing at " + jsonReader.getPath());
        } else if (content != null) {
            // A model built with defaults supplies values for absent optional properties.
            CommentPostModel commentPostModel = new CommentPostModel(target.intValue(), content, null, null);
            int intValue = target.intValue();
            if (!typeSet) {
                type = commentPostModel.type;
            }
            if (!chapterIdSet) {
                chapterId = commentPostModel.chapterId;
            }
            return new CommentPostModel(intValue, content, type, chapterId);
        } else {
            throw new JsonDataException("Required property 'content' missing at " + jsonReader.getPath());
        }
    }

    @Override
    public void toJson(JsonWriter writer, CommentPostModel commentPostModel) throws IOException {
        CommentPostModel commentPostModel2 = commentPostModel;
        if (writer == null) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            throw null;
        } else if (commentPostModel2 != null) {
            writer.beginObject();
            writer.name("comment_target");
            // The int field is boxed so it can pass through the Integer-typed adapter.
            this.intAdapter.toJson(writer, Integer.valueOf(commentPostModel2.target));
            writer.name("comment_content");
            this.stringAdapter.toJson(writer, commentPostModel2.content);
            writer.name("comment_type");
            // A null type is handed to the nullable adapter, which writes JSON null; a Moshi
            // writer that does not serialize nulls drops the key instead.
            this.nullableIntAdapter.toJson(writer, commentPostModel2.type);
            writer.name("chapter_id");
            this.nullableIntAdapter.toJson(writer, commentPostModel2.chapterId);
            writer.endObject();
        } else {
            // Reached when the model itself is null; this adapter writes no JSON null for a whole
            // object.
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }
}
