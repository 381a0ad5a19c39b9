/*
 * Immutable JSON model carrying an email, a password and a nickname; the constructor fails on a
 * null for any of the three before it assigns the fields.
 */
package com.elritix.data.network.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class EmailPasswordModel {
    public final String email;
    public final String password;
    public final String nickname;

    public EmailPasswordModel(@Json(name = "email") String email, @Json(name = "password") String password, @Json(name = "nickname") String nickname) {
        // Argument checks, each value passed together with its parameter name.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        this.email = email;
        this.password = password;
        this.nickname = nickname;
    }
}
