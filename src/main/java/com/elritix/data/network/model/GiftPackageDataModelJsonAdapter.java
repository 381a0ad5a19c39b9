/*
 * Reads and writes GiftPackageDataModel as JSON for Moshi, mapping keys such as task_id,
 * action_name and rewards to the model's fields. The constructor looks up three delegate adapters,
 * for int, String and List<GiftPackageRewardModel>, and fromJson and toJson send each field
 * through one of them. fromJson gathers values into nullable locals and rejects explicit nulls. It
 * then fills absent keys from a default model built with mask 255 and passes the merged values to
 * copy. toJson writes all eight keys in the order of options.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Types;

public final class GiftPackageDataModelJsonAdapter extends JsonAdapter {
    /**
     * selectName returns an index into this list, so task_id is 0 and rewards is 7; reordering the
     * list means reordering the switch cases in fromJson to match.
     */
    public final JsonReader.Options options;

    /**
     * Shared by task_id, cost and status.
     */
    public final JsonAdapter<Integer> intAdapter;

    public final JsonAdapter<String> stringAdapter;

    /**
     * Reads and writes the rewards array; each element is handled by whatever adapter Moshi
     * resolves for GiftPackageRewardModel.
     */
    public final JsonAdapter<List<GiftPackageRewardModel>> listOfGiftPackageRewardModelAdapter;

    public GiftPackageDataModelJsonAdapter(Moshi moshi) {
        if (moshi != null) {
            JsonReader.Options options = JsonReader.Options.of("task_id", "title", "desc", "action_name", "action", "cost", "status", "rewards");
            Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"t\u2026st\", \"status\", \"rewards\")");
            this.options = options;
            JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "taskId");
            Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Int>(Int::\u2026ons.emptySet(), \"taskId\")");
            this.intAdapter = adapter;
            JsonAdapter<String> stringTypeAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "title");
            Intrinsics.checkExpressionValueIsNotNull(stringTypeAdapter, "moshi.adapter<String>(St\u2026ions.emptySet(), \"title\")");
            this.stringAdapter = stringTypeAdapter;
            // Types.newParameterizedType builds the List<GiftPackageRewardModel> type, because a
            // class literal cannot carry the element type.
            JsonAdapter<List<GiftPackageRewardModel>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, GiftPackageRewardModel.class), EmptySet.INSTANCE, "list");
            Intrinsics.checkExpressionValueIsNotNull(listAdapter, "moshi.adapter<List<GiftP\u2026tions.emptySet(), \"list\")");
            this.listOfGiftPackageRewardModelAdapter = listAdapter;
            return;
        }
        throw new NullPointerException("Parameter specified as non-null is null: moshi");
    }

    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader != null) {
            jsonReader.beginObject();
            // Every local starts null, so after the loop a null marks a key that never appeared.
            Integer taskId = null;
            String title = null;
            String desc = null;
            String actionName = null;
            String action = null;
            Integer cost = null;
            Integer status = null;
            List<GiftPackageRewardModel> list = null;
            // Repeated keys overwrite earlier values; the last one wins.
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // make parsing fail.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        taskId = this.intAdapter.fromJson(jsonReader);
                        // A JSON null for a present key throws JsonDataException with the reader's
                        // path; only a missing key falls back to the default.
                        if (taskId == null) {
                            throw new JsonDataException("Non-null value 'taskId' was null at ".concat(String.valueOf(jsonReader.getPath())));
                        }
                        break;
                    case 1:
                        title = this.stringAdapter.fromJson(jsonReader);
                        if (title == null) {
                            throw new JsonDataException("Non-null value 'title' was null at ".concat(String.valueOf(jsonReader.getPath())));
                        }
                        break;
                    case 2:
                        desc = this.stringAdapter.fromJson(jsonReader);
                        if (desc == null) {
                            throw new JsonDataException("Non-null value 'desc' was null at ".concat(String.valueOf(jsonReader.getPath())));
                        }
                        break;
                    case 3:
                        actionName = this.stringAdapter.fromJson(jsonReader);
                        if (actionName == null) {
                            throw new JsonDataException("Non-null value 'actionName' was null at ".concat(String.valueOf(jsonReader.getPath())));
                        }
                        break;
                    case 4:
                        action = this.stringAdapter.fromJson(jsonReader);
                        if (action == null) {
                            throw new JsonDataException("Non-null value 'action' was null at ".concat(String.valueOf(jsonReader.getPath())));
                        }
                        break;
                    case 5:
                        cost = this.intAdapter.fromJson(jsonReader);
                        if (cost == null) {
                            throw new JsonDataException("Non-null value 'cost' was null at ".concat(String.valueOf(jsonReader.getPath())));
                        }
                        break;
                    case 6:
                        status = this.intAdapter.fromJson(jsonReader);
                        if (status == null) {
                            throw new JsonDataException("Non-null value 'status' was null at ".concat(String.valueOf(jsonReader.getPath())));
                        }
                        break;
                    case 7:
                        // An empty array gives an empty list, which passes the null check; only
                        // null is rejected.
                        list = this.listOfGiftPackageRewardModelAdapter.fromJson(jsonReader);
                        if (list == null) {
                            throw new JsonDataException("Non-null value 'list' was null at ".concat(String.valueOf(jsonReader.getPath())));
                        }
                        break;
                }
            }
            jsonReader.endObject();
            // Mask 255 makes every field take its default: 0 for the ints, "" for the strings and
            // an empty list for rewards.
            GiftPackageDataModel giftPackageDataModel = new GiftPackageDataModel(0, null, null, null, null, 0, 0, null, 255);
            // Example: {"task_id": 7, "title": "A"} gives taskIdValue 7 and title A, while desc,
            // actionName and action become "", cost and status become 0, and list is empty.
            int taskIdValue = giftPackageDataModel.taskId;
            if (taskId != null) {
                taskIdValue = taskId.intValue();
            }
            if (title == null) {
                title = giftPackageDataModel.title;
            }
            if (desc == null) {
                desc = giftPackageDataModel.desc;
            }
            if (actionName == null) {
                actionName = giftPackageDataModel.actionName;
            }
            if (action == null) {
                action = giftPackageDataModel.action;
            }
            int costValue = giftPackageDataModel.cost;
            if (cost != null) {
                costValue = cost.intValue();
            }
            int statusValue = giftPackageDataModel.status;
            if (status != null) {
                statusValue = status.intValue();
            }
            if (list == null) {
                list = giftPackageDataModel.list;
            }
            // copy repeats the non-null checks, and all of them pass here because each null was
            // replaced by a default.
            return giftPackageDataModel.copy(taskIdValue, title, desc, actionName, action, costValue, statusValue, list);
        }
        throw new NullPointerException("Parameter specified as non-null is null: reader");
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        // Casting first means a value of another type fails with ClassCastException before the
        // writer check runs.
        GiftPackageDataModel giftPackageDataModel = (GiftPackageDataModel) value;
        if (jsonWriter == null) {
            throw new NullPointerException("Parameter specified as non-null is null: writer");
        } else if (giftPackageDataModel != null) {
            // Fields are written unconditionally, so defaults such as cost 0 or an empty rewards
            // list still appear in the output.
            jsonWriter.beginObject();
            jsonWriter.name("task_id");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackageDataModel.taskId));
            jsonWriter.name("title");
            this.stringAdapter.toJson(jsonWriter, giftPackageDataModel.title);
            jsonWriter.name("desc");
            this.stringAdapter.toJson(jsonWriter, giftPackageDataModel.desc);
            jsonWriter.name("action_name");
            this.stringAdapter.toJson(jsonWriter, giftPackageDataModel.actionName);
            jsonWriter.name("action");
            this.stringAdapter.toJson(jsonWriter, giftPackageDataModel.action);
            jsonWriter.name("cost");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackageDataModel.cost));
            jsonWriter.name("status");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackageDataModel.status));
            jsonWriter.name("rewards");
            // The list field is written under the key rewards, the same key fromJson reads it
            // from.
            this.listOfGiftPackageRewardModelAdapter.toJson(jsonWriter, giftPackageDataModel.list);
            jsonWriter.endObject();
        } else {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(GiftPackageDataModel)";
    }
}
