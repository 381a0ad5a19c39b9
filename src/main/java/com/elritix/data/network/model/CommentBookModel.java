/*
 * Holds the book summary attached to a comment: id, name, status, class name, word count and an
 * optional cover image. Moshi maps the snake_case keys onto the main constructor's parameters.
 */
package com.elritix.data.network.model;

import com.elritix.common.network.model.ImageModel;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class CommentBookModel {
    public final int bookId;
    public final String bookName;
    public final int bookStatus;
    public final String className;
    public final ImageModel cover;
    public final int bookWords;

    public CommentBookModel(@Json(name = "book_id") int bookId, @Json(name = "book_name") String bookName, @Json(name = "book_status") int bookStatus, @Json(name = "class_name") String className, @Json(name = "book_words") int bookWords, @Json(name = "book_cover") ImageModel cover) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookStatus = bookStatus;
        this.className = className;
        this.bookWords = bookWords;
        this.cover = cover;
    }

    /**
     * Mask 63 sets all six low bits. bookName and className become "" rather than the nulls
     * passed, the ints become 0, and cover stays null because no bit alters it.
     */
    public CommentBookModel() {
        this(0, null, 0, null, 0, null, 63);
    }

    // Default-arguments constructor: a set bit in mask selects the default value.
    public CommentBookModel(int bookId, String bookName, int bookStatus, String className, int bookWords, ImageModel cover, int mask) {
        this((mask & 1) != 0 ? 0 : bookId, (mask & 2) != 0 ? "" : bookName, (mask & 4) != 0 ? 0 : bookStatus, (mask & 8) != 0 ? "" : className, (mask & 16) != 0 ? 0 : bookWords, cover);
    }
}
