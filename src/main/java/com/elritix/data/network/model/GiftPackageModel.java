/*
 * Holds one gift package response as an immutable value: a list of data entries, an optional
 * header and a list of welfare entries. These map to the JSON keys data, header and welfare_list.
 * Both lists are required to be non-null, while the header may be null. equals, hashCode and
 * toString cover all three fields, and copy builds its result through the checking constructor.
 */
package com.elritix.data.network.model;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class GiftPackageModel {

    public final List<GiftPackageDataModel> list;

    public final GiftPackageHeaderModel headerData;

    public final List<GiftPackageWelfareModel> welfareData;

    public GiftPackageModel(@Json(name = "data") List<GiftPackageDataModel> list, @Json(name = "header") GiftPackageHeaderModel headerData, @Json(name = "welfare_list") List<GiftPackageWelfareModel> welfareData) {
        // Only the two lists are checked; a null headerData is accepted as is.
        if (list == null) {
            throw new NullPointerException("Parameter specified as non-null is null: list");
        } else if (welfareData != null) {
            this.list = list;
            this.headerData = headerData;
            this.welfareData = welfareData;
        } else {
            throw new NullPointerException("Parameter specified as non-null is null: welfareData");
        }
    }

    public final GiftPackageModel copy(@Json(name = "data") List<GiftPackageDataModel> list, @Json(name = "header") GiftPackageHeaderModel headerData, @Json(name = "welfare_list") List<GiftPackageWelfareModel> welfareData) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(welfareData, "welfareData");
        GiftPackageModel giftPackageModel = new GiftPackageModel(list, headerData, welfareData);
        return giftPackageModel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GiftPackageModel) {
                GiftPackageModel giftPackageModel = (GiftPackageModel) obj;
                if (!Intrinsics.areEqual(this.list, giftPackageModel.list) || !Intrinsics.areEqual(this.headerData, giftPackageModel.headerData) || !Intrinsics.areEqual(this.welfareData, giftPackageModel.welfareData)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<GiftPackageDataModel> list = this.list;
        // Fields combine with multiplier 31. With list hash a, header hash b and welfare hash c,
        // the result is (a*31 + b)*31 + c, and a null header contributes 0.
        int listHash = (list != null ? list.hashCode() : 0) * 31;
        GiftPackageHeaderModel headerData = this.headerData;
        int headerHash = (listHash + (headerData != null ? headerData.hashCode() : 0)) * 31;
        List<GiftPackageWelfareModel> welfareData = this.welfareData;
        return headerHash + (welfareData != null ? welfareData.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("GiftPackageModel(list=").append(this.list).append(", headerData=").append(this.headerData).append(", welfareData=").append(this.welfareData).append(")").toString();
    }

    public GiftPackageModel() {
        // Mask 7 sets all three bits, giving two empty lists and a null header.
        this(null, null, null, 7);
    }

    // Default-value constructor; bits of the mask select the empty defaults.
    public GiftPackageModel(List list, GiftPackageHeaderModel headerData, List welfareData, int mask) {
        // Bit 1 replaces list with an empty list, bit 2 forces the header to null, and bit 4
        // replaces welfareData with an empty list. With mask 5, for example, only the header that
        // was passed in is kept.
        this((mask & 1) != 0 ? (List) EmptyList.INSTANCE : list, (mask & 2) != 0 ? null : headerData, (mask & 4) != 0 ? (List) EmptyList.INSTANCE : welfareData);
        int headerBit = mask & 2;
    }
}
