/*
 * Converts between JSON objects and UserActionPopModel with Moshi, handling the two keys runtime
 * and actions. The constructor looks up a boolean adapter and a map adapter once. fromJson reads
 * the keys in any order, rejects explicit nulls, ignores unknown keys, and falls back to false and
 * an empty map for absent ones. toJson always writes both keys.
 */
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

import com.squareup.moshi.Types;

public final class UserActionPopModelJsonAdapter extends JsonAdapter {
    public final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Each map value is decoded and encoded by the adapter Moshi holds for
     * UserActionPopActionDetailModel.
     */
    public final JsonAdapter<Map<String, UserActionPopActionDetailModel>> mutableMapOfStringUserActionPopActionDetailModelAdapter;
    /**
     * Position 0 is runtime and position 1 is actions; fromJson branches on these indexes.
     */
    public final JsonReader.Options options;

    public UserActionPopModelJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("runtime", "actions");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"runtime\", \"actions\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "runtime");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Boolean>(B…ns.emptySet(), \"runtime\")");
        this.booleanAdapter = adapter;
        adapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, UserActionPopActionDetailModel.class), EmptySet.INSTANCE, "actions");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<MutableMap…ns.emptySet(), \"actions\")");
        this.mutableMapOfStringUserActionPopActionDetailModelAdapter = adapter;
    }

    /**
     * A null reader throws NullPointerException at the end of the method rather than on entry; a
     * non-null reader must sit at the start of an object.
     */
    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader != null) {
            Boolean bool = null;
            // Stays null only when the actions key is absent, because an explicit null throws
            // below.
            Map linkedHashMap = null;
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                int index = jsonReader.selectName(this.options);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            continue;
                        } else {
                            // A repeated actions key replaces the earlier map, so the last one
                            // wins.
                            linkedHashMap = this.mutableMapOfStringUserActionPopActionDetailModelAdapter.fromJson(jsonReader);
                            if (linkedHashMap == null) {
                                throw new JsonDataException(new StringBuilder("Non-null value 'actions' was null at ").append(jsonReader.getPath()).toString());
                            }
                        }
                    } else {
                        // An explicit JSON null for runtime throws and reports the path, for
                        // example $.runtime.
                        Boolean bool2 = this.booleanAdapter.fromJson(jsonReader);
                        if (bool2 != null) {
                            bool = bool2;
                        } else {
                            throw new JsonDataException(new StringBuilder("Non-null value 'runtime' was null at ").append(jsonReader.getPath()).toString());
                        }
                    }
                } else {
                    // Unknown keys and their values are skipped, so extra fields do not fail the
                    // parse.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            boolean booleanValue;
            jsonReader.endObject();
            Map linkedHashMap2 = new LinkedHashMap();
            // Instance built with the declared defaults, used for properties absent from the JSON
            UserActionPopModel userActionPopModel = new UserActionPopModel(false, linkedHashMap2);
            // For {"actions":{}}, bool stays null, so runtime becomes false from the default
            // instance while the parsed empty map is kept.
            if (bool != null) {
                booleanValue = bool.booleanValue();
            } else {
                booleanValue = userActionPopModel.runtime;
            }
            // The fallback is the fresh LinkedHashMap made above, so each result with an absent
            // actions key gets its own mutable map.
            if (linkedHashMap == null) {
                linkedHashMap = userActionPopModel.actions;
            }
            return new UserActionPopModel(booleanValue, linkedHashMap);
        }
        throw new NullPointerException("Parameter specified as non-null is null: reader");
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        UserActionPopModel userActionPopModel = (UserActionPopModel) value;
        // A null writer throws before any output starts.
        if (writer == null) {
            throw new NullPointerException("Parameter specified as non-null is null: writer");
        } else if (userActionPopModel != null) {
            writer.beginObject();
            writer.name("runtime");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(userActionPopModel.runtime));
            writer.name("actions");
            // Map entries are written in the map's iteration order, which for a LinkedHashMap is
            // insertion order.
            this.mutableMapOfStringUserActionPopActionDetailModelAdapter.toJson(writer, userActionPopModel.actions);
            writer.endObject();
        } else {
            // A null model throws; wrap this adapter with nullSafe() to write JSON null.
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        // Fixed label returned whenever the adapter is turned into a string.
        return "GeneratedJsonAdapter(UserActionPopModel)";
    }
}
