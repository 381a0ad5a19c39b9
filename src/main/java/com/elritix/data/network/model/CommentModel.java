/*
 * Describes one comment as exchanged in JSON: ids, text, two time values, a vote count, user
 * flags, an optional chapter and book, and a list of replies. The replies are of the same type, so
 * comments nest into a tree. Moshi binds each snake_case key to the main constructor's parameters.
 * The mask constructor fills in a default for any argument whose bit is set.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.collections.EmptyList;

@JsonClass(generateAdapter = true)
public final class CommentModel {
    /**
     * The full-default constructor leaves books null through bit 1048576.
     */
    public final CommentBookModel books;
    /**
     * chapter is also null by default (bit 262144), unlike reply.
     */
    public final ChapterModel chapter;
    public final String commentContent;
    public final int commentGood;
    public final int commentId;
    public final int commentSender;
    public final int commentTarget;
    /**
     * commentTime is text while commentTimeseconds is an int. They come from separate keys, and
     * nothing here keeps the two consistent.
     */
    public final String commentTime;
    public final int commentTimeseconds;
    public final String commentTitle;
    public final int commentTop;
    public final int commentType;
    public final boolean discountVip;
    public final boolean isAuthor;
    public final boolean isVip;
    public final int parentId;
    /**
     * Each element is itself a CommentModel with its own reply list, so code that walks replies
     * must recurse. The no-arg constructor starts this as the empty list, not null.
     */
    public final List<CommentModel> reply;
    public final String userAvatar;
    public final int userId;
    public final String userNick;
    public final int voteNum;

    /**
     * 2097151 is 2^21 − 1, one bit for each of the 21 arguments, so every field takes its default.
     * The seven leading ints, commentTimeseconds (512), commentSender (2048) and voteNum (4096)
     * become 0. The five strings become "", the three booleans false, reply the empty list, and
     * chapter and books null.
     */
    public CommentModel() {
        this(0, 0, 0, 0, 0, 0, 0, null, null, 0, null, 0, 0, null, null, false, false, false, null, null, null, 2097151);
    }

    /**
     * Stores its arguments as given with no checks, so null strings or a null reply list passed
     * here stay null.
     */
    public CommentModel(@Json(name = "comment_id") int commentId, @Json(name = "comment_type") int commentType, @Json(name = "comment_target") int commentTarget, @Json(name = "comment_top") int commentTop, @Json(name = "comment_good") int commentGood, @Json(name = "parent_id") int parentId, @Json(name = "user_id") int userId, @Json(name = "comment_title") String commentTitle, @Json(name = "comment_content") String commentContent, @Json(name = "comment_timeseconds") int commentTimeseconds, @Json(name = "comment_time") String commentTime, @Json(name = "comment_sender") int commentSender, @Json(name = "vote_num") int voteNum, @Json(name = "user_nick") String userNick, @Json(name = "user_avatar") String userAvatar, @Json(name = "is_vip") boolean isVip, @Json(name = "is_author") boolean isAuthor, @Json(name = "discount_vip") boolean discountVip, @Json(name = "chapter") ChapterModel chapter, @Json(name = "reply") List<CommentModel> reply, @Json(name = "books") CommentBookModel books) {
        this.commentId = commentId;
        this.commentType = commentType;
        this.commentTarget = commentTarget;
        this.commentTop = commentTop;
        this.commentGood = commentGood;
        this.parentId = parentId;
        this.userId = userId;
        this.commentTitle = commentTitle;
        this.commentContent = commentContent;
        this.commentTimeseconds = commentTimeseconds;
        this.commentTime = commentTime;
        this.commentSender = commentSender;
        this.voteNum = voteNum;
        this.userNick = userNick;
        this.userAvatar = userAvatar;
        this.isVip = isVip;
        this.isAuthor = isAuthor;
        this.discountVip = discountVip;
        this.chapter = chapter;
        this.reply = reply;
        this.books = books;
    }

    // Default-arguments constructor: a set bit in mask selects the default value.
    public CommentModel(int commentId, int commentType, int commentTarget, int commentTop, int commentGood, int parentId, int userId, String commentTitle, String commentContent, int commentTimeseconds, String commentTime, int commentSender, int voteNum, String userNick, String userAvatar, boolean isVip, boolean isAuthor, boolean discountVip, ChapterModel chapter, List<CommentModel> reply, CommentBookModel books, int mask) {
        // Bits 1 to 64 cover the first seven ints, 128/256/1024/8192/16384 the strings and 32768
        // to 131072 the booleans. 524288 selects the empty reply list. 262144 and 1048576
        // select null for chapter and books.
        this((mask & 1) != 0 ? 0 : commentId, (mask & 2) != 0 ? 0 : commentType, (mask & 4) != 0 ? 0 : commentTarget, (mask & 8) != 0 ? 0 : commentTop,
                (mask & 16) != 0 ? 0 : commentGood, (mask & 32) != 0 ? 0 : parentId, (mask & 64) != 0 ? 0 : userId,
                (mask & 128) != 0 ? "" : commentTitle, (mask & 256) != 0 ? "" : commentContent, (mask & 512) != 0 ? 0 : commentTimeseconds,
                (mask & 1024) != 0 ? "" : commentTime, (mask & 2048) != 0 ? 0 : commentSender, (mask & 4096) != 0 ? 0 : voteNum,
                (mask & 8192) != 0 ? "" : userNick, (mask & 16384) != 0 ? "" : userAvatar, (mask & 32768) != 0 ? false : isVip,
                (mask & 65536) != 0 ? false : isAuthor, (mask & 131072) != 0 ? false : discountVip, (mask & 262144) != 0 ? null : chapter,
                (mask & 524288) != 0 ? EmptyList.INSTANCE : reply, (mask & 1048576) != 0 ? null : books);
    }
}
