package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.util.List;

import kotlin.collections.EmptySet;

import p1.q.b.o;

import s0.c.c.a.a;
import s0.j.a.e.e.r.e;
import s0.p.a.q;
import s0.p.a.r;

/**
 * Moshi adapter for GiftPackageModel. The header goes through a nullable adapter, while both lists
 * reject null.
 */
public final class GiftPackageModelJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;

    public final JsonAdapter<List<GiftPackageDataModel>> listOfGiftPackageDataModelAdapter;

    public final JsonAdapter<GiftPackageHeaderModel> nullableGiftPackageHeaderModelAdapter;

    public final JsonAdapter<List<GiftPackageWelfareModel>> listOfGiftPackageWelfareModelAdapter;

    public GiftPackageModelJsonAdapter(r moshi) {
        if (moshi == null) {
            o.j("moshi");
            throw null;
        }
        // The order data=0, header=1, welfare_list=2 is what the index tests in fromJson rely on.
        JsonReader.Options options = JsonReader.Options.of("data", "header", "welfare_list");
        o.b(options, "JsonReader.Options.of(\"d…\"header\", \"welfare_list\")");
        this.options = options;
        JsonAdapter dataAdapter = moshi.d(e.f(List.class, GiftPackageDataModel.class), EmptySet.INSTANCE, "list");
        o.b(dataAdapter, "moshi.adapter<List<GiftP…tions.emptySet(), \"list\")");
        this.listOfGiftPackageDataModelAdapter = dataAdapter;
        JsonAdapter headerAdapter = moshi.d(GiftPackageHeaderModel.class, EmptySet.INSTANCE, "headerData");
        o.b(headerAdapter, "moshi.adapter<GiftPackag…emptySet(), \"headerData\")");
        this.nullableGiftPackageHeaderModelAdapter = headerAdapter;
        JsonAdapter welfareAdapter = moshi.d(e.f(List.class, GiftPackageWelfareModel.class), EmptySet.INSTANCE, "welfareData");
        o.b(welfareAdapter, "moshi.adapter<List<GiftP…mptySet(), \"welfareData\")");
        this.listOfGiftPackageWelfareModelAdapter = welfareAdapter;
    }

    @Override
    public void toJson(q writer, Object value) {
        try {
            GiftPackageModel giftPackageModel = (GiftPackageModel) value;
            if (writer == null) {
                o.j("writer");
                throw null;
            } else if (giftPackageModel != null) {
                writer.d();
                writer.p("data");
                this.listOfGiftPackageDataModelAdapter.toJson(writer, giftPackageModel.list);
                writer.p("header");
                this.nullableGiftPackageHeaderModelAdapter.toJson(writer, giftPackageModel.headerData);
                writer.p("welfare_list");
                this.listOfGiftPackageWelfareModelAdapter.toJson(writer, giftPackageModel.welfareData);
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
        return "GeneratedJsonAdapter(GiftPackageModel)";
    }

    @Override
    public Object fromJson(JsonReader reader) {
        try {
            if (reader == null) {
                o.j("reader");
                throw null;
            }
            List<GiftPackageDataModel> list = null;
            reader.d();
            // The header may be explicitly null, so track whether it was present.
            boolean headerSet = false;
            GiftPackageHeaderModel giftPackageHeaderModel = null;
            List<GiftPackageWelfareModel> welfareList = null;
            while (reader.m()) {
                // Index -1 and any index above 2 store nothing, so unknown keys are tolerated.
                int index = reader.z(this.options);
                if (index == -1) {
                    reader.A();
                    reader.E();
                } else if (index != 0) {
                    if (index == 1) {
                        // There is no null check here, so an explicit null header is accepted,
                        // unlike the two lists.
                        giftPackageHeaderModel = this.nullableGiftPackageHeaderModelAdapter.fromJson(reader);
                        headerSet = true;
                    } else if (index == 2) {
                        welfareList = this.listOfGiftPackageWelfareModelAdapter.fromJson(reader);
                        if (welfareList == null) {
                            throw new JsonDataException(a.j(reader, a.D("Non-null value 'welfareData' was null at ")));
                        }
                    }
                } else {
                    list = this.listOfGiftPackageDataModelAdapter.fromJson(reader);
                    if (list == null) {
                        throw new JsonDataException(a.j(reader, a.D("Non-null value 'list' was null at ")));
                    }
                }
            }
            reader.l();
            GiftPackageModel giftPackageModel = new GiftPackageModel(null, null, null, 7);
            // The fallbacks come from the mask-7 instance: two empty lists and a null header. So
            // {} decodes to empty lists and no header, and an explicit header null also ends as
            // null through headerSet.
            GiftPackageModel copy = giftPackageModel.copy(list != null ? list : giftPackageModel.list, !headerSet ? giftPackageModel.headerData : giftPackageHeaderModel, welfareList != null ? welfareList : giftPackageModel.welfareData);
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
