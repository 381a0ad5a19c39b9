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
 * Reads and writes ActCenterTaskRewardModel as a JSON object with the keys type, name, count and
 * icon.
 */
public final class ActCenterTaskRewardModelJsonAdapter extends JsonAdapter<ActCenterTaskRewardModel> {

    public final JsonReader.Options options;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;

    public ActCenterTaskRewardModelJsonAdapter(r moshi) {
        if (moshi == null) {
            o.j("moshi");
            throw null;
        }

        // The position of each key here is the index that fromJson tests: type 0, name 1, count 2,
        // icon 3. Reordering one means reordering the other.
        JsonReader.Options options = JsonReader.Options.of("type", "name", "count", "icon");
        o.b(options, "JsonReader.Options.of(\"t… \"name\", \"count\", \"icon\")");
        this.options = options;

        // One int adapter serves both type and count, and one string adapter serves both name and
        // icon.
        JsonAdapter<Integer> intAdapter = moshi.d(Integer.TYPE, EmptySet.INSTANCE, "type");
        o.b(intAdapter, "moshi.adapter<Int>(Int::…tions.emptySet(), \"type\")");
        this.intAdapter = intAdapter;

        JsonAdapter<String> stringAdapter = moshi.d(String.class, EmptySet.INSTANCE, "name");
        o.b(stringAdapter, "moshi.adapter<String>(St…tions.emptySet(), \"name\")");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public ActCenterTaskRewardModel fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader == null) {
            o.j("reader");
            throw null;
        }

        jsonReader.d();
        Integer type = null;
        String name = null;
        Integer count = null;
        String icon = null;
        // A repeated key overwrites the earlier value, so the last one wins.
        while (jsonReader.m()) {
            int index = jsonReader.z(this.options);
            if (index != -1) {
                // An explicit JSON null for any known key fails with JsonDataException. A key that
                // is simply absent falls back to the default below.
                if (index == 0) {
                    type = this.intAdapter.fromJson(jsonReader);
                    if (type == null) {
                        throw new JsonDataException(a.j(jsonReader, a.D("Non-null value 'type' was null at ")));
                    }
                } else if (index == 1) {
                    name = this.stringAdapter.fromJson(jsonReader);
                    if (name == null) {
                        throw new JsonDataException(a.j(jsonReader, a.D("Non-null value 'name' was null at ")));
                    }
                } else if (index == 2) {
                    count = this.intAdapter.fromJson(jsonReader);
                    if (count == null) {
                        throw new JsonDataException(a.j(jsonReader, a.D("Non-null value 'count' was null at ")));
                    }
                } else if (index == 3 && (icon = this.stringAdapter.fromJson(jsonReader)) == null) {
                    throw new JsonDataException(a.j(jsonReader, a.D("Non-null value 'icon' was null at ")));
                }
            } else {
                // Index -1 is a key not in options, and nothing is stored for it.
                jsonReader.A();
                jsonReader.E();
            }
        }
        jsonReader.l();
        // Mask 15 sets all four low bits, so this instance holds the default for every field and
        // supplies the value for any key the JSON lacked.
        ActCenterTaskRewardModel actCenterTaskRewardModel = new ActCenterTaskRewardModel(0, null, 0, null, 15);
        return new ActCenterTaskRewardModel(type != null ? type.intValue() : actCenterTaskRewardModel.type,
                name != null ? name : actCenterTaskRewardModel.name,
                count != null ? count.intValue() : actCenterTaskRewardModel.count,
                icon != null ? icon : actCenterTaskRewardModel.icon);
    }

    @Override
    public void toJson(q writer, ActCenterTaskRewardModel value) throws IOException {
        ActCenterTaskRewardModel model = value;
        if (writer == null) {
            o.j("writer");
            throw null;
        }
        // Null models are rejected, so callers that need null output must wrap this adapter with
        // nullSafe().
        if (model == null) {
            throw new NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.d();
        writer.p("type");
        // The "name" key is handed in with the type value, so no separate p call comes before the
        // name string.
        a.O(model.type, this.intAdapter, writer, "name");
        this.stringAdapter.toJson(writer, model.name);
        writer.p("count");
        a.O(model.count, this.intAdapter, writer, "icon");
        this.stringAdapter.toJson(writer, model.icon);
        writer.m();
    }

    public String toString() {
        return "GeneratedJsonAdapter(ActCenterTaskRewardModel)";
    }
}
