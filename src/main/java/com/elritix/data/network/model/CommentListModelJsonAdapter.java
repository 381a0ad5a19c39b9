/*
 * Converts CommentListModel to and from a JSON object with two comment-list keys. Both keys are
 * read and written by one List<CommentModel> adapter from Moshi, which in turn handles each
 * CommentModel element. A key left out of the input becomes an empty list, while an explicit JSON
 * null is kept as null.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import com.squareup.moshi.Types;

public final class CommentListModelJsonAdapter extends JsonAdapter<CommentListModel> {
    public final JsonReader.Options options;
    /**
     * Shared by jx_list and zx_list. It is built from a parameterized List type so that Moshi
     * resolves the element adapter for CommentModel.
     */
    public final JsonAdapter<List<CommentModel>> nullableListOfCommentModelAdapter;

    public CommentListModelJsonAdapter(Moshi moshi) {
        JsonReader.Options names = JsonReader.Options.of("jx_list", "zx_list");
        this.options = names;
        JsonAdapter<List<CommentModel>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, CommentModel.class), EmptySet.INSTANCE, "recommendComment");
        this.nullableListOfCommentModelAdapter = listAdapter;
    }

    @Override
    public CommentListModel fromJson(JsonReader reader) throws IOException {
        List<CommentModel> jxList = null;
        reader.beginObject();
        List<CommentModel> zxList = null;
        // These flags, not null checks, decide the fallback. {"jx_list": null} keeps jxList null,
        // but an absent jx_list becomes the template's empty list.
        boolean jxListSet = false;
        boolean zxListSet = false;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        zxList = this.nullableListOfCommentModelAdapter.fromJson(reader);
                        zxListSet = true;
                    }
                } else {
                    jxList = this.nullableListOfCommentModelAdapter.fromJson(reader);
                    jxListSet = true;
                }
            } else {
                // An unknown key is skipped together with its value.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Both template fields are EmptyList.INSTANCE, so a missing key yields that shared
        // read-only empty list rather than a fresh list.
        CommentListModel commentListModel = new CommentListModel(EmptyList.INSTANCE, EmptyList.INSTANCE);
        if (!jxListSet) {
            jxList = commentListModel.jxList;
        }
        if (!zxListSet) {
            zxList = commentListModel.zxList;
        }
        return new CommentListModel(jxList, zxList);
    }

    @Override
    public void toJson(JsonWriter writer, CommentListModel commentListModel) throws IOException {
        // A null model is refused; wrap the adapter with nullSafe() to write JSON null.
        if (commentListModel == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("jx_list");
        this.nullableListOfCommentModelAdapter.toJson(writer, commentListModel.jxList);
        writer.name("zx_list");
        this.nullableListOfCommentModelAdapter.toJson(writer, commentListModel.zxList);
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GeneratedJsonAdapter(");
        sb.append("CommentListModel");
        sb.append(')');
        return sb.toString();
    }
}
