/*
 * Immutable value holding one product entry: its identity, display strings, an integer price, a
 * currency code, a category, badge styling and VIP-related fields. The constructor rejects null
 * for every reference field, and all twelve fields are final, so an instance never changes after
 * construction. equals, hashCode and toString each cover all twelve fields in declaration order,
 * which keeps equal objects hashing alike. A new field has to be added to all three, or
 * equal-looking products could hash or compare differently.
 */
package com.elritix.domain.model;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseProduct {
    public final String id;

    public final String name;

    public final String premium;

    /**
     * Numeric price, compared and hashed by value; premium is a separate String.
     */
    public final int priceValue;

    /**
     * Filled from the constructor parameter named first, and printed as first= by toString.
     */
    public final boolean isFirst;

    public final String currencyCode;

    public final ProductType type;

    public final String badgeText;

    public final String badgeColor;

    public final boolean isOpenVip;

    public final String vipPremium;

    public final String prize;

    /**
     * Arguments are positional and many neighbouring parameters are Strings, so swapping two of
     * them still compiles; only the reference fields are null-checked.
     */
    public PurchaseProduct(String id, String name, String premium, int priceValue,
                           boolean first, String currencyCode, ProductType type, String badgeText,
                           String badgeColor, boolean isOpenVip, String vipPremium,
                           String prize) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(premium, "premium");
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(badgeText, "badgeText");
        Intrinsics.checkNotNullParameter(badgeColor, "badgeColor");
        Intrinsics.checkNotNullParameter(vipPremium, "vipPremium");
        Intrinsics.checkNotNullParameter(prize, "prize");
        this.id = id;
        this.name = name;
        this.premium = premium;
        this.priceValue = priceValue;
        this.isFirst = first;
        this.currencyCode = currencyCode;
        this.type = type;
        this.badgeText = badgeText;
        this.badgeColor = badgeColor;
        this.isOpenVip = isOpenVip;
        this.vipPremium = vipPremium;
        this.prize = prize;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; otherwise null or any object of another type
        // gives false.
        if (this != obj) {
            if (obj instanceof PurchaseProduct) {
                PurchaseProduct purchaseProduct = (PurchaseProduct) obj;
                // All twelve fields must match. areEqual treats two nulls as equal, and type is an
                // enum, so it compares by identity.
                if (Intrinsics.areEqual(this.id, purchaseProduct.id)
                        && Intrinsics.areEqual(this.name, purchaseProduct.name)
                        && Intrinsics.areEqual(this.premium, purchaseProduct.premium)
                        && this.priceValue == purchaseProduct.priceValue
                        && this.isFirst == purchaseProduct.isFirst
                        && Intrinsics.areEqual(this.currencyCode, purchaseProduct.currencyCode)
                        && Intrinsics.areEqual(this.type, purchaseProduct.type)
                        && Intrinsics.areEqual(this.badgeText, purchaseProduct.badgeText)
                        && Intrinsics.areEqual(this.badgeColor, purchaseProduct.badgeColor)
                        && this.isOpenVip == purchaseProduct.isOpenVip
                        && Intrinsics.areEqual(this.vipPremium, purchaseProduct.vipPremium)
                        && Intrinsics.areEqual(this.prize, purchaseProduct.prize)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String idValue = this.id;
        int prizeHash = 0;
        // Each step computes (h + fieldHash) * 31, running from id to prize; a string field adds
        // its hashCode, or 0 if null. The int arithmetic wraps silently on overflow.
        int hash = (idValue != null ? idValue.hashCode() : 0) * 31;
        String nameValue = this.name;
        int hash2 = (hash + (nameValue != null ? nameValue.hashCode() : 0)) * 31;
        String premiumValue = this.premium;
        // priceValue is added as its raw int: if the hash before it is 2, a price of 499 gives (2
        // * 31 + 499) * 31 = 17391.
        int hash3 = (((hash2 + (premiumValue != null ? premiumValue.hashCode() : 0)) * 31) + this.priceValue) * 31;
        boolean first = this.isFirst;
        int openVipHash = 1;
        // Booleans add 1 for true and 0 for false.
        int hash4 = (hash3 + (first ? 1 : 0)) * 31;
        String currencyCodeValue = this.currencyCode;
        int hash5 = (hash4 + (currencyCodeValue != null ? currencyCodeValue.hashCode() : 0)) * 31;
        ProductType productType = this.type;
        int hash6 = (hash5 + (productType != null ? productType.hashCode() : 0)) * 31;
        String badgeTextValue = this.badgeText;
        int hash7 = (hash6 + (badgeTextValue != null ? badgeTextValue.hashCode() : 0)) * 31;
        String badgeColorValue = this.badgeColor;
        int hash8 = (hash7 + (badgeColorValue != null ? badgeColorValue.hashCode() : 0)) * 31;
        boolean openVip = this.isOpenVip;
        // openVipHash starts at 1 and drops to 0 when isOpenVip is false, the same 1/0 rule used
        // for isFirst.
        if (!openVip) {
            openVipHash = 0;
        }
        int hash9 = (hash8 + openVipHash) * 31;
        String vipPremiumValue = this.vipPremium;
        int hash10 = (hash9 + (vipPremiumValue != null ? vipPremiumValue.hashCode() : 0)) * 31;
        String prizeValue = this.prize;
        if (prizeValue != null) {
            prizeHash = prizeValue.hashCode();
        }
        // prize is the last field, so it is added with no final multiply by 31.
        return hash10 + prizeHash;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order as name=value pairs inside PurchaseProduct(...).
        StringBuilder builder = new StringBuilder("PurchaseProduct(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", premium=");
        builder.append(this.premium);
        builder.append(", priceValue=");
        builder.append(this.priceValue);
        builder.append(", first=");
        builder.append(this.isFirst);
        builder.append(", currencyCode=");
        builder.append(this.currencyCode);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", badgeText=");
        builder.append(this.badgeText);
        builder.append(", badgeColor=");
        builder.append(this.badgeColor);
        builder.append(", isOpenVip=");
        builder.append(this.isOpenVip);
        builder.append(", vipPremium=");
        builder.append(this.vipPremium);
        builder.append(", prize=");
        builder.append(this.prize);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Enum hashCode is identity-based, so a PurchaseProduct hash stays consistent within one
     * process but can differ between runs.
     */
    public enum ProductType {
        RECOMMEND, ACTIVITY, NONE;

        ProductType() {
        }
    }
}
