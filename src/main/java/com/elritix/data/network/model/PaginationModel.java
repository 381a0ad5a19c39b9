/*
 * Holds one page of results: an item list, a total count, an optional next-page number and an
 * optional token read from the "next_id" key. Annotations name the JSON keys and ask Moshi to
 * generate the adapter. The mask constructor fills in defaults, and copy, equals, hashCode and
 * toString each work over all four fields.
 */
package com.elritix.data.network.model;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class PaginationModel<T> {
    public final List<T> data;
    public final int total;
    public final Integer next;
    public final String nextToken;

    /**
     * data must not be null, while next and nextToken may be; the list is stored as passed,
     * through an unchecked cast from List<? extends T>.
     */
    public PaginationModel(@Json(name = "data") List<? extends T> data, @Json(name = "total") int total, @Json(name = "next") Integer next, @Json(name = "next_id") String nextToken) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = (List<T>) data;
        this.total = total;
        this.next = next;
        this.nextToken = nextToken;
    }

    /**
     * copy rejects a null data argument with a NullPointerException before construction, the same
     * rule the constructor enforces.
     */
    public final PaginationModel<T> copy(@Json(name = "data") List<? extends T> data, @Json(name = "total") int total, @Json(name = "next") Integer next, @Json(name = "next_id") String nextToken) {
        if (data != null) {
            return new PaginationModel<>(data, total, next, nextToken);
        }
        throw new NullPointerException("Parameter specified as non-null is null: data");
    }

    public PaginationModel() {
        // Mask 15 sets bits 1, 2, 4 and 8, so every field takes its default: an empty list, total
        // 0, next 0 and nextToken null.
        this(null, 0, null, null, 15);
    }

    // Default-arguments constructor: each bit of mask selects a default value.
    public PaginationModel(List list, int total, Integer next, String nextToken, int mask) {
        // Each set bit discards the matching argument; for example, mask 5 (1+4) yields an empty
        // list and next 0 but keeps the passed total and nextToken, and the default for next is 0,
        // not null.
        this((mask & 1) != 0 ? EmptyList.INSTANCE : list, (mask & 2) != 0 ? 0 : total, (mask & 4) != 0 ? Integer.valueOf(0) : next, (mask & 8) != 0 ? null : nextToken);
        int nextTokenBit = mask & 8;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaginationModel) {
                PaginationModel paginationModel = (PaginationModel) obj;
                // Intrinsics.areEqual compares data, next and nextToken null-safely, and total is
                // compared as a primitive.
                if (Intrinsics.areEqual(this.data, paginationModel.data) && this.total == paginationModel.total && Intrinsics.areEqual(this.next, paginationModel.next) && Intrinsics.areEqual(this.nextToken, paginationModel.nextToken)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<T> list = this.data;
        // Uses the usual 31-multiplier chain over data, total, next and nextToken, with 0 for a
        // null reference.
        int hash = (((list != null ? list.hashCode() : 0) * 31) + this.total) * 31;
        Integer next = this.next;
        int hashWithNext = (hash + (next != null ? next.hashCode() : 0)) * 31;
        String token = this.nextToken;
        return hashWithNext + (token != null ? token.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PaginationModel(data=");
        builder.append(this.data);
        builder.append(", total=");
        builder.append(this.total);
        builder.append(", next=");
        builder.append(this.next);
        builder.append(", nextToken=");
        return builder.append(this.nextToken).append(")").toString();
    }
}
