/*
 * Immutable reward entry with an integer type, a name, a count and an icon string. The
 * four-argument constructor throws NullPointerException for a null name or icon, so instances
 * built through it carry both strings. The no-argument constructor goes through the mask
 * constructor to get zeros and empty strings. equals, hashCode and toString all cover the four
 * fields in declaration order.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ActCenterTaskRewardModel {
    public final int type;

    public final String name;

    public final int count;

    public final String icon;

    public ActCenterTaskRewardModel() {
        // Mask 15 is binary 1111, one bit per field, so all four fields take their defaults.
        this(0, null, 0, null, 15);
    }

    public ActCenterTaskRewardModel(int type, String name, int count, String icon) {
        if (name == null) {
            throw new NullPointerException("Parameter specified as non-null is null: name");
        }
        if (icon == null) {
            throw new NullPointerException("Parameter specified as non-null is null: icon");
        }
        this.type = type;
        this.name = name;
        this.count = count;
        this.icon = icon;
    }

    // Set bits in defaultsMask give the matching fields their default values.
    public ActCenterTaskRewardModel(int type, String name, int count, String icon, int defaultsMask) {
        // Bit 1 selects type, bit 2 name, bit 4 count and bit 8 icon; when the type or count bit
        // is clear, the value that was passed in is kept.
        this((defaultsMask & 1) != 0 ? 0 : type, (defaultsMask & 2) != 0 ? "" : null, (defaultsMask & 4) != 0 ? 0 : count,
                (defaultsMask & 8) == 0 ? null : "");
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ActCenterTaskRewardModel) {
                ActCenterTaskRewardModel model = (ActCenterTaskRewardModel) other;
                // Identity returns true first; otherwise the ints are compared directly and the
                // strings through the null-safe Intrinsics.areEqual.
                if (type == model.type && Intrinsics.areEqual(name, model.name) && count == model.count
                        && Intrinsics.areEqual(icon, model.icon)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = type * 31;
        String name = this.name;
        // Worked case: type 2, count 3 and an empty name and icon (hash 0 each) give ((2 * 31 + 0)
        // * 31 + 3) * 31 + 0 = 59675.
        result = ((result + (name != null ? name.hashCode() : 0)) * 31 + count) * 31;
        String icon = this.icon;
        return result + (icon != null ? icon.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("ActCenterTaskRewardModel(type=").append(type).append(", name=").append(name)
                .append(", count=").append(count).append(", icon=").append(icon).append(")").toString();
    }
}
