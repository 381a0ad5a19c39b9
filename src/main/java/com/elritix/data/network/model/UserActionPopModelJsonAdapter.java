package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import s0.c.c.a.a;
import s0.j.a.e.e.r.e;

/**
 * Adapter for UserActionPopModel. "runtime" maps to a boolean, and "actions" maps to a map from
 * string keys to UserActionPopActionDetailModel.
 */
public final class UserActionPopModelJsonAdapter extends JsonAdapter {
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<Map<String, UserActionPopActionDetailModel>> mutableMapOfStringUserActionPopActionDetailModelAdapter;
    public final JsonReader.Options options;

    public UserActionPopModelJsonAdapter(Moshi moshi) {
        if (moshi == null) {
            Intrinsics.j("moshi");
            throw null;
        }
        // Position 0 is "runtime" and position 1 is "actions". The index checks in fromJson depend
        // on this order.
        JsonReader.Options options = JsonReader.Options.of("runtime", "actions");
        Intrinsics.b(options, "JsonReader.Options.of(\"runtime\", \"actions\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "runtime");
        Intrinsics.b(adapter, "moshi.adapter<Boolean>(B…ns.emptySet(), \"runtime\")");
        this.booleanAdapter = adapter;
        adapter = moshi.adapter(e.f(Map.class, String.class, UserActionPopActionDetailModel.class), EmptySet.INSTANCE, "actions");
        Intrinsics.b(adapter, "moshi.adapter<MutableMap…ns.emptySet(), \"actions\")");
        this.mutableMapOfStringUserActionPopActionDetailModelAdapter = adapter;
    }

    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        // A null reader skips the whole body and reaches the throw at the end of the method.
        if (jsonReader != null) {
            Boolean bool = null;
            Map linkedHashMap = null;
            jsonReader.d();
            // When a key repeats, the last occurrence wins, since each read overwrites the local.
            while (jsonReader.m()) {
                int index = jsonReader.z(this.options);
                // -1 marks a key absent from options. It is passed over rather than rejected.
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            continue;
                        } else {
                            linkedHashMap = this.mutableMapOfStringUserActionPopActionDetailModelAdapter.fromJson(jsonReader);
                            // An explicit null for either key throws JsonDataException. Only a
                            // missing key falls back to a default.
                            if (linkedHashMap == null) {
                                throw new JsonDataException(a.j(jsonReader, a.D("Non-null value 'actions' was null at ")));
                            }
                        }
                    } else {
                        Boolean bool2 = this.booleanAdapter.fromJson(jsonReader);
                        if (bool2 != null) {
                            bool = bool2;
                        } else {
                            throw new JsonDataException(a.j(jsonReader, a.D("Non-null value 'runtime' was null at ")));
                        }
                    }
                } else {
                    jsonReader.A();
                    jsonReader.E();
                }
            }
            boolean booleanValue;
            jsonReader.l();
            // A new map is made for each parse, so parsed models never share one default map
            // instance.
            Map linkedHashMap2 = new LinkedHashMap();
            // Instance built with the declared defaults, used for properties absent from the JSON
            UserActionPopModel userActionPopModel = new UserActionPopModel(false, linkedHashMap2);
            if (bool != null) {
                booleanValue = bool.booleanValue();
            } else {
                booleanValue = userActionPopModel.runtime;
            }
            if (linkedHashMap == null) {
                linkedHashMap = userActionPopModel.actions;
            }
            return new UserActionPopModel(booleanValue, linkedHashMap);
        }
        Intrinsics.j("reader");
        throw null;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        UserActionPopModel userActionPopModel = (UserActionPopModel) value;
        if (writer == null) {
            Intrinsics.j("writer");
            throw null;
        } else if (userActionPopModel != null) {
            writer.d();
            writer.p("runtime");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(userActionPopModel.runtime));
            writer.p("actions");
            this.mutableMapOfStringUserActionPopActionDetailModelAdapter.toJson(writer, userActionPopModel.actions);
            writer.m();
        } else {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(UserActionPopModel)";
    }
}
