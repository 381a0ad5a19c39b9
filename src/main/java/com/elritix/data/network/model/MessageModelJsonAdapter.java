package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import kotlin.collections.EmptySet;

import p1.q.b.o;

import s0.c.c.a.a;
import s0.p.a.q;
import s0.p.a.r;

/**
 * Reads and writes MessageModel under the JSON keys "code", "desc" and "message". A JSON null for
 * any of the three throws JsonDataException.
 */
public final class MessageModelJsonAdapter extends JsonAdapter<MessageModel> {
    public final JsonAdapter<Integer> intAdapter;

    public final JsonAdapter<String> stringAdapter;
    public final JsonReader.Options options;

    public MessageModelJsonAdapter(r moshi) {
        if (moshi == null) {
            o.j("moshi");
            throw null;
        }
        super();
        // The branch indexes in fromJson follow this key order: 0 code, 1 desc, 2 message.
        // Reordering these names means reordering those branches too.
        JsonReader.Options keys = JsonReader.Options.of("code", "desc", "message");
        o.b(keys, "JsonReader.Options.of(\"code\", \"desc\", \"message\")");
        this.options = keys;
        JsonAdapter codeAdapter = moshi.d(Integer.TYPE, EmptySet.INSTANCE, "code");
        o.b(codeAdapter, "moshi.adapter<Int>(Int::\u2026tions.emptySet(), \"code\")");
        this.intAdapter = codeAdapter;
        // "desc" and "message" share this one String adapter.
        JsonAdapter descAdapter = moshi.d(String.class, EmptySet.INSTANCE, "desc");
        o.b(descAdapter, "moshi.adapter<String>(St\u2026tions.emptySet(), \"desc\")");
        this.stringAdapter = descAdapter;
    }


    @Override
    public MessageModel fromJson(JsonReader reader) {
        if (reader == null) {
            o.j("reader");
            throw null;
        }
        reader.d();
        Integer code = null;
        String desc = null;
        String message = null;
        while (reader.m()) {
            int index = reader.z(this.options);
            // Index -1 is any name outside options. Such keys take the else branch and set no
            // field.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2 && (message = this.stringAdapter.fromJson(reader)) == null) {
                            throw new JsonDataException(a.j(reader, a.D("Non-null value 'message' was null at ")));
                        }
                    } else if ((desc = this.stringAdapter.fromJson(reader)) == null) {
                        throw new JsonDataException(a.j(reader, a.D("Non-null value 'desc' was null at ")));
                    }
                } else if ((code = this.intAdapter.fromJson(reader)) == null) {
                    throw new JsonDataException(a.j(reader, a.D("Non-null value 'code' was null at ")));
                }
            } else {
                reader.A();
                reader.E();
            }
        }
        reader.l();
        // Keys that never appear take the fields of this instance built with mask 7. A key present
        // with a null value has already thrown above.
        MessageModel messageModel = new MessageModel(0, null, null, 7);
        return new MessageModel(code != null ? code.intValue() : messageModel.code, desc != null ? desc : messageModel.desc, message != null ? message : messageModel.message);
    }

    @Override
    public void toJson(q writer, MessageModel value) {
        MessageModel model = value;
        if (writer == null) {
            o.j("writer");
            throw null;
        }
        // A null model throws here. Nullable values have to go through a nullSafe() wrapper
        // instead.
        if (model == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Properties are written in the fixed order code, desc, message, under the same names that
        // fromJson reads.
        writer.d();
        writer.p("code");
        // Writes the code value, then the name of the next property.
        a.O(model.code, this.intAdapter, writer, "desc");
        this.stringAdapter.toJson(writer, model.desc);
        writer.p("message");
        this.stringAdapter.toJson(writer, model.message);
        writer.m();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(MessageModel)";
    }
}
