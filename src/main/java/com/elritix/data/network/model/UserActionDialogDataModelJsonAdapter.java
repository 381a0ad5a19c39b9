/*
 * Converts JSON objects with the keys "expire_time" and "pops" into UserActionDialogDataModel
 * values and back. The constructor resolves an int adapter and a Map<String, UserActionPopModel>
 * adapter. fromJson dispatches each key by its index in the options, rejects explicit nulls, skips
 * unknown keys and fills absent keys from a default instance. toJson writes both keys in a fixed
 * order.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class UserActionDialogDataModelJsonAdapter extends JsonAdapter<UserActionDialogDataModel> {
    public final JsonAdapter<Integer> intAdapter;

    public final JsonAdapter<Map<String, UserActionPopModel>> mutableMapOfStringUserActionPopModelAdapter;
    public final JsonReader.Options options;

    public UserActionDialogDataModelJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns 0 for expire_time and 1 for pops, in the order given here.
        JsonReader.Options keys = JsonReader.Options.of("expire_time", "pops");
        Intrinsics.checkExpressionValueIsNotNull(keys, "JsonReader.Options.of(\"expire_time\", \"pops\")");
        this.options = keys;
        JsonAdapter expireTimeAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "expireTime");
        Intrinsics.checkExpressionValueIsNotNull(expireTimeAdapter, "moshi.adapter<Int>(Int::\u2026emptySet(), \"expireTime\")");
        this.intAdapter = expireTimeAdapter;
        // The map adapter is built for the parameterized type Map<String, UserActionPopModel>, so
        // each value in "pops" is decoded by the adapter Moshi has for UserActionPopModel.
        JsonAdapter popsAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, UserActionPopModel.class), EmptySet.INSTANCE, "pops");
        Intrinsics.checkExpressionValueIsNotNull(popsAdapter, "moshi.adapter<MutableMap\u2026tions.emptySet(), \"pops\")");
        this.mutableMapOfStringUserActionPopModelAdapter = popsAdapter;
    }


    @Override
    public UserActionDialogDataModel fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // A local still null after the loop means its key was absent, since an explicit JSON null
        // throws below.
        Integer expireTime = null;
        Map<String, UserActionPopModel> map = null;
        while (reader.hasNext()) {
            // An unmatched name returns -1 and is not consumed, so the else branch skips both the
            // name and its value.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1 && (map = this.mutableMapOfStringUserActionPopModelAdapter.fromJson(reader)) == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'pops' was null at ").append(reader.getPath()).toString());
                    }
                } else if ((expireTime = this.intAdapter.fromJson(reader)) == null) {
                    throw new JsonDataException(new StringBuilder("Non-null value 'expireTime' was null at ").append(reader.getPath()).toString());
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The fallback map is a new LinkedHashMap on each call, so decoded models with no "pops"
        // key do not share one map; {"pops":{}} yields expireTime 0 and the decoded empty map.
        UserActionDialogDataModel userActionDialogDataModel = new UserActionDialogDataModel(0, new LinkedHashMap());
        return new UserActionDialogDataModel(expireTime != null ? expireTime.intValue() : userActionDialogDataModel.expireTime, map != null ? map : userActionDialogDataModel.pops);
    }

    @Override
    public void toJson(JsonWriter writer, UserActionDialogDataModel value) throws java.io.IOException {
        UserActionDialogDataModel model = value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null model is rejected here; callers that need null output must wrap the adapter with
        // nullSafe.
        if (model == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("expire_time");
        // Writes the expire time value, then the name of the next property.
        this.intAdapter.toJson(writer, model.expireTime);
        writer.name("pops");
        this.mutableMapOfStringUserActionPopModelAdapter.toJson(writer, model.pops);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(UserActionDialogDataModel)";
    }
}
