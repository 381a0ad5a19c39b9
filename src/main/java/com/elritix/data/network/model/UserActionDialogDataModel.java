/*
 * Carries an int read from "expire_time" and a string-keyed map of UserActionPopModel values read
 * from "pops", with Moshi generating its JSON adapter.
 */
package com.elritix.data.network.model;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class UserActionDialogDataModel {
    public final int expireTime;
    public final Map<String, UserActionPopModel> pops;

    public UserActionDialogDataModel(@Json(name = "expire_time") int expireTime, @Json(name = "pops") Map<String, UserActionPopModel> pops) {
        Intrinsics.checkNotNullParameter(pops, "pops");
        this.expireTime = expireTime;
        this.pops = pops;
    }



    /**
     * Defaults are expireTime 0 and a new, empty, insertion-ordered map.
     */
    public UserActionDialogDataModel()  {
        this(0, new LinkedHashMap());
    }
}
