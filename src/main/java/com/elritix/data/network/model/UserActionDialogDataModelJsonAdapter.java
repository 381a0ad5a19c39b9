package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.EmptySet;

import p1.q.b.o;

import s0.c.c.a.a;
import s0.j.a.e.e.r.e;
import s0.p.a.q;
import s0.p.a.r;

/**
 * Reads and writes UserActionDialogDataModel under "expire_time" and "pops". Each pops value is a
 * UserActionPopModel keyed by String.
 */
public final class UserActionDialogDataModelJsonAdapter extends JsonAdapter<UserActionDialogDataModel> {
    public final JsonAdapter<Integer> intAdapter;

    public final JsonAdapter<Map<String, UserActionPopModel>> mutableMapOfStringUserActionPopModelAdapter;
    public final JsonReader.Options options;

    public UserActionDialogDataModelJsonAdapter(r moshi) {
        if (moshi == null) {
            o.j("moshi");
            throw null;
        }
        super();
        // The branch indexes follow this order: 0 expire_time, 1 pops.
        JsonReader.Options keys = JsonReader.Options.of("expire_time", "pops");
        o.b(keys, "JsonReader.Options.of(\"expire_time\", \"pops\")");
        this.options = keys;
        // The lookup name "expireTime" differs from the JSON key "expire_time". Reading matches
        // keys only through options.
        JsonAdapter expireTimeAdapter = moshi.d(Integer.TYPE, EmptySet.INSTANCE, "expireTime");
        o.b(expireTimeAdapter, "moshi.adapter<Int>(Int::\u2026emptySet(), \"expireTime\")");
        this.intAdapter = expireTimeAdapter;
        JsonAdapter popsAdapter = moshi.d(e.f(Map.class, String.class, UserActionPopModel.class), EmptySet.INSTANCE, "pops");
        o.b(popsAdapter, "moshi.adapter<MutableMap\u2026tions.emptySet(), \"pops\")");
        this.mutableMapOfStringUserActionPopModelAdapter = popsAdapter;
    }


    @Override
    public UserActionDialogDataModel fromJson(JsonReader reader) {
        if (reader == null) {
            o.j("reader");
            throw null;
        }
        reader.d();
        Integer expireTime = null;
        Map<String, UserActionPopModel> map = null;
        while (reader.m()) {
            int index = reader.z(this.options);
            if (index != -1) {
                if (index != 0) {
                    // JSON null for pops or expire_time throws JsonDataException. A missing key
                    // falls back to the default instead.
                    if (index == 1 && (map = this.mutableMapOfStringUserActionPopModelAdapter.fromJson(reader)) == null) {
                        throw new JsonDataException(a.j(reader, a.D("Non-null value 'pops' was null at ")));
                    }
                } else if ((expireTime = this.intAdapter.fromJson(reader)) == null) {
                    throw new JsonDataException(a.j(reader, a.D("Non-null value 'expireTime' was null at ")));
                }
            } else {
                reader.A();
                reader.E();
            }
        }
        reader.l();
        // The fallback is built on every call, so a missing "pops" gives a fresh empty
        // LinkedHashMap that is shared with no other result. A missing "expire_time" gives 0.
        UserActionDialogDataModel userActionDialogDataModel = new UserActionDialogDataModel(0, new LinkedHashMap());
        return new UserActionDialogDataModel(expireTime != null ? expireTime.intValue() : userActionDialogDataModel.expireTime, map != null ? map : userActionDialogDataModel.pops);
    }

    @Override
    public void toJson(q writer, UserActionDialogDataModel value) {
        UserActionDialogDataModel model = value;
        if (writer == null) {
            o.j("writer");
            throw null;
        }
        // A null model throws. Nullable values need a nullSafe() wrapper.
        if (model == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.d();
        writer.p("expire_time");
        // Writes the expire time value, then the name of the next property.
        a.O(model.expireTime, this.intAdapter, writer, "pops");
        this.mutableMapOfStringUserActionPopModelAdapter.toJson(writer, model.pops);
        writer.m();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(UserActionDialogDataModel)";
    }
}
