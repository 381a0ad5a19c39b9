/*
 * Writes a GiftPackageModel as a JSON object with the keys data, header and welfare_list, and
 * reads it back, using Moshi. The constructor gets three adapters from the Moshi instance. Two of
 * them are for List types built with Types.newParameterizedType, and their element handling is
 * whatever moshi supplies for those classes. On reading, the two lists reject an explicit null but
 * the header accepts one. Keys that never appear fall back to the model's defaults: empty lists
 * and a null header.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.util.List;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class GiftPackageModelJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;

    public final JsonAdapter<List<GiftPackageDataModel>> listOfGiftPackageDataModelAdapter;

    /**
     * Its result is stored even when the JSON value is null. That is why fromJson tracks whether
     * the header was present with a flag instead of a null check.
     */
    public final JsonAdapter<GiftPackageHeaderModel> nullableGiftPackageHeaderModelAdapter;

    public final JsonAdapter<List<GiftPackageWelfareModel>> listOfGiftPackageWelfareModelAdapter;

    public GiftPackageModelJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("data", "header", "welfare_list");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"d…\"header\", \"welfare_list\")");
        this.options = options;
        JsonAdapter dataAdapter = moshi.adapter(Types.newParameterizedType(List.class, GiftPackageDataModel.class), EmptySet.INSTANCE, "list");
        Intrinsics.checkExpressionValueIsNotNull(dataAdapter, "moshi.adapter<List<GiftP…tions.emptySet(), \"list\")");
        this.listOfGiftPackageDataModelAdapter = dataAdapter;
        JsonAdapter headerAdapter = moshi.adapter(GiftPackageHeaderModel.class, EmptySet.INSTANCE, "headerData");
        Intrinsics.checkExpressionValueIsNotNull(headerAdapter, "moshi.adapter<GiftPackag…emptySet(), \"headerData\")");
        this.nullableGiftPackageHeaderModelAdapter = headerAdapter;
        JsonAdapter welfareAdapter = moshi.adapter(Types.newParameterizedType(List.class, GiftPackageWelfareModel.class), EmptySet.INSTANCE, "welfareData");
        Intrinsics.checkExpressionValueIsNotNull(welfareAdapter, "moshi.adapter<List<GiftP…mptySet(), \"welfareData\")");
        this.listOfGiftPackageWelfareModelAdapter = welfareAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) {
        try {
            GiftPackageModel giftPackageModel = (GiftPackageModel) value;
            // Unlike the header adapter, this one checks the writer before touching the value, so
            // a null writer is reported first.
            if (writer == null) {
                throw new NullPointerException("Parameter specified as non-null is null: writer");
            } else if (giftPackageModel != null) {
                writer.beginObject();
                writer.name("data");
                this.listOfGiftPackageDataModelAdapter.toJson(writer, giftPackageModel.list);
                writer.name("header");
                // A null header is handed to the adapter unchanged. How it is written depends on
                // the adapter moshi returned for that class.
                this.nullableGiftPackageHeaderModelAdapter.toJson(writer, giftPackageModel.headerData);
                writer.name("welfare_list");
                this.listOfGiftPackageWelfareModelAdapter.toJson(writer, giftPackageModel.welfareData);
                writer.endObject();
            } else {
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(GiftPackageModel)";
    }

    @Override
    public Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            List<GiftPackageDataModel> list = null;
            reader.beginObject();
            // The header may be explicitly null, so track whether it was present.
            boolean headerSet = false;
            GiftPackageHeaderModel giftPackageHeaderModel = null;
            List<GiftPackageWelfareModel> welfareList = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                // -1 means a key outside the three options, so both its name and its value are
                // skipped.
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index != 0) {
                    if (index == 1) {
                        giftPackageHeaderModel = this.nullableGiftPackageHeaderModelAdapter.fromJson(reader);
                        // The flag is set even when the parsed header is null, so an explicit JSON
                        // null counts as a given value.
                        headerSet = true;
                    } else if (index == 2) {
                        // If welfare_list appears twice, the later list replaces the earlier one.
                        welfareList = this.listOfGiftPackageWelfareModelAdapter.fromJson(reader);
                        if (welfareList == null) {
                            throw new JsonDataException(new StringBuilder("Non-null value 'welfareData' was null at ").append(reader.getPath()).toString());
                        }
                    }
                } else {
                    list = this.listOfGiftPackageDataModelAdapter.fromJson(reader);
                    if (list == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'list' was null at ").append(reader.getPath()).toString());
                    }
                }
            }
            reader.endObject();
            // Mask 7 gives empty lists and a null header, which serve as the fallbacks for absent
            // keys.
            GiftPackageModel giftPackageModel = new GiftPackageModel(null, null, null, 7);
            // Take {"data":[...]} on its own. list comes from the JSON, headerSet stays false so
            // the default null header is used, and welfareData becomes the empty list. Because the
            // default header is also null, an absent header and an explicit null header give the
            // same result.
            GiftPackageModel copy = giftPackageModel.copy(list != null ? list : giftPackageModel.list, !headerSet ? giftPackageModel.headerData : giftPackageHeaderModel, welfareList != null ? welfareList : giftPackageModel.welfareData);
            return copy;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave a method that declares none.
        throw (T) thrown;
    }
}
