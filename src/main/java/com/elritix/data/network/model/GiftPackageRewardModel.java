/*
 * Holds one reward item as an immutable value: an int type and count, plus a required name and
 * icon string, bound to JSON keys of the same names. Both the constructor and copy refuse a null
 * name or icon, so every instance holds non-null strings. equals, hashCode and toString cover all
 * four fields.
 */
package com.elritix.data.network.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class GiftPackageRewardModel {

    public final int type;

    public final String name;

    public final int count;

    public final String icon;

    public GiftPackageRewardModel(@Json(name = "type") int type, @Json(name = "name") String name, @Json(name = "count") int count, @Json(name = "icon") String icon) {
        this.type = type;
        // name is checked before icon, so when both are null the error names name.
        if (name != null) {
            this.name = name;
            this.count = count;
            if (icon != null) {
                this.icon = icon;
            } else {
                throw new NullPointerException("Parameter specified as non-null is null: icon");
            }
        } else {
            throw new NullPointerException("Parameter specified as non-null is null: name");
        }
    }

    public final GiftPackageRewardModel copy(@Json(name = "type") int type, @Json(name = "name") String name, @Json(name = "count") int count, @Json(name = "icon") String icon) {
        if (name == null) {
            throw new NullPointerException("Parameter specified as non-null is null: name");
        } else if (icon != null) {
            GiftPackageRewardModel giftPackageRewardModel = new GiftPackageRewardModel(type, name, count, icon);
            return giftPackageRewardModel;
        } else {
            throw new NullPointerException("Parameter specified as non-null is null: icon");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GiftPackageRewardModel) {
                GiftPackageRewardModel giftPackageRewardModel = (GiftPackageRewardModel) obj;
                // The ints are compared directly and the strings through Intrinsics.areEqual. The
                // first field that differs ends the comparison.
                if (!(this.type == giftPackageRewardModel.type) || !Intrinsics.areEqual(this.name, giftPackageRewardModel.name) || !(this.count == giftPackageRewardModel.count) || !Intrinsics.areEqual(this.icon, giftPackageRewardModel.icon)) {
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
        int typeHash = this.type * 31;
        String name = this.name;
        int iconHash = 0;
        // Fields fold in declaration order with multiplier 31. For type 1, name hash n, count 3
        // and icon hash i, the result is ((31 + n)*31 + 3)*31 + i.
        int hashCode = (((typeHash + (name != null ? name.hashCode() : 0)) * 31) + this.count) * 31;
        String icon = this.icon;
        if (icon != null) {
            iconHash = icon.hashCode();
        }
        return hashCode + iconHash;
    }

    @Override
    public String toString() {
        return new StringBuilder("GiftPackageRewardModel(type=").append(this.type).append(", name=").append(this.name).append(", count=").append(this.count).append(", icon=").append(this.icon).append(")").toString();
    }

    public GiftPackageRewardModel() {
        // Mask 15 sets all four bits, producing type 0, count 0 and empty strings for name and
        // icon.
        this(0, null, 0, null, 15);
    }

    // Default-value constructor; bits of the mask select the defaults.
    public GiftPackageRewardModel(int type, String name, int count, String icon, int mask) {
        // Bits 1, 2, 4 and 8 select the default for type, name, count and icon, in that order.
        // With mask 5, for example, type and count become 0 while the name and icon passed in are
        // kept, so those two must then be non-null.
        this((mask & 1) != 0 ? 0 : type, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? 0 : count, (mask & 8) != 0 ? "" : icon);
    }
}
