package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import kotlin.collections.EmptySet;

import p1.q.b.o;

import s0.c.c.a.a;
import s0.p.a.q;
import s0.p.a.r;

/**
 * Moshi adapter between the eight snake_case JSON keys and the GiftPackageHeaderModel fields.
 */
public final class GiftPackageHeaderModelJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    
    public final JsonAdapter<Integer> intAdapter;

    public final JsonAdapter<String> stringAdapter;

    public GiftPackageHeaderModelJsonAdapter(r moshi) {
        if (moshi == null) {
            o.j("moshi");
            throw null;
        }
        // The position of each name here is its case number in fromJson, from id at 0 to desc at
        // 7. Reordering or inserting a name shifts every case after it.
        JsonReader.Options options = JsonReader.Options.of("id", "name", "start_time", "end_time", "background", "welfare_total", "welfare_finish_total", "desc");
        o.b(options, "JsonReader.Options.of(\"i…re_finish_total\", \"desc\")");
        this.options = options;
        // A single int adapter and a single string adapter serve all five int fields and all three
        // string fields.
        JsonAdapter intAdapter = moshi.d(Integer.TYPE, EmptySet.INSTANCE, "id");
        o.b(intAdapter, "moshi.adapter<Int>(Int::…ections.emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter stringAdapter = moshi.d(String.class, EmptySet.INSTANCE, "name");
        o.b(stringAdapter, "moshi.adapter<String>(St…tions.emptySet(), \"name\")");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public void toJson(q writer, Object value) {
        try {
            GiftPackageHeaderModel giftPackageHeaderModel = (GiftPackageHeaderModel) value;
            if (writer == null) {
                o.j("writer");
                throw null;
            }
            if (giftPackageHeaderModel != null) {
                writer.d();
                writer.p("id");
                a.O(giftPackageHeaderModel.id, this.intAdapter, writer, "name");
                this.stringAdapter.toJson(writer, giftPackageHeaderModel.name);
                writer.p("start_time");
                a.O(giftPackageHeaderModel.startTime, this.intAdapter, writer, "end_time");
                a.O(giftPackageHeaderModel.endTime, this.intAdapter, writer, "background");
                this.stringAdapter.toJson(writer, giftPackageHeaderModel.background);
                writer.p("welfare_total");
                a.O(giftPackageHeaderModel.welfareTotal, this.intAdapter, writer, "welfare_finish_total");
                a.O(giftPackageHeaderModel.welfareFinishTotal, this.intAdapter, writer, "desc");
                this.stringAdapter.toJson(writer, giftPackageHeaderModel.desc);
                writer.m();
            } else {
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } catch (Throwable thrown) {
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
            // The locals are boxed so that null can still mean the key never appeared.
            Integer id = null;
            if (reader == null) {
                o.j("reader");
                throw null;
            }
            reader.d();
            String name = null;
            Integer startTime = null;
            Integer endTime = null;
            String background = null;
            Integer welfareTotal = null;
            Integer welfareFinishTotal = null;
            String desc = null;
            while (reader.m()) {
                // Only indices 0 to 7 store a value. Case -1 and any other index continue without
                // touching a field, so extra keys never fail the parse.
                switch (reader.z(this.options)) {
                    case -1:
                        reader.A();
                        reader.E();
                        continue;
                    case 0: {
                        Integer value = this.intAdapter.fromJson(reader);
                        if (value == null) {
                            throw new JsonDataException(a.j(reader, a.D("Non-null value 'id' was null at ")));
                        }
                        id = Integer.valueOf(value.intValue());
                        continue;
                    }
                    case 1:
                        name = this.stringAdapter.fromJson(reader);
                        if (name == null) {
                            throw new JsonDataException(a.j(reader, a.D("Non-null value 'name' was null at ")));
                        }
                        continue;
                    case 2: {
                        Integer value = this.intAdapter.fromJson(reader);
                        if (value == null) {
                            // Error messages use the property name, so an error shows 'startTime'
                            // rather than the JSON key 'start_time'.
                            throw new JsonDataException(a.j(reader, a.D("Non-null value 'startTime' was null at ")));
                        }
                        startTime = Integer.valueOf(value.intValue());
                        continue;
                    }
                    case 3: {
                        Integer value = this.intAdapter.fromJson(reader);
                        if (value == null) {
                            throw new JsonDataException(a.j(reader, a.D("Non-null value 'endTime' was null at ")));
                        }
                        endTime = Integer.valueOf(value.intValue());
                        continue;
                    }
                    case 4:
                        background = this.stringAdapter.fromJson(reader);
                        if (background == null) {
                            throw new JsonDataException(a.j(reader, a.D("Non-null value 'background' was null at ")));
                        }
                        continue;
                    case 5: {
                        Integer value = this.intAdapter.fromJson(reader);
                        if (value == null) {
                            throw new JsonDataException(a.j(reader, a.D("Non-null value 'welfareTotal' was null at ")));
                        }
                        welfareTotal = Integer.valueOf(value.intValue());
                        continue;
                    }
                    case 6: {
                        Integer value = this.intAdapter.fromJson(reader);
                        if (value == null) {
                            throw new JsonDataException(a.j(reader, a.D("Non-null value 'welfareFinishTotal' was null at ")));
                        }
                        welfareFinishTotal = Integer.valueOf(value.intValue());
                        continue;
                    }
                    case 7:
                        desc = this.stringAdapter.fromJson(reader);
                        if (desc == null) {
                            throw new JsonDataException(a.j(reader, a.D("Non-null value 'desc' was null at ")));
                        }
                        continue;
                    default:
                        continue;
                }
            }
            reader.l();
            // Defaults come from this instance built with mask 255. The copy keeps its value for
            // every local still null, that is, every key that was missing. An empty object {}
            // therefore returns these defaults unchanged.
            GiftPackageHeaderModel giftPackageHeaderModel = new GiftPackageHeaderModel(0, null, 0, 0, null, 0, 0, null, 255);
            GiftPackageHeaderModel copy = giftPackageHeaderModel.copy(id != null ? id.intValue() : giftPackageHeaderModel.id, name != null ? name : giftPackageHeaderModel.name, startTime != null ? startTime.intValue() : giftPackageHeaderModel.startTime, endTime != null ? endTime.intValue() : giftPackageHeaderModel.endTime, background != null ? background : giftPackageHeaderModel.background, welfareTotal != null ? welfareTotal.intValue() : giftPackageHeaderModel.welfareTotal, welfareFinishTotal != null ? welfareFinishTotal.intValue() : giftPackageHeaderModel.welfareFinishTotal, desc != null ? desc : giftPackageHeaderModel.desc);
            return copy;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
