/*
 * Holds one page of gift packs: a list under the JSON key data and a next_id number, both fixed at
 * construction. The @Json names on the constructor and copy parameters tie the fields to those
 * keys. @JsonClass tells Moshi to convert the class through GiftPackListModelJsonAdapter.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;


@JsonClass(generateAdapter = true)
public final class GiftPackListModel {
    public final List<com.elritix.data.network.model.GiftPackModel> list;
    public final int nextId;

    /**
     * Defaults are an empty list and 0, the same values the adapter uses for missing keys.
     */
    public GiftPackListModel() {
        this(EmptyList.INSTANCE, 0);
    }

    public final GiftPackListModel copy(@Json(name = "data") List<com.elritix.data.network.model.GiftPackModel> list, @Json(name = "next_id") int nextId) {
        if (list != null) {
            return new GiftPackListModel(list, nextId);
        }
        throw new NullPointerException("Parameter specified as non-null is null: list");
    }

    /**
     * The no-arg constructor and copy both end here, and a null list is refused, so list is
     * non-null in every instance.
     */
    public GiftPackListModel(@Json(name = "data") List<com.elritix.data.network.model.GiftPackModel> list, @Json(name = "next_id") int nextId) {
        if (list != null) {
            this.list = list;
            this.nextId = nextId;
            return;
        }
        throw new NullPointerException("Parameter specified as non-null is null: list");
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GiftPackListModel) {
                GiftPackListModel other = (GiftPackListModel) obj;
                if (Intrinsics.areEqual(this.list, other.list)) {
                    if (this.nextId == other.nextId) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<com.elritix.data.network.model.GiftPackModel> list = this.list;
        // Combines the list hash and nextId; for example, a list hashing to 10 with nextId 3 gives
        // 10 * 31 + 3 = 313.
        return ((list != null ? list.hashCode() : 0) * 31) + this.nextId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("GiftPackListModel(list=");
        builder.append(this.list);
        builder.append(", nextId=");
        return builder.append(this.nextId).append(")").toString();
    }
}
