/*
 * Moshi adapter that maps the task_id, title, cost, status and rewards keys between JSON and
 * ActCenterTaskDataModel. The constructor fetches String, primitive int and
 * List<ActCenterTaskRewardModel> delegates once from Moshi. fromJson accepts keys in any order,
 * skips unknown keys, rejects values that read as null and fills missing keys from an all-default
 * instance. toJson emits all five keys on every call.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class ActCenterTaskDataModelJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;

    public final JsonAdapter<String> stringAdapter;

    public final JsonAdapter<Integer> intAdapter;

    /**
     * Delegate for the whole rewards array; it is obtained from Moshi for the parameterized list
     * type, and Moshi in turn supplies the per-element reward adapter.
     */
    public final JsonAdapter<List<ActCenterTaskRewardModel>> listOfActCenterTaskRewardModelAdapter;

    public ActCenterTaskDataModelJsonAdapter(Moshi moshi) {
        if (moshi == null) {
            throw new NullPointerException("Parameter specified as non-null is null: moshi");
        }
        JsonReader.Options readerOptions = JsonReader.Options.of("task_id", "title", "cost", "status", "rewards");
        Intrinsics.checkExpressionValueIsNotNull(readerOptions, "JsonReader.Options.of(\"t…st\", \"status\", \"rewards\")");
        this.options = readerOptions;
        JsonAdapter<String> newStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "taskId");
        Intrinsics.checkExpressionValueIsNotNull(newStringAdapter, "moshi.adapter<String>(St…ons.emptySet(), \"taskId\")");
        this.stringAdapter = newStringAdapter;
        // Integer.TYPE requests the primitive int adapter used for status.
        JsonAdapter<Integer> newIntAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "status");
        Intrinsics.checkExpressionValueIsNotNull(newIntAdapter, "moshi.adapter<Int>(Int::…ons.emptySet(), \"status\")");
        this.intAdapter = newIntAdapter;
        // Types.newParameterizedType keeps the element type that the erased List.class alone would
        // lose, so the elements are read as ActCenterTaskRewardModel.
        JsonAdapter<List<ActCenterTaskRewardModel>> newListAdapter = moshi.adapter(Types.newParameterizedType(List.class, ActCenterTaskRewardModel.class), EmptySet.INSTANCE, "rewards");
        Intrinsics.checkExpressionValueIsNotNull(newListAdapter, "moshi.adapter<List<ActCe…ns.emptySet(), \"rewards\")");
        this.listOfActCenterTaskRewardModelAdapter = newListAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public String toString() {
        return "GeneratedJsonAdapter(ActCenterTaskDataModel)";
    }

    @Override // com.squareup.moshi.JsonAdapter
    public Object fromJson(JsonReader reader) throws IOException {
        if (reader == null) {
            throw new NullPointerException("Parameter specified as non-null is null: reader");
        }
        reader.beginObject();
        String taskId = null;
        String title = null;
        String cost = null;
        // Boxed so that null marks an absent status, as distinct from a received 0.
        Integer status = null;
        List<ActCenterTaskRewardModel> list = null;
        while (reader.hasNext()) {
            // The index follows the order in options: 0 task_id, 1 title, 2 cost, 3 status, 4
            // rewards, and -1 for any other key.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    taskId = this.stringAdapter.fromJson(reader);
                    if (taskId == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'taskId' was null at ").append(reader.getPath()).toString());
                    }
                } else if (index == 1) {
                    title = this.stringAdapter.fromJson(reader);
                    if (title == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'title' was null at ").append(reader.getPath()).toString());
                    }
                } else if (index == 2) {
                    cost = this.stringAdapter.fromJson(reader);
                    if (cost == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'cost' was null at ").append(reader.getPath()).toString());
                    }
                } else if (index == 3) {
                    status = this.intAdapter.fromJson(reader);
                    if (status == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'status' was null at ").append(reader.getPath()).toString());
                    }
                } else if (index == 4) {
                    // The list delegate parses the entire array in one call, so an empty JSON
                    // array yields an empty list and passes the null check.
                    list = this.listOfActCenterTaskRewardModelAdapter.fromJson(reader);
                    if (list == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'rewards' was null at ").append(reader.getPath()).toString());
                    }
                }
            } else {
                // The unmatched name must be consumed before its value, otherwise the reader would
                // stay on the same key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Mask 31 supplies every default; a payload holding only {"task_id":"t1","status":1}
        // yields title "", cost "", status 1 and an empty rewards list.
        ActCenterTaskDataModel actCenterTaskDataModel = new ActCenterTaskDataModel(null, null, null, 0, null, 31);
        if (taskId == null) {
            taskId = actCenterTaskDataModel.taskId;
        }
        if (title == null) {
            title = actCenterTaskDataModel.title;
        }
        // Each field falls back to the default instance only when its key was absent, and status
        // is unboxed here.
        return actCenterTaskDataModel.copy(taskId, title, cost != null ? cost : actCenterTaskDataModel.cost, status != null ? status.intValue() : actCenterTaskDataModel.status, list != null ? list : actCenterTaskDataModel.rewards);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, Object value) throws IOException {
        ActCenterTaskDataModel model = (ActCenterTaskDataModel) value;
        if (writer == null) {
            throw new NullPointerException("Parameter specified as non-null is null: writer");
        } else if (model != null) {
            // Keys are written under the same names and in the same order as options, so a round
            // trip keeps every field.
            writer.beginObject();
            writer.name("task_id");
            this.stringAdapter.toJson(writer, model.taskId);
            writer.name("title");
            this.stringAdapter.toJson(writer, model.title);
            writer.name("cost");
            this.stringAdapter.toJson(writer, model.cost);
            writer.name("status");
            // Writes the value, then the name of the next field.
            this.intAdapter.toJson(writer, model.status);
            writer.name("rewards");
            this.listOfActCenterTaskRewardModelAdapter.toJson(writer, model.rewards);
            writer.endObject();
        } else {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }
}
