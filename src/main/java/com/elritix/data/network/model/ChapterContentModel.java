/*
 * Moshi-annotated holder for one chapter's id, note and body text, mapped from the JSON keys
 * chapter_id, chapter_note and chapter_content.
 */
package com.elritix.data.network.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ChapterContentModel {

    public final int chapterId;
    public final String note;
    public final String content;

    public ChapterContentModel(
            @Json(name = "chapter_id") int chapterId,
            @Json(name = "chapter_note") String note,
            @Json(name = "chapter_content") String content) {
        // Both strings must be non-null, and a null fails here with the parameter name.
        Intrinsics.checkNotNullParameter(note, "note");
        Intrinsics.checkNotNullParameter(content, "content");
        this.chapterId = chapterId;
        this.note = note;
        this.content = content;
    }

    /**
     * Mask 7 sets all three bits, giving a chapter id of 0 and an empty note and content.
     */
    public ChapterContentModel() {
        this(0, null, null, 7);
    }

    // Set bits in mask select the default for the matching argument.
    public ChapterContentModel(int chapterId, String note, String content, int mask) {
        this((mask & 1) != 0 ? 0 : chapterId, (mask & 2) != 0 ? "" : null, (mask & 4) == 0 ? null : "");
    }
}
