/*
 * Holds one gift pack entry: start and expiry times, a status code and four strings (title, desc,
 * icon, badge_color). Each field is tied to its JSON key by the @Json name on the constructor
 * parameters. The seven-argument constructor is the only place fields are assigned and it refuses
 * null strings, so every instance carries non-null strings. copy repeats those checks before
 * delegating to it, and the masked constructor substitutes defaults before calling it. equals,
 * hashCode and toString cover all seven fields.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;


@JsonClass(generateAdapter = true)
public final class GiftPackModel {
    public final int startTime;
    public final int expiryTime;
    public final int status;
    public final String title;
    public final String desc;
    public final String icon;
    public final String badgeColor;

    /**
     * Null checks run in the order title, desc, icon, badgeColor, so when several are null the
     * message names the first of them.
     */
    public final GiftPackModel copy(@Json(name = "start_time") int startTime, @Json(name = "expiry_time") int expiryTime, @Json(name = "status") int status, @Json(name = "title") String title, @Json(name = "desc") String desc, @Json(name = "icon") String icon, @Json(name = "badge_color") String badgeColor) {
        if (title == null) {
            throw new NullPointerException("Parameter specified as non-null is null: title");
        } else if (desc == null) {
            throw new NullPointerException("Parameter specified as non-null is null: desc");
        } else if (icon == null) {
            throw new NullPointerException("Parameter specified as non-null is null: icon");
        } else if (badgeColor != null) {
            return new GiftPackModel(startTime, expiryTime, status, title, desc, icon, badgeColor);
        } else {
            throw new NullPointerException("Parameter specified as non-null is null: badgeColor");
        }
    }

    /**
     * 127 is binary 1111111, which sets all seven mask bits. This builds 0, 0, 0 and four empty
     * strings; the nulls passed along are replaced before the null checks see them.
     */
    public GiftPackModel() {
        this(0, 0, 0, null, null, null, null, 127);
    }

    /**
     * Throws NullPointerException for the first null string in the order title, desc, icon,
     * badgeColor. The int fields accept any value, including negatives.
     */
    public GiftPackModel(@Json(name = "start_time") int startTime, @Json(name = "expiry_time") int expiryTime, @Json(name = "status") int status, @Json(name = "title") String title, @Json(name = "desc") String desc, @Json(name = "icon") String icon, @Json(name = "badge_color") String badgeColor) {
        if (title == null) {
            throw new NullPointerException("Parameter specified as non-null is null: title");
        } else if (desc == null) {
            throw new NullPointerException("Parameter specified as non-null is null: desc");
        } else if (icon == null) {
            throw new NullPointerException("Parameter specified as non-null is null: icon");
        } else if (badgeColor != null) {
            this.startTime = startTime;
            this.expiryTime = expiryTime;
            this.status = status;
            this.title = title;
            this.desc = desc;
            this.icon = icon;
            this.badgeColor = badgeColor;
        } else {
            throw new NullPointerException("Parameter specified as non-null is null: badgeColor");
        }
    }

    // Each set bit in mask replaces the matching argument with its default (0 or "").
    public GiftPackModel(int startTime, int expiryTime, int status, String title, String desc, String icon, String badgeColor, int mask) {
        // Bit values: 1 startTime, 2 expiryTime, 4 status, 8 title, 16 desc, 32 icon and 64
        // badgeColor. For example, mask 9 (1 + 8) zeroes startTime and blanks title while keeping
        // the other five arguments. A null string whose bit is clear still reaches the null check
        // and throws.
        this((mask & 1) != 0 ? 0 : startTime, (mask & 2) != 0 ? 0 : expiryTime, (mask & 4) != 0 ? 0 : status, (mask & 8) != 0 ? "" : title, (mask & 16) != 0 ? "" : desc, (mask & 32) != 0 ? "" : icon, (mask & 64) != 0 ? "" : badgeColor);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GiftPackModel) {
                GiftPackModel other = (GiftPackModel) obj;
                if (this.startTime == other.startTime) {
                    if (this.expiryTime == other.expiryTime) {
                        // The ints are compared first, then the strings with null-tolerant
                        // equality; any mismatch returns false.
                        if (!(this.status == other.status) || !Intrinsics.areEqual(this.title, other.title) || !Intrinsics.areEqual(this.desc, other.desc) || !Intrinsics.areEqual(this.icon, other.icon) || !Intrinsics.areEqual(this.badgeColor, other.badgeColor)) {
                            return false;
                        }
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
        // Uses a multiply-by-31 chain over the fields in declaration order. For example, startTime
        // 1, expiryTime 2 and status 3 give ((1 * 31 + 2) * 31 + 3) * 31 = 31806 before the string
        // hashes are added.
        int base = ((((this.startTime * 31) + this.expiryTime) * 31) + this.status) * 31;
        String title = this.title;
        int badgeColorHash = 0;
        int withTitle = (base + (title != null ? title.hashCode() : 0)) * 31;
        String desc = this.desc;
        int withDesc = (withTitle + (desc != null ? desc.hashCode() : 0)) * 31;
        String icon = this.icon;
        int withIcon = (withDesc + (icon != null ? icon.hashCode() : 0)) * 31;
        String badgeColor = this.badgeColor;
        // A null string would contribute 0, like the other string fields above, keeping hashCode
        // consistent with the null-tolerant equals.
        if (badgeColor != null) {
            badgeColorHash = badgeColor.hashCode();
        }
        return withIcon + badgeColorHash;
    }

    @Override
    public String toString() {
        // Produces text such as GiftPackModel(startTime=1, expiryTime=2, status=3, title=…),
        // listing all seven fields in declaration order.
        StringBuilder builder = new StringBuilder("GiftPackModel(startTime=");
        builder.append(this.startTime);
        builder.append(", expiryTime=");
        builder.append(this.expiryTime);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", desc=");
        builder.append(this.desc);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", badgeColor=");
        return builder.append(this.badgeColor).append(")").toString();
    }
}
