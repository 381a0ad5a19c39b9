/*
 * Holds two lists of comments under the keys jx_list and zx_list. With no arguments, each list
 * starts as the shared empty list.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.collections.EmptyList;

@JsonClass(generateAdapter = true)
public final class CommentListModel {
    public final List<CommentModel> jxList;
    public final List<CommentModel> zxList;

    public CommentListModel() {
        this(EmptyList.INSTANCE, EmptyList.INSTANCE);
    }

    public CommentListModel(@Json(name = "jx_list") List<CommentModel> jxList, @Json(name = "zx_list") List<CommentModel> zxList) {
        this.jxList = jxList;
        this.zxList = zxList;
    }
}
