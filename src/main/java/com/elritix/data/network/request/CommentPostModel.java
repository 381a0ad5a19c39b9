package com.elritix.data.network.request;

import p1.q.b.o;

import s0.p.a.h;
import s0.p.a.l;

/**
 * Request body for posting a comment. CommentPostModelJsonAdapter reads and writes it under the
 * keys comment_target, comment_content, comment_type and chapter_id.
 */
@l(generateAdapter = true)
public final class CommentPostModel {
    public final int target;

    public final String content;

    public final Integer type;

    public final Integer chapterId;

    public CommentPostModel(@h(name = "comment_target") int target,
                            @h(name = "comment_content") String content,
                            @h(name = "comment_type") Integer type,
                            @h(name = "chapter_id") Integer chapterId) {
        // content is the only required reference; a null content throws before any field is set.
        // type and chapterId may be null.
        if (content == null) {
            o.j("content");
            throw null;
        }
        this.target = target;
        this.content = content;
        this.type = type;
        this.chapterId = chapterId;
    }
}
