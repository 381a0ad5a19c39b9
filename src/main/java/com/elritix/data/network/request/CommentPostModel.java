/*
 * Immutable request body for posting a comment, whose constructor parameters Moshi binds to the
 * snake_case keys named in their @Json annotations.
 */
package com.elritix.data.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class CommentPostModel {
    public final int target;

    public final String content;

    public final Integer type;

    public final Integer chapterId;

    public CommentPostModel(@Json(name = "comment_target") int target,
                            @Json(name = "comment_content") String content,
                            @Json(name = "comment_type") Integer type,
                            @Json(name = "chapter_id") Integer chapterId) {
        // Only content is checked, so passing null for it throws at construction; type and
        // chapterId may be null.
        Intrinsics.checkNotNullParameter(content, "content");
        this.target = target;
        this.content = content;
        this.type = type;
        this.chapterId = chapterId;
    }
}
