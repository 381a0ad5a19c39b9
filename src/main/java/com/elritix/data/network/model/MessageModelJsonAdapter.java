/*
 * Maps JSON objects with the keys "code", "desc" and "message" to MessageModel values and back
 * through Moshi. The constructor resolves the key options and two delegate adapters once. fromJson
 * walks the object and dispatches each matched key by its index in those options, while toJson
 * writes the three keys in a fixed order through the same delegates. An explicit JSON null for any
 * key is rejected, unknown keys are skipped, and keys that never appear take their values from a
 * default MessageModel.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class MessageModelJsonAdapter extends JsonAdapter<MessageModel> {
    public final JsonAdapter<Integer> intAdapter;

    public final JsonAdapter<String> stringAdapter;
    /**
     * The key order here fixes the indices selectName returns in fromJson: 0 for code, 1 for desc,
     * 2 for message.
     */
    public final JsonReader.Options options;

    public MessageModelJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options keys = JsonReader.Options.of("code", "desc", "message");
        Intrinsics.checkExpressionValueIsNotNull(keys, "JsonReader.Options.of(\"code\", \"desc\", \"message\")");
        this.options = keys;
        JsonAdapter codeAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "code");
        Intrinsics.checkExpressionValueIsNotNull(codeAdapter, "moshi.adapter<Int>(Int::\u2026tions.emptySet(), \"code\")");
        this.intAdapter = codeAdapter;
        // One String adapter serves both desc and message, since both fields share the type.
        JsonAdapter descAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "desc");
        Intrinsics.checkExpressionValueIsNotNull(descAdapter, "moshi.adapter<String>(St\u2026tions.emptySet(), \"desc\")");
        this.stringAdapter = descAdapter;
    }


    @Override
    public MessageModel fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // A local still null after the loop means its key was absent, because an explicit JSON
        // null throws below instead of being stored.
        Integer code = null;
        String desc = null;
        String message = null;
        while (reader.hasNext()) {
            // An unmatched name returns -1 and is not consumed, so the else branch must skip both
            // the name and its value before the loop moves on.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2 && (message = this.stringAdapter.fromJson(reader)) == null) {
                            throw new JsonDataException(new StringBuilder("Non-null value 'message' was null at ").append(reader.getPath()).toString());
                        }
                    } else if ((desc = this.stringAdapter.fromJson(reader)) == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'desc' was null at ").append(reader.getPath()).toString());
                    }
                } else if ((code = this.intAdapter.fromJson(reader)) == null) {
                    throw new JsonDataException(new StringBuilder("Non-null value 'code' was null at ").append(reader.getPath()).toString());
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Absent keys fall back to this instance, built with mask 7 (bits 1, 2 and 4 set, one per
        // field); for {"code":3,"message":"ok"} the result takes code 3 and message "ok", and desc
        // comes from this instance.
        MessageModel messageModel = new MessageModel(0, null, null, 7);
        return new MessageModel(code != null ? code.intValue() : messageModel.code, desc != null ? desc : messageModel.desc, message != null ? message : messageModel.message);
    }

    @Override
    public void toJson(JsonWriter writer, MessageModel value) throws java.io.IOException {
        MessageModel model = value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (model == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys are written in the fixed order code, desc, message, and every key is always
        // written.
        writer.beginObject();
        writer.name("code");
        // Writes the code value, then the name of the next property.
        this.intAdapter.toJson(writer, model.code);
        writer.name("desc");
        this.stringAdapter.toJson(writer, model.desc);
        writer.name("message");
        this.stringAdapter.toJson(writer, model.message);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(MessageModel)";
    }
}
