/*
 * Holds a gift package header read from JSON: an id, a name, start and end times, a background
 * string, two welfare counts and a description, with @Json names mapping the snake_case keys. The
 * main constructor and copy reject null for name, background and desc. The mask constructor puts 0
 * or "" in place of each flagged parameter, and the no-arg constructor calls it with all eight
 * bits set. equals, hashCode and toString all walk the eight fields in the same order.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;


@JsonClass(generateAdapter = true)
public final class GiftPackageHeaderModel {
    public final String background;
    public final String desc;
    /**
     * Filled from end_time; like startTime, it is kept as a plain int with no conversion here.
     */
    public final int endTime;
    public final int id;
    public final String name;
    public final int startTime;
    public final int welfareFinishTotal;
    public final int welfareTotal;

    public GiftPackageHeaderModel() {
        // All bits of 255 are set, so this gives id 0, an empty name, both times 0, an empty
        // background, both totals 0 and an empty desc.
        this(0, null, 0, 0, null, 0, 0, null, 255);
    }

    /**
     * Builds a new instance from the arguments alone; the checks run name, then background, then
     * desc, so the first null among them is the one reported.
     */
    public final GiftPackageHeaderModel copy(@Json(name = "id") int id, @Json(name = "name") String name, @Json(name = "start_time") int startTime, @Json(name = "end_time") int endTime, @Json(name = "background") String background, @Json(name = "welfare_total") int welfareTotal, @Json(name = "welfare_finish_total") int welfareFinishTotal, @Json(name = "desc") String desc) {
        if (name == null) {
            throw new NullPointerException("Parameter specified as non-null is null: name");
        } else if (background == null) {
            throw new NullPointerException("Parameter specified as non-null is null: background");
        } else if (desc != null) {
            return new GiftPackageHeaderModel(id, name, startTime, endTime, background, welfareTotal, welfareFinishTotal, desc);
        } else {
            throw new NullPointerException("Parameter specified as non-null is null: desc");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GiftPackageHeaderModel) {
                GiftPackageHeaderModel giftPackageHeaderModel = (GiftPackageHeaderModel) obj;
                // int fields compare with == and strings with Intrinsics.areEqual; all eight must
                // match for the objects to be equal.
                if (!(this.id == giftPackageHeaderModel.id) || !Intrinsics.areEqual(this.name, giftPackageHeaderModel.name) || !(this.startTime == giftPackageHeaderModel.startTime) || !(this.endTime == giftPackageHeaderModel.endTime) || !Intrinsics.areEqual(this.background, giftPackageHeaderModel.background) || !(this.welfareTotal == giftPackageHeaderModel.welfareTotal) || !(this.welfareFinishTotal == giftPackageHeaderModel.welfareFinishTotal) || !Intrinsics.areEqual(this.desc, giftPackageHeaderModel.desc)) {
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
        // A 31-based hash taken in field order, with int overflow wrapping around. Example: with
        // every field zero or empty except desc "a", the total stays 0 until the last step and
        // then becomes 97, the hash of "a".
        int result = this.id * 31;
        String name = this.name;
        int descHash = 0;
        int withTimes = (((((result + (name != null ? name.hashCode() : 0)) * 31) + this.startTime) * 31) + this.endTime) * 31;
        String background = this.background;
        int withTotals = (((((withTimes + (background != null ? background.hashCode() : 0)) * 31) + this.welfareTotal) * 31) + this.welfareFinishTotal) * 31;
        String desc = this.desc;
        if (desc != null) {
            descHash = desc.hashCode();
        }
        return withTotals + descHash;
    }

    @Override
    public String toString() {
        // Prints welfareTotal and welfareFinishTotal under their field names, not their JSON keys.
        StringBuilder builder = new StringBuilder("GiftPackageHeaderModel(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", startTime=");
        builder.append(this.startTime);
        builder.append(", endTime=");
        builder.append(this.endTime);
        builder.append(", background=");
        builder.append(this.background);
        builder.append(", welfareTotal=");
        builder.append(this.welfareTotal);
        builder.append(", welfareFinishTotal=");
        builder.append(this.welfareFinishTotal);
        builder.append(", desc=");
        return builder.append(this.desc).append(")").toString();
    }

    public GiftPackageHeaderModel(@Json(name = "id") int id, @Json(name = "name") String name, @Json(name = "start_time") int startTime, @Json(name = "end_time") int endTime, @Json(name = "background") String background, @Json(name = "welfare_total") int welfareTotal, @Json(name = "welfare_finish_total") int welfareFinishTotal, @Json(name = "desc") String desc) {
        // All three strings are checked before any assignment, so no field is set when a check
        // fails.
        if (name == null) {
            throw new NullPointerException("Parameter specified as non-null is null: name");
        } else if (background == null) {
            throw new NullPointerException("Parameter specified as non-null is null: background");
        } else if (desc != null) {
            this.id = id;
            this.name = name;
            this.startTime = startTime;
            this.endTime = endTime;
            this.background = background;
            this.welfareTotal = welfareTotal;
            this.welfareFinishTotal = welfareFinishTotal;
            this.desc = desc;
        } else {
            throw new NullPointerException("Parameter specified as non-null is null: desc");
        }
    }

    // A set bit in mask picks the default value for that parameter.
    public GiftPackageHeaderModel(int id, String name, int startTime, int endTime, String background, int welfareTotal, int welfareFinishTotal, String desc, int mask) {
        // desc tests bit 128 with == 0 and swaps the branches, with the same effect as the other
        // bits. Example: mask 20 (4 + 16) sets startTime to 0 and background to "" and keeps the
        // rest.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? 0 : startTime, (mask & 8) != 0 ? 0 : endTime, (mask & 16) != 0 ? "" : background, (mask & 32) != 0 ? 0 : welfareTotal, (mask & 64) != 0 ? 0 : welfareFinishTotal, (mask & 128) == 0 ? desc : "");
    }
}
