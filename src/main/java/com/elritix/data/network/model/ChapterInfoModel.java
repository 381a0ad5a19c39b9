/*
 * Immutable Moshi-annotated record of a chapter's id, name, vip value and previous and next ids.
 * It provides copy, value equality, hashing and a readable toString.
 */
package com.elritix.data.network.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ChapterInfoModel {

    public final int id;
    public final String name;
    public final int vip;
    public final int prevId;
    public final int nextId;

    public ChapterInfoModel(
            @Json(name = "id") int id,
            @Json(name = "name") String name,
            @Json(name = "vip") int vip,
            @Json(name = "prev_id") int prevId,
            @Json(name = "next_id") int nextId) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.vip = vip;
        this.prevId = prevId;
        this.nextId = nextId;
    }

    /**
     * Returns a fresh instance rather than changing this one; the adapter uses it to overlay
     * parsed values on a default.
     */
    public final ChapterInfoModel copy(@Json(name = "id") int id,
            @Json(name = "name") String name,
            @Json(name = "vip") int vip,
            @Json(name = "prev_id") int prevId,
            @Json(name = "next_id") int nextId) {
        Intrinsics.checkNotNullParameter(name, "name");
        return new ChapterInfoModel(id, name, vip, prevId, nextId);
    }

    public ChapterInfoModel() {
        // Mask 31 sets all five bits, so every int is 0 and the name is empty.
        this(0, null, 0, 0, 0, 31);
    }

    // Set bits in mask select the default for the matching argument.
    public ChapterInfoModel(int id, String name, int vip, int prevId, int nextId, int mask) {
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : null, (mask & 4) != 0 ? 0 : vip,
                (mask & 8) != 0 ? 0 : prevId, (mask & 16) != 0 ? 0 : nextId);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChapterInfoModel) {
                ChapterInfoModel chapterInfoModel = (ChapterInfoModel) obj;
                // Fields are compared in declaration order, and the first mismatch short-circuits.
                // The name comparison uses Intrinsics.areEqual, which treats two nulls as equal.
                if (this.id == chapterInfoModel.id
                        && Intrinsics.areEqual(this.name, chapterInfoModel.name)
                        && this.vip == chapterInfoModel.vip
                        && this.prevId == chapterInfoModel.prevId
                        && this.nextId == chapterInfoModel.nextId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31. For id 1, name "a" (hash 97),
        // vip 0, prevId 0 and nextId 2 the steps are: 31, then (31+97)*31 = 3968, 3968*31 =
        // 123008, 123008*31 = 3813248, plus 2 gives 3813250. Larger inputs wrap in int arithmetic.
        int result = this.id * 31;
        String name = this.name;
        return ((((((result + (name != null ? name.hashCode() : 0)) * 31) + this.vip) * 31) + this.prevId) * 31)
                + this.nextId;
    }

    public String toString() {
        // The output lists the fields by their Java names, for example ChapterInfoModel(id=1,
        // name=a, vip=0, prevId=0, nextId=2).
        StringBuilder builder = new StringBuilder("ChapterInfoModel(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", vip=");
        builder.append(this.vip);
        builder.append(", prevId=");
        builder.append(this.prevId);
        builder.append(", nextId=");
        return builder.append(this.nextId).append(")").toString();
    }
}
