/*
 * Converts GiftPackageHeaderModel objects to and from a JSON object with eight keys, using Moshi.
 * The constructor builds the key table and gets an int adapter and a string adapter from the given
 * Moshi instance. toJson and fromJson reuse those two adapters for every field. Reading stores
 * each recognized key in a nullable local and rejects an explicit JSON null. Any key that never
 * appeared is then filled from a default instance through copy. Every throwable, checked or not,
 * is rethrown unchanged through sneakyThrow.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class GiftPackageHeaderModelJsonAdapter extends JsonAdapter {

    /**
     * The order of the keys fixes the indexes that selectName returns: 0 is id, 1 is name, and so
     * on up to 7 for desc. The switch in fromJson depends on this order.
     */
    public final JsonReader.Options options;
    
    /**
     * Shared by the five int fields: id, start_time, end_time, welfare_total and
     * welfare_finish_total.
     */
    public final JsonAdapter<Integer> intAdapter;

    /**
     * Shared by the three string fields: name, background and desc.
     */
    public final JsonAdapter<String> stringAdapter;

    public GiftPackageHeaderModelJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("id", "name", "start_time", "end_time", "background", "welfare_total", "welfare_finish_total", "desc");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"i…re_finish_total\", \"desc\")");
        this.options = options;
        // No qualifier annotations are requested (empty set), so moshi supplies its plain adapter
        // for the primitive int type.
        JsonAdapter intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        Intrinsics.checkExpressionValueIsNotNull(intAdapter, "moshi.adapter<Int>(Int::…ections.emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
        Intrinsics.checkExpressionValueIsNotNull(stringAdapter, "moshi.adapter<String>(St…tions.emptySet(), \"name\")");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) {
        try {
            // The cast runs before the writer null check, so a value of the wrong type fails first
            // with ClassCastException. Both kinds of failure leave through the catch below.
            GiftPackageHeaderModel giftPackageHeaderModel = (GiftPackageHeaderModel) value;
            Intrinsics.checkNotNullParameter(writer, "writer");
            // Keys are always written in this fixed order, whatever order they were read in, and
            // each value goes through the matching shared adapter.
            if (giftPackageHeaderModel != null) {
                writer.beginObject();
                writer.name("id");
                this.intAdapter.toJson(writer, giftPackageHeaderModel.id);
                writer.name("name");
                this.stringAdapter.toJson(writer, giftPackageHeaderModel.name);
                writer.name("start_time");
                this.intAdapter.toJson(writer, giftPackageHeaderModel.startTime);
                writer.name("end_time");
                this.intAdapter.toJson(writer, giftPackageHeaderModel.endTime);
                writer.name("background");
                this.stringAdapter.toJson(writer, giftPackageHeaderModel.background);
                writer.name("welfare_total");
                this.intAdapter.toJson(writer, giftPackageHeaderModel.welfareTotal);
                writer.name("welfare_finish_total");
                this.intAdapter.toJson(writer, giftPackageHeaderModel.welfareFinishTotal);
                writer.name("desc");
                this.stringAdapter.toJson(writer, giftPackageHeaderModel.desc);
                writer.endObject();
            } else {
                // A null model is refused instead of being written as JSON null. A caller who
                // needs null output must wrap this adapter with nullSafe().
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } catch (Throwable thrown) {
            // sneakyThrow itself always throws, so this outer throw never completes. It only lets
            // Java see that the catch block ends abruptly.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(GiftPackageHeaderModel)";
    }

    @Override
    public Object fromJson(JsonReader reader) {
        try {
            // Each local stays null until its key is seen. Null here therefore means the key was
            // absent, because an explicit JSON null is rejected below.
            Integer id = null;
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String name = null;
            Integer startTime = null;
            Integer endTime = null;
            String background = null;
            Integer welfareTotal = null;
            Integer welfareFinishTotal = null;
            String desc = null;
            while (reader.hasNext()) {
                // selectName gives the key's position in options, or -1 for a key not in the
                // table. If a key appears twice, the later value overwrites the earlier one.
                switch (reader.selectName(this.options)) {
                    case -1:
                        // The unknown name must be consumed before its value can be skipped. This
                        // lets extra fields in the JSON pass without breaking parsing.
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0: {
                        Integer value = this.intAdapter.fromJson(reader);
                        if (value == null) {
                            // The error messages use the property names (startTime, welfareTotal),
                            // not the snake_case JSON keys. The reader's current path is appended
                            // to locate the fault.
                            throw new JsonDataException(new StringBuilder("Non-null value 'id' was null at ").append(reader.getPath()).toString());
                        }
                        id = Integer.valueOf(value.intValue());
                        continue;
                    }
                    case 1:
                        name = this.stringAdapter.fromJson(reader);
                        if (name == null) {
                            throw new JsonDataException(new StringBuilder("Non-null value 'name' was null at ").append(reader.getPath()).toString());
                        }
                        continue;
                    case 2: {
                        Integer value = this.intAdapter.fromJson(reader);
                        if (value == null) {
                            throw new JsonDataException(new StringBuilder("Non-null value 'startTime' was null at ").append(reader.getPath()).toString());
                        }
                        startTime = Integer.valueOf(value.intValue());
                        continue;
                    }
                    case 3: {
                        Integer value = this.intAdapter.fromJson(reader);
                        if (value == null) {
                            throw new JsonDataException(new StringBuilder("Non-null value 'endTime' was null at ").append(reader.getPath()).toString());
                        }
                        endTime = Integer.valueOf(value.intValue());
                        continue;
                    }
                    case 4:
                        background = this.stringAdapter.fromJson(reader);
                        if (background == null) {
                            throw new JsonDataException(new StringBuilder("Non-null value 'background' was null at ").append(reader.getPath()).toString());
                        }
                        continue;
                    case 5: {
                        Integer value = this.intAdapter.fromJson(reader);
                        if (value == null) {
                            throw new JsonDataException(new StringBuilder("Non-null value 'welfareTotal' was null at ").append(reader.getPath()).toString());
                        }
                        welfareTotal = Integer.valueOf(value.intValue());
                        continue;
                    }
                    case 6: {
                        Integer value = this.intAdapter.fromJson(reader);
                        if (value == null) {
                            throw new JsonDataException(new StringBuilder("Non-null value 'welfareFinishTotal' was null at ").append(reader.getPath()).toString());
                        }
                        welfareFinishTotal = Integer.valueOf(value.intValue());
                        continue;
                    }
                    case 7:
                        desc = this.stringAdapter.fromJson(reader);
                        if (desc == null) {
                            throw new JsonDataException(new StringBuilder("Non-null value 'desc' was null at ").append(reader.getPath()).toString());
                        }
                        continue;
                    // Not reached for a reader that honours options, because selectName only
                    // yields -1 through 7.
                    default:
                        continue;
                }
            }
            reader.endObject();
            // Mask 255 sets every default bit, so this instance holds the model's own default for
            // all eight fields. It serves only as the source of fallbacks.
            GiftPackageHeaderModel giftPackageHeaderModel = new GiftPackageHeaderModel(0, null, 0, 0, null, 0, 0, null, 255);
            // Each field takes the parsed value if its key appeared and the default otherwise. For
            // example, the JSON {"id":5} gives id 5 and default values for the other seven fields.
            GiftPackageHeaderModel copy = giftPackageHeaderModel.copy(id != null ? id.intValue() : giftPackageHeaderModel.id, name != null ? name : giftPackageHeaderModel.name, startTime != null ? startTime.intValue() : giftPackageHeaderModel.startTime, endTime != null ? endTime.intValue() : giftPackageHeaderModel.endTime, background != null ? background : giftPackageHeaderModel.background, welfareTotal != null ? welfareTotal.intValue() : giftPackageHeaderModel.welfareTotal, welfareFinishTotal != null ? welfareFinishTotal.intValue() : giftPackageHeaderModel.welfareFinishTotal, desc != null ? desc : giftPackageHeaderModel.desc);
            return copy;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception escape a method that declares none. The
        // declared RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
