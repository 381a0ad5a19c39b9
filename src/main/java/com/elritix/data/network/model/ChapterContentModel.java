package com.elritix.data.network.model;

import p1.q.b.o;

import s0.p.a.h;
import s0.p.a.l;

/**
 * Chapter text payload keyed chapter_id, chapter_note and chapter_content. Note and content must
 * not be null.
 */
@l(generateAdapter = true)
public final class ChapterContentModel {

    public final int chapterId;
    public final String note;
    public final String content;

    public ChapterContentModel(
            @h(name = "chapter_id") int chapterId,
            @h(name = "chapter_note") String note,
            @h(name = "chapter_content") String content) {
        if (note == null) {
            o.j("note");
            throw null;
        }
        if (content == null) {
            o.j("content");
            throw null;
        }
        this.chapterId = chapterId;
        this.note = note;
        this.content = content;
    }

    /**
     * Mask 7 sets all three bits, giving id 0 and empty strings for note and content.
     */
    public ChapterContentModel() {
        this(0, null, null, 7);
    }

    // Set bits in mask select the default for the matching argument.
    public ChapterContentModel(int chapterId, String note, String content, int mask) {
        this((mask & 1) != 0 ? 0 : chapterId, (mask & 2) != 0 ? "" : null, (mask & 4) == 0 ? null : "");
    }
}
