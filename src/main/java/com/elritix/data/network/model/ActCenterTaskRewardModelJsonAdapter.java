/*
 * Converts ActCenterTaskRewardModel to and from a JSON object with the keys type, name, count and
 * icon, using Moshi. The constructor looks up an int adapter and a String adapter once and keeps
 * them with a precomputed name table, and both fromJson and toJson route every field through those
 * two adapters. Reading collects each field into a nullable local, then fills the absent ones from
 * a default instance. Key order therefore does not matter, and missing keys are tolerated while
 * explicit nulls are not.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class ActCenterTaskRewardModelJsonAdapter extends JsonAdapter<ActCenterTaskRewardModel> {

    /**
     * Name table for selectName. The position of each key (type 0, name 1, count 2, icon 3) is the
     * index the read loop branches on, so reordering it requires reordering the branches.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;

    public ActCenterTaskRewardModelJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        JsonReader.Options options = JsonReader.Options.of("type", "name", "count", "icon");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"t… \"name\", \"count\", \"icon\")");
        this.options = options;

        // Requested for the primitive int type and shared by the type and count fields in both
        // directions.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "type");
        Intrinsics.checkExpressionValueIsNotNull(intAdapter, "moshi.adapter<Int>(Int::…tions.emptySet(), \"type\")");
        this.intAdapter = intAdapter;

        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
        Intrinsics.checkExpressionValueIsNotNull(stringAdapter, "moshi.adapter<String>(St…tions.emptySet(), \"name\")");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public ActCenterTaskRewardModel fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");

        jsonReader.beginObject();
        // Boxed locals stay null until their key is seen, which is how a missing key is told apart
        // from a present value. A repeated key simply overwrites the earlier value.
        Integer type = null;
        String name = null;
        Integer count = null;
        String icon = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    type = this.intAdapter.fromJson(jsonReader);
                    if (type == null) {
                        // An explicit JSON null for a known key is rejected with the property name
                        // and reader path, rather than falling back to the default.
                        throw new JsonDataException(new StringBuilder("Non-null value 'type' was null at ").append(jsonReader.getPath()).toString());
                    }
                } else if (index == 1) {
                    name = this.stringAdapter.fromJson(jsonReader);
                    if (name == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'name' was null at ").append(jsonReader.getPath()).toString());
                    }
                } else if (index == 2) {
                    count = this.intAdapter.fromJson(jsonReader);
                    if (count == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'count' was null at ").append(jsonReader.getPath()).toString());
                    }
                } else if (index == 3 && (icon = this.stringAdapter.fromJson(jsonReader)) == null) {
                    throw new JsonDataException(new StringBuilder("Non-null value 'icon' was null at ").append(jsonReader.getPath()).toString());
                }
            } else {
                // An unknown key must have both its name and its value consumed, or the next
                // hasNext/selectName would land on the leftover value.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Mask 15 sets all four low bits, so this instance carries the default of every field, and
        // each missing key takes its value from here. For example, {"name":"x"} yields name x with
        // the defaults for type, count and icon.
        ActCenterTaskRewardModel actCenterTaskRewardModel = new ActCenterTaskRewardModel(0, null, 0, null, 15);
        return new ActCenterTaskRewardModel(type != null ? type.intValue() : actCenterTaskRewardModel.type,
                name != null ? name : actCenterTaskRewardModel.name,
                count != null ? count.intValue() : actCenterTaskRewardModel.count,
                icon != null ? icon : actCenterTaskRewardModel.icon);
    }

    @Override
    public void toJson(JsonWriter writer, ActCenterTaskRewardModel value) throws IOException {
        ActCenterTaskRewardModel model = value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // This method always writes an object, so a null model is refused; writing null needs the
        // adapter wrapped with nullSafe().
        if (model == null) {
            throw new NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys are written in a fixed order, each through the same adapter the reader uses, with
        // the int fields boxed on the way in.
        writer.beginObject();
        writer.name("type");
        this.intAdapter.toJson(writer, model.type);
        writer.name("name");
        this.stringAdapter.toJson(writer, model.name);
        writer.name("count");
        this.intAdapter.toJson(writer, model.count);
        writer.name("icon");
        this.stringAdapter.toJson(writer, model.icon);
        writer.endObject();
    }

    public String toString() {
        return "GeneratedJsonAdapter(ActCenterTaskRewardModel)";
    }
}
