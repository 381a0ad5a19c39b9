/*
 * Holds a runtime flag and a map from string keys to popup action details, which
 * UserActionPopModelJsonAdapter reads and writes.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class UserActionPopModel {
    public final boolean runtime;

    public final Map<String, UserActionPopActionDetailModel> actions;

    /**
     * Defaults to false and a new empty LinkedHashMap on each call.
     */
    public UserActionPopModel() {
        this(false, new LinkedHashMap());
    }

    public UserActionPopModel(@Json(name = "runtime") boolean runtime, @Json(name = "actions") Map<String, UserActionPopActionDetailModel> actions) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        this.runtime = runtime;
        this.actions = actions;
    }
}
