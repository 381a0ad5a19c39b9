/*
 * Immutable value holding an activity header's id, name, start and end times and background, with
 * Moshi mapping the start_time and end_time JSON keys onto the two long fields. The main
 * constructor and copy both throw NullPointerException for a null id, name or background, so every
 * instance built through them carries all three strings. The no-argument constructor and the
 * generated adapter get all-default instances through the mask constructor. equals, hashCode and
 * toString all cover the same five fields in declaration order.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ActCenterHeaderModel {
    public final String id;

    public final String name;

    public final long startTime;

    public final long endTime;

    public final String background;

    public ActCenterHeaderModel() {
        // Mask 31 is binary 11111, which sets all five bits, so every field takes its default:
        // empty strings and zero times.
        this(null, null, 0, 0, null, 31);
    }

    public ActCenterHeaderModel(String id, String name, @Json(name = "start_time") long startTime, @Json(name = "end_time") long endTime, String background) {
        if (id == null) {
            throw new NullPointerException("Parameter specified as non-null is null: id");
        }
        if (name == null) {
            throw new NullPointerException("Parameter specified as non-null is null: name");
        }
        if (background == null) {
            throw new NullPointerException("Parameter specified as non-null is null: background");
        }
        this.id = id;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.background = background;
    }

    // Set bits in defaultsMask give the matching fields their default values.
    public ActCenterHeaderModel(String id, String name, long startTime, long endTime, String background, int defaultsMask) {
        // Bits 1, 2 and 0x10 select the three strings, and bits 4 and 8 select the start and end
        // times; a set bit yields "" or 0L, and a clear time bit keeps the time that was passed
        // in.
        this((defaultsMask & 1) != 0 ? "" : null, (defaultsMask & 2) != 0 ? "" : null, (defaultsMask & 4) != 0 ? 0L : startTime,
                (defaultsMask & 8) == 0 ? endTime : 0L, (defaultsMask & 0x10) != 0 ? "" : null);
    }

    /**
     * Runs the same null checks as the main constructor and then builds a new instance from the
     * arguments alone, because the receiver's own fields are never read.
     */
    public final ActCenterHeaderModel copy(String id, String name, @Json(name = "start_time") long startTime,
            @Json(name = "end_time") long endTime, String background) {
        if (id == null) {
            throw new NullPointerException("Parameter specified as non-null is null: id");
        }
        if (name == null) {
            throw new NullPointerException("Parameter specified as non-null is null: name");
        }
        if (background == null) {
            throw new NullPointerException("Parameter specified as non-null is null: background");
        }
        return new ActCenterHeaderModel(id, name, startTime, endTime, background);
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true; otherwise another ActCenterHeaderModel matches only
        // when all five fields match, with the strings compared null-safely through
        // Intrinsics.areEqual.
        if (this != other) {
            if (other instanceof ActCenterHeaderModel) {
                ActCenterHeaderModel model = (ActCenterHeaderModel) other;
                if (Intrinsics.areEqual(id, model.id) && Intrinsics.areEqual(name, model.name) && startTime == model.startTime
                        && endTime == model.endTime && Intrinsics.areEqual(background, model.background)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int result = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        long startTime = this.startTime;
        long endTime = this.endTime;
        String background = this.background;
        // Each long is folded to an int by XORing its high and low 32-bit halves; startTime
        // 4294967297 (2^32 + 1) gives 0x100000000, which truncates to 0, so it contributes exactly
        // as a zero time would.
        return ((result + (int) (startTime ^ startTime >>> 32)) * 31 + (int) (endTime ^ endTime >>> 32)) * 31
                + (background != null ? background.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("ActCenterHeaderModel(id=").append(id).append(", name=").append(name)
                .append(", startTime=").append(startTime).append(", endTime=").append(endTime).append(", background=").append(background).append(")").toString();
    }
}
