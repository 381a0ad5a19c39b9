/*
 * Converts between JSON objects and GiftPackModel for Moshi, mapping three int fields and four
 * string fields from snake_case JSON keys. The constructor gets one int adapter and one string
 * adapter from the Moshi instance, and both fromJson and toJson send every field through them.
 * fromJson collects values into nullable locals, fills any absent ones from a GiftPackModel built
 * with mask 127, and returns a copy holding the merged values. toJson writes all seven keys in a
 * fixed order.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class GiftPackModelJsonAdapter extends JsonAdapter {
    /**
     * Key names in the order of the index that selectName returns, so position 0 is start_time and
     * 6 is badge_color; the switch cases in fromJson depend on this order.
     */
    public final JsonReader.Options options;

    /**
     * One adapter serves start_time, expiry_time and status, for both reading and writing.
     */
    public final JsonAdapter<Integer> intAdapter;

    public final JsonAdapter<String> stringAdapter;

    public GiftPackModelJsonAdapter(Moshi moshi) {
        // A null Moshi skips to the NullPointerException at the end, so the fields are assigned
        // only when moshi is non-null.
        if (moshi != null) {
            JsonReader.Options options = JsonReader.Options.of("start_time", "expiry_time", "status", "title", "desc", "icon", "badge_color");
            // Throws with this message if Options.of returned null.
            Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"s\u2026\", \"icon\", \"badge_color\")");
            this.options = options;
            // Integer.TYPE asks for the primitive int adapter, the empty set means no qualifier
            // annotations, and the last argument is the field name Moshi uses in its messages.
            JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "startTime");
            Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Int>(Int::\u2026.emptySet(), \"startTime\")");
            this.intAdapter = adapter;
            JsonAdapter<String> stringTypeAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "title");
            Intrinsics.checkExpressionValueIsNotNull(stringTypeAdapter, "moshi.adapter<String>(St\u2026ions.emptySet(), \"title\")");
            this.stringAdapter = stringTypeAdapter;
            return;
        }
        throw new NullPointerException("Parameter specified as non-null is null: moshi");
    }

    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader != null) {
            jsonReader.beginObject();
            Integer startTime = null;
            Integer expiryTime = null;
            Integer status = null;
            String title = null;
            String desc = null;
            String icon = null;
            String badgeColor = null;
            // Reads name/value pairs until the closing brace; a key that appears twice keeps its
            // last value, because each case just overwrites its local.
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    // -1 means the name matched no entry in options; both the name and the value
                    // are skipped, so unknown keys are ignored rather than rejected.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        startTime = this.intAdapter.fromJson(jsonReader);
                        // An explicit JSON null is rejected here, so a null local after the loop
                        // can only mean the key was absent; getPath reports where the null was
                        // found.
                        if (startTime == null) {
                            throw new JsonDataException("Non-null value 'startTime' was null at ".concat(String.valueOf(jsonReader.getPath())));
                        }
                        break;
                    case 1:
                        expiryTime = this.intAdapter.fromJson(jsonReader);
                        if (expiryTime == null) {
                            throw new JsonDataException("Non-null value 'expiryTime' was null at ".concat(String.valueOf(jsonReader.getPath())));
                        }
                        break;
                    case 2:
                        status = this.intAdapter.fromJson(jsonReader);
                        if (status == null) {
                            throw new JsonDataException("Non-null value 'status' was null at ".concat(String.valueOf(jsonReader.getPath())));
                        }
                        break;
                    case 3:
                        title = this.stringAdapter.fromJson(jsonReader);
                        if (title == null) {
                            throw new JsonDataException("Non-null value 'title' was null at ".concat(String.valueOf(jsonReader.getPath())));
                        }
                        break;
                    case 4:
                        desc = this.stringAdapter.fromJson(jsonReader);
                        if (desc == null) {
                            throw new JsonDataException("Non-null value 'desc' was null at ".concat(String.valueOf(jsonReader.getPath())));
                        }
                        break;
                    case 5:
                        icon = this.stringAdapter.fromJson(jsonReader);
                        if (icon == null) {
                            throw new JsonDataException("Non-null value 'icon' was null at ".concat(String.valueOf(jsonReader.getPath())));
                        }
                        break;
                    case 6:
                        badgeColor = this.stringAdapter.fromJson(jsonReader);
                        if (badgeColor == null) {
                            throw new JsonDataException("Non-null value 'badgeColor' was null at ".concat(String.valueOf(jsonReader.getPath())));
                        }
                        break;
                }
            }
            // Consumes the closing brace so the reader is positioned after this object for the
            // caller.
            jsonReader.endObject();
            // Mask 127 sets the low seven bits, one per parameter, so this instance carries the
            // defaults that stand in for any key missing from the JSON.
            GiftPackModel giftPackModel = new GiftPackModel(0, 0, 0, null, null, null, null, 127);
            // Example: for {"status": 2}, startTime stays null, so startTimeValue keeps the
            // default instance's value while statusValue becomes 2.
            int startTimeValue = giftPackModel.startTime;
            if (startTime != null) {
                startTimeValue = startTime.intValue();
            }
            int expiryTimeValue = giftPackModel.expiryTime;
            if (expiryTime != null) {
                expiryTimeValue = expiryTime.intValue();
            }
            int statusValue = giftPackModel.status;
            if (status != null) {
                statusValue = status.intValue();
            }
            if (title == null) {
                title = giftPackModel.title;
            }
            if (desc == null) {
                desc = giftPackModel.desc;
            }
            if (icon == null) {
                icon = giftPackModel.icon;
            }
            if (badgeColor == null) {
                badgeColor = giftPackModel.badgeColor;
            }
            // copy builds a new GiftPackModel from the merged values; the default instance itself
            // is not returned.
            return giftPackModel.copy(startTimeValue, expiryTimeValue, statusValue, title, desc, icon, badgeColor);
        }
        throw new NullPointerException("Parameter specified as non-null is null: reader");
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        // The cast runs before the null checks, so a value of another type fails with
        // ClassCastException here.
        GiftPackModel giftPackModel = (GiftPackModel) value;
        if (jsonWriter == null) {
            throw new NullPointerException("Parameter specified as non-null is null: writer");
        } else if (giftPackModel != null) {
            jsonWriter.beginObject();
            jsonWriter.name("start_time");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackModel.startTime));
            jsonWriter.name("expiry_time");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackModel.expiryTime));
            jsonWriter.name("status");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(giftPackModel.status));
            jsonWriter.name("title");
            this.stringAdapter.toJson(jsonWriter, giftPackModel.title);
            jsonWriter.name("desc");
            this.stringAdapter.toJson(jsonWriter, giftPackModel.desc);
            jsonWriter.name("icon");
            this.stringAdapter.toJson(jsonWriter, giftPackModel.icon);
            jsonWriter.name("badge_color");
            this.stringAdapter.toJson(jsonWriter, giftPackModel.badgeColor);
            jsonWriter.endObject();
        } else {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        // Returns a fixed label naming the model type; it reflects no adapter state.
        return "GeneratedJsonAdapter(GiftPackModel)";
    }
}
