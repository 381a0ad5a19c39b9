/*
 * Converts JSON pages with the keys "data", "total", "next" and "next_id" to PaginationModel
 * values and back, for an element type given at construction. The constructor builds four delegate
 * adapters, including a List adapter for types[0]. fromJson dispatches each key by its index in
 * the options, and toJson writes the four keys in a fixed order. "data" and "total" reject
 * explicit nulls, while "next" and "next_id" accept them, and flags tell an explicit null apart
 * from an absent key so that only absent keys take the defaults.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class PaginationModelJsonAdapter<T> extends JsonAdapter<PaginationModel<? extends T>> {
    public final JsonAdapter<Integer> intAdapter;

    public final JsonAdapter<List<T>> listOfTNullableAnyAdapter;

    public final JsonAdapter<Integer> nullableIntAdapter;

    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonReader.Options options;

    /**
     * types must hold at least one element, since types[0] becomes the list element type; an empty
     * array throws ArrayIndexOutOfBoundsException.
     */
    public PaginationModelJsonAdapter(Moshi moshi, Type[] types) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(types, "types");
        // The indices selectName returns follow this order: 0 data, 1 total, 2 next, 3 next_id.
        JsonReader.Options keys = JsonReader.Options.of("data", "total", "next", "next_id");
        Intrinsics.checkExpressionValueIsNotNull(keys, "JsonReader.Options.of(\"d\u2026otal\", \"next\", \"next_id\")");
        this.options = keys;
        JsonAdapter<List<T>> dataAdapter = moshi.adapter(Types.newParameterizedType(List.class, types[0]), EmptySet.INSTANCE, "data");
        Intrinsics.checkExpressionValueIsNotNull(dataAdapter, "moshi.adapter<List<T>>(T\u2026tions.emptySet(), \"data\")");
        this.listOfTNullableAnyAdapter = dataAdapter;
        JsonAdapter<Integer> totalAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "total");
        Intrinsics.checkExpressionValueIsNotNull(totalAdapter, "moshi.adapter<Int>(Int::\u2026ions.emptySet(), \"total\")");
        this.intAdapter = totalAdapter;
        // The boxed Integer type, unlike the primitive one used for total, lets next be read and
        // written as null.
        JsonAdapter<Integer> nextAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "next");
        Intrinsics.checkExpressionValueIsNotNull(nextAdapter, "moshi.adapter<Int?>(Int:\u2026tions.emptySet(), \"next\")");
        this.nullableIntAdapter = nextAdapter;
        // The JSON key is "next_id", while "nextToken" is the name passed to Moshi here.
        JsonAdapter<String> nextTokenAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "nextToken");
        Intrinsics.checkExpressionValueIsNotNull(nextTokenAdapter, "moshi.adapter<String?>(S\u2026.emptySet(), \"nextToken\")");
        this.nullableStringAdapter = nextTokenAdapter;
    }


    @Override
    public PaginationModel<? extends T> fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<T> list = null;
        Integer total = null;
        Integer next = null;
        String nextId = null;
        // The flags exist because null is a valid value for next and nextId:
        // {"data":[],"total":2,"next":null} gives next null, while omitting "next" gives the
        // default 0.
        boolean nextSet = false;
        boolean nextIdSet = false;
        while (reader.hasNext()) {
            // An unmatched name returns -1 and is not consumed, so the else branch skips both the
            // name and its value.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3) {
                                nextId = this.nullableStringAdapter.fromJson(reader);
                                nextIdSet = true;
                            }
                        } else {
                            next = this.nullableIntAdapter.fromJson(reader);
                            nextSet = true;
                        }
                    } else if ((total = this.intAdapter.fromJson(reader)) == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'total' was null at ").append(reader.getPath()).toString());
                    }
                } else if ((list = this.listOfTNullableAnyAdapter.fromJson(reader)) == null) {
                    throw new JsonDataException(new StringBuilder("Non-null value 'data' was null at ").append(reader.getPath()).toString());
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Mask 15 sets all four default bits, giving an empty list, total 0, next 0 and nextToken
        // null to fall back on.
        PaginationModel<T> defaults = new PaginationModel<>(null, 0, null, null, 15);
        // Because absent data falls back to an empty list, the null check in copy never fires
        // here. For example, {"total":5,"next_id":"a"} gives an empty list, total 5, next 0 and
        // nextToken "a".
        return defaults.copy(list != null ? list : defaults.data, total != null ? total.intValue() : defaults.total, nextSet ? next : defaults.next, nextIdSet ? nextId : defaults.nextToken);
    }

    @Override
    public void toJson(JsonWriter writer, PaginationModel<? extends T> value) throws java.io.IOException {
        PaginationModel<? extends T> model = value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null model is rejected here; callers that need null output must wrap the adapter with
        // nullSafe.
        if (model == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("data");
        this.listOfTNullableAnyAdapter.toJson(writer, (List<T>) model.data);
        writer.name("total");
        // Writes the total value, then the name of the next property.
        this.intAdapter.toJson(writer, model.total);
        writer.name("next");
        this.nullableIntAdapter.toJson(writer, model.next);
        // nextToken is written under "next_id", the same key fromJson reads, so a written page
        // reads back with that token.
        writer.name("next_id");
        this.nullableStringAdapter.toJson(writer, model.nextToken);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(PaginationModel)";
    }
}
