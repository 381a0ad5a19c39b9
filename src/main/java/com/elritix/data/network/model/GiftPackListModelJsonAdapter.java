/*
 * Converts GiftPackListModel to and from a JSON object with the keys data and next_id. It hands
 * the array to a Moshi adapter for List<GiftPackModel> and the number to an int adapter. fromJson
 * accepts the keys in any order, skips unknown ones, rejects explicit nulls, and fills absent keys
 * from a default model before building the result through copy. toJson writes both keys on every
 * call.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Types;

public final class GiftPackListModelJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter<List<com.elritix.data.network.model.GiftPackModel>> listOfGiftPackModelAdapter;
    public final JsonAdapter<Integer> intAdapter;

    public GiftPackListModelJsonAdapter(Moshi moshi) {
        if (moshi != null) {
            // Index 0 is data and index 1 is next_id. The branches in fromJson test these exact
            // indexes, so this order must not change.
            this.options = JsonReader.Options.of("data", "next_id");
            Intrinsics.checkExpressionValueIsNotNull(this.options, "JsonReader.Options.of(\"data\", \"next_id\")");
            this.listOfGiftPackModelAdapter = moshi.adapter(Types.newParameterizedType(List.class, com.elritix.data.network.model.GiftPackModel.class), EmptySet.INSTANCE, "list");
            Intrinsics.checkExpressionValueIsNotNull(this.listOfGiftPackModelAdapter, "moshi.adapter<List<GiftP\u2026tions.emptySet(), \"list\")");
            this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "nextId");
            Intrinsics.checkExpressionValueIsNotNull(this.intAdapter, "moshi.adapter<Int>(Int::\u2026ons.emptySet(), \"nextId\")");
            return;
        }
        throw new NullPointerException("Parameter specified as non-null is null: moshi");
    }

    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader != null) {
            List<com.elritix.data.network.model.GiftPackModel> list = null;
            jsonReader.beginObject();
            Integer nextId = null;
            while (jsonReader.hasNext()) {
                // -1 means the name is not in options. The name and its whole value are then
                // consumed, so nested content under unknown keys is skipped.
                int index = jsonReader.selectName(this.options);
                if (index == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (index != 0) {
                    if (index == 1) {
                        Integer nextIdValue = this.intAdapter.fromJson(jsonReader);
                        if (nextIdValue != null) {
                            nextId = Integer.valueOf(nextIdValue.intValue());
                        } else {
                            throw new JsonDataException(new StringBuilder("Non-null value 'nextId' was null at ").append(jsonReader.getPath()).toString());
                        }
                    }
                } else {
                    // A JSON null for data throws instead of storing null, which keeps list
                    // non-null. A missing data key is handled after the loop instead.
                    list = this.listOfGiftPackModelAdapter.fromJson(jsonReader);
                    if (list == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'list' was null at ").append(jsonReader.getPath()).toString());
                    }
                }
            }
            jsonReader.endObject();
            // Supplies the fallbacks. For example, {"next_id": 7} yields an empty list with nextId
            // 7, and {} gives the same values as the no-arg constructor.
            GiftPackListModel giftPackListModel = new GiftPackListModel(EmptyList.INSTANCE, 0);
            if (list == null) {
                list = giftPackListModel.list;
            }
            if (nextId == null) {
                nextId = Integer.valueOf(giftPackListModel.nextId);
            }
            // copy builds a fresh instance, so the default instance never leaves this method. Its
            // null check cannot fail here because list was resolved just above.
            return giftPackListModel.copy(list, nextId.intValue());
        }
        throw new NullPointerException("Parameter specified as non-null is null: reader");
    }

    @Override
    public void toJson(JsonWriter writer, Object obj) throws IOException {
        GiftPackListModel giftPackListModel = (GiftPackListModel) obj;
        if (writer != null) {
            if (giftPackListModel != null) {
                writer.beginObject();
                writer.name("data");
                this.listOfGiftPackModelAdapter.toJson(writer, giftPackListModel.list);
                writer.name("next_id");
                this.intAdapter.toJson(writer, giftPackListModel.nextId);
                writer.endObject();
                return;
            }
            // A null model is refused; wrap the adapter with nullSafe() to write null.
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        throw new NullPointerException("Parameter specified as non-null is null: writer");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(GiftPackListModel)";
    }
}
