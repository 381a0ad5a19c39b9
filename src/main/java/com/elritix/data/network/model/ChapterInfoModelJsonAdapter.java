package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import kotlin.collections.EmptySet;

import p1.q.b.o;

import s0.c.c.a.a;
import s0.p.a.q;
import s0.p.a.r;

/**
 * Maps ChapterInfoModel to JSON with the keys id, name, vip, prev_id and next_id.
 */
public final class ChapterInfoModelJsonAdapter extends JsonAdapter<ChapterInfoModel> {

    public final JsonReader.Options options;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;

    public ChapterInfoModelJsonAdapter(r moshi) {
        if (moshi == null) {
            o.j("moshi");
            throw null;
        }

        // Index order is id 0, name 1, vip 2, prev_id 3, next_id 4, and it must match the branches
        // in fromJson.
        JsonReader.Options options = JsonReader.Options.of("id", "name", "vip", "prev_id", "next_id");
        o.b(options, "JsonReader.Options.of(\"i…p\", \"prev_id\", \"next_id\")");
        this.options = options;

        // A single int adapter reads id, vip, prev_id and next_id.
        JsonAdapter<Integer> intAdapter = moshi.d(Integer.TYPE, EmptySet.INSTANCE, "id");
        o.b(intAdapter, "moshi.adapter<Int>(Int::…ections.emptySet(), \"id\")");
        this.intAdapter = intAdapter;

        JsonAdapter<String> stringAdapter = moshi.d(String.class, EmptySet.INSTANCE, "name");
        o.b(stringAdapter, "moshi.adapter<String>(St…tions.emptySet(), \"name\")");
        this.stringAdapter = stringAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public ChapterInfoModel fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader == null) {
            o.j("reader");
            throw null;
        }

        jsonReader.d();
        Integer id = null;
        String name = null;
        Integer vip = null;
        Integer prevId = null;
        Integer nextId = null;
        while (jsonReader.m()) {
            int index = jsonReader.z(this.options);
            // Index -1 is a key outside options. It is dropped and nothing is stored.
            if (index == -1) {
                jsonReader.A();
                jsonReader.E();
            } else if (index == 0) {
                id = this.intAdapter.fromJson(jsonReader);
                // An explicit null throws JsonDataException, a missing key falls back to the
                // default, and a repeated key keeps its last value.
                if (id == null) {
                    throw new JsonDataException(a.j(jsonReader, a.D("Non-null value 'id' was null at ")));
                }
            } else if (index == 1) {
                name = this.stringAdapter.fromJson(jsonReader);
                if (name == null) {
                    throw new JsonDataException(a.j(jsonReader, a.D("Non-null value 'name' was null at ")));
                }
            } else if (index == 2) {
                vip = this.intAdapter.fromJson(jsonReader);
                if (vip == null) {
                    throw new JsonDataException(a.j(jsonReader, a.D("Non-null value 'vip' was null at ")));
                }
            } else if (index == 3) {
                // Errors name prevId or nextId rather than the JSON keys prev_id and next_id.
                prevId = this.intAdapter.fromJson(jsonReader);
                if (prevId == null) {
                    throw new JsonDataException(a.j(jsonReader, a.D("Non-null value 'prevId' was null at ")));
                }
            } else if (index == 4) {
                nextId = this.intAdapter.fromJson(jsonReader);
                if (nextId == null) {
                    throw new JsonDataException(a.j(jsonReader, a.D("Non-null value 'nextId' was null at ")));
                }
            }
        }
        jsonReader.l();
        // Mask 31 defaults all five fields, so {"name":"A"} gives 0 for id, vip, prevId and
        // nextId.
        ChapterInfoModel model = new ChapterInfoModel(0, null, 0, 0, 0, 31);
        return model.copy(id != null ? id.intValue() : model.id,
                name != null ? name : model.name,
                vip != null ? vip.intValue() : model.vip,
                prevId != null ? prevId.intValue() : model.prevId,
                nextId != null ? nextId.intValue() : model.nextId);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(q writer, ChapterInfoModel value) throws IOException {
        ChapterInfoModel model = value;
        if (writer == null) {
            o.j("writer");
            throw null;
        }
        // Null models throw, so wrap with nullSafe() for nullable output.
        if (model == null) {
            throw new NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.d();
        writer.p("id");
        // Each following key name is handed in with the int before it: name with id, prev_id with
        // vip, next_id with prevId. So only id and vip get their own p call.
        a.O(model.id, this.intAdapter, writer, "name");
        this.stringAdapter.toJson(writer, model.name);
        writer.p("vip");
        a.O(model.vip, this.intAdapter, writer, "prev_id");
        a.O(model.prevId, this.intAdapter, writer, "next_id");
        a.N(model.nextId, this.intAdapter, writer);
    }

    public String toString() {
        return "GeneratedJsonAdapter(ChapterInfoModel)";
    }
}
