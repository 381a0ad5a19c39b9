package com.elritix.data.network.model;

import androidx.appcompat.widget.a_2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class EmailPasswordModel {
    public final String email;
    public final String password;
    public final String nickname;

    public EmailPasswordModel(@Json(name = "email") String email, @Json(name = "password") String password, @Json(name = "nickname") String nickname) {
        // Argument checks, each value passed together with its parameter name.
        a_2.g(email, "email", password, "password", nickname, "nickname");
        this.email = email;
        this.password = password;
        this.nickname = nickname;
    }
}
