/*
 * Moshi-annotated holder for one chapter entry: a String title plus eight int fields, each bound
 * to a JSON key by @Json. The title is required to be non-null.
 */
package com.elritix.data.network.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ChapterModel {

    public final int chapterId;
    public final int bookId;
    public final String title;
    public final int vip;
    public final int code;
    public final int sequence;
    public final int words;
    public final int pubtime;
    public final int price;

    public ChapterModel(
            @Json(name = "chapter_id") int chapterId,
            @Json(name = "book_id") int bookId,
            @Json(name = "chapter_title") String title,
            @Json(name = "chapter_vip") int vip,
            @Json(name = "chapter_code") int code,
            @Json(name = "chapter_sequence") int sequence,
            @Json(name = "chapter_words") int words,
            @Json(name = "chapter_pubtime") int pubtime,
            @Json(name = "chapter_price") int price) {
        // Only title is checked, since the eight ints are primitives and cannot be null.
        Intrinsics.checkNotNullParameter(title, "title");
        this.chapterId = chapterId;
        this.bookId = bookId;
        this.title = title;
        this.vip = vip;
        this.code = code;
        this.sequence = sequence;
        this.words = words;
        this.pubtime = pubtime;
        this.price = price;
    }

    public ChapterModel() {
        // Mask 511 is nine set bits, one per argument, so every int is 0 and the title is empty.
        this(0, 0, null, 0, 0, 0, 0, 0, 0, 511);
    }

    // Set bits in mask select the default for the matching argument.
    public ChapterModel(int chapterId, int bookId, String title, int vip, int code, int sequence, int words,
            int pubtime, int price, int mask) {
        // Bits 1, 2, 8, 16, 32, 64, 128 and 256 select the 0 default for chapterId, bookId, vip,
        // code, sequence, words, pubtime and price, and bit 4 belongs to title. The price test is
        // written the other way round but has the same effect: with bit 256 set, price is 0.
        this((mask & 1) != 0 ? 0 : chapterId, (mask & 2) != 0 ? 0 : bookId, (mask & 4) != 0 ? "" : null,
                (mask & 8) != 0 ? 0 : vip, (mask & 16) != 0 ? 0 : code, (mask & 32) != 0 ? 0 : sequence,
                (mask & 64) != 0 ? 0 : words, (mask & 128) != 0 ? 0 : pubtime, (mask & 256) == 0 ? price : 0);
    }
}
