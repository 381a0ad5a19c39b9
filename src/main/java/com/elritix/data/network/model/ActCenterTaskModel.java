/*
 * Immutable pair of an optional ActCenterHeaderModel header and a required list of
 * ActCenterTaskDataModel entries. Only data is checked for null, so header may be null in any
 * instance, and equals and hashCode treat a null header as an ordinary value. There is no
 * no-argument constructor, and the mask constructor is what the adapter uses to obtain the empty
 * default list.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ActCenterTaskModel {
    public final ActCenterHeaderModel header;

    public final List<ActCenterTaskDataModel> data;

    public ActCenterTaskModel(ActCenterHeaderModel header, List<ActCenterTaskDataModel> data) {
        if (data == null) {
            throw new NullPointerException("Parameter specified as non-null is null: data");
        }
        this.header = header;
        this.data = data;
    }

    // The data argument is not used; bit 2 of defaultsMask selects the empty default list.
    public ActCenterTaskModel(ActCenterHeaderModel header, List data, int defaultsMask) {
        // The header argument is stored as passed in either case, null included.
        List defaultData = (defaultsMask & 2) != 0 ? EmptyList.INSTANCE : null;
        if (defaultData == null) {
            throw new NullPointerException("Parameter specified as non-null is null: data");
        }
        this.header = header;
        this.data = defaultData;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ActCenterTaskModel) {
                ActCenterTaskModel model = (ActCenterTaskModel) other;
                // Intrinsics.areEqual makes two null headers equal, so models differing only in
                // data still compare by their lists.
                if (Intrinsics.areEqual(header, model.header) && Intrinsics.areEqual(data, model.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ActCenterHeaderModel header = this.header;
        // A null header hashes as 0; for example, a null header with a data hash h gives 0 * 31 +
        // h = h.
        int result = (header != null ? header.hashCode() : 0) * 31;
        List<ActCenterTaskDataModel> data = this.data;
        return result + (data != null ? data.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("ActCenterTaskModel(header=").append(header).append(", data=").append(data).append(")").toString();
    }
}
