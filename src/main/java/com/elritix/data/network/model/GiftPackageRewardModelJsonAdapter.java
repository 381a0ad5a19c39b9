/*
 * Converts GiftPackageRewardModel to and from a JSON object with the keys type, name, count and
 * icon, using Moshi. It takes one int adapter and one string adapter from Moshi when constructed,
 * and the order of its key table fixes the read indexes. An explicit JSON null is rejected for
 * each field, and a default instance supplies the value for any key that never appears. Throwables
 * from reading or writing pass through sneakyThrow unchanged.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class GiftPackageRewardModelJsonAdapter extends JsonAdapter {

    /**
     * Index 0 is type, 1 is name, 2 is count and 3 is icon; the branches in fromJson depend on
     * this order.
     */
    public final JsonReader.Options options;

    /**
     * Shared by type and count. It is requested under the property name type, yet it also serves
     * count.
     */
    public final JsonAdapter<Integer> intAdapter;

    public final JsonAdapter<String> stringAdapter;

    public GiftPackageRewardModelJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("type", "name", "count", "icon");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"t… \"name\", \"count\", \"icon\")");
        this.options = options;
        JsonAdapter intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "type");
        Intrinsics.checkExpressionValueIsNotNull(intAdapter, "moshi.adapter<Int>(Int::…tions.emptySet(), \"type\")");
        this.intAdapter = intAdapter;
        JsonAdapter stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
        Intrinsics.checkExpressionValueIsNotNull(stringAdapter, "moshi.adapter<String>(St…tions.emptySet(), \"name\")");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) {
        try {
            GiftPackageRewardModel giftPackageRewardModel = (GiftPackageRewardModel) value;
            // The writer is null-checked before the value is used, but the cast above still runs
            // first.
            if (writer == null) {
                throw new NullPointerException("Parameter specified as non-null is null: writer");
            } else if (giftPackageRewardModel != null) {
                writer.beginObject();
                writer.name("type");
                this.intAdapter.toJson(writer, giftPackageRewardModel.type);
                writer.name("name");
                this.stringAdapter.toJson(writer, giftPackageRewardModel.name);
                writer.name("count");
                this.intAdapter.toJson(writer, giftPackageRewardModel.count);
                writer.name("icon");
                this.stringAdapter.toJson(writer, giftPackageRewardModel.icon);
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
        return "GeneratedJsonAdapter(GiftPackageRewardModel)";
    }

    @Override
    public Object fromJson(JsonReader reader) {
        try {
            // Each local stays null until its key is read, and that null is what lets the defaults
            // fill absent keys.
            Integer type = null;
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String name = null;
            Integer count = null;
            String icon = null;
            while (reader.hasNext()) {
                // The branches test index 0 last, so the final else handles type.
                int index = reader.selectName(this.options);
                if (index == -1) {
                    // Consuming the unknown name first is needed before its value can be skipped.
                    reader.skipName();
                    reader.skipValue();
                } else if (index != 0) {
                    if (index == 1) {
                        name = this.stringAdapter.fromJson(reader);
                        if (name == null) {
                            throw new JsonDataException(new StringBuilder("Non-null value 'name' was null at ").append(reader.getPath()).toString());
                        }
                    } else if (index == 2) {
                        Integer value = this.intAdapter.fromJson(reader);
                        if (value == null) {
                            throw new JsonDataException(new StringBuilder("Non-null value 'count' was null at ").append(reader.getPath()).toString());
                        }
                        count = Integer.valueOf(value.intValue());
                    } else if (index == 3) {
                        icon = this.stringAdapter.fromJson(reader);
                        if (icon == null) {
                            throw new JsonDataException(new StringBuilder("Non-null value 'icon' was null at ").append(reader.getPath()).toString());
                        }
                    }
                } else {
                    // This is type, index 0. An explicit null fails with the reader's path instead
                    // of falling back to the default.
                    Integer value = this.intAdapter.fromJson(reader);
                    if (value != null) {
                        type = Integer.valueOf(value.intValue());
                    } else {
                        throw new JsonDataException(new StringBuilder("Non-null value 'type' was null at ").append(reader.getPath()).toString());
                    }
                }
            }
            reader.endObject();
            // Mask 15 gives type 0, count 0 and an empty name and icon, used for any key missing
            // from the JSON.
            GiftPackageRewardModel giftPackageRewardModel = new GiftPackageRewardModel(0, null, 0, null, 15);
            // For {"type":2,"name":"x"} the result has type 2 and name x, with count 0 and the
            // default icon. copy checks name and icon for null again, which cannot fail here
            // because both fallbacks are non-null.
            GiftPackageRewardModel copy = giftPackageRewardModel.copy(type != null ? type.intValue() : giftPackageRewardModel.type, name != null ? name : giftPackageRewardModel.name, count != null ? count.intValue() : giftPackageRewardModel.count, icon != null ? icon : giftPackageRewardModel.icon);
            return copy;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape without being declared, so the
        // RuntimeException return type is never produced.
        throw (T) thrown;
    }
}
