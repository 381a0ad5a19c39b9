/*
 * Immutable Moshi-annotated holder for a list of chapters, read from the JSON key data, and an
 * integer total, with value equality over both fields.
 */
package com.elritix.data.network.model;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class BookCatalogModel {

    public final List<ChapterModel> chapters;
    public final int total;

    /**
     * Defaults to an empty chapter list and a total of 0, the same values the adapter falls back
     * on when keys are missing.
     */
    public BookCatalogModel() {
        this(EmptyList.INSTANCE, 0);
    }

    /**
     * Rejects a null list before building; the check names the JSON key data rather than the
     * field.
     */
    public final BookCatalogModel copy(@Json(name = "data") List<ChapterModel> chapters, @Json(name = "total") int total) {
        Intrinsics.checkNotNullParameter(chapters, "data");
        return new BookCatalogModel(chapters, total);
    }

    public BookCatalogModel(@Json(name = "data") List<ChapterModel> chapters, @Json(name = "total") int total) {
        Intrinsics.checkNotNullParameter(chapters, "data");
        this.chapters = chapters;
        this.total = total;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BookCatalogModel) {
                BookCatalogModel bookCatalogModel = (BookCatalogModel) obj;
                // Intrinsics.areEqual compares the lists through List.equals, element by element,
                // and also accepts both being null.
                if (Intrinsics.areEqual(this.chapters, bookCatalogModel.chapters)
                        && this.total == bookCatalogModel.total) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<ChapterModel> list = this.chapters;
        // The list hash is multiplied by 31 before total is added. For an empty list (hash 1) and
        // a total of 5 the result is 1*31+5 = 36; large values wrap around in int arithmetic.
        return ((list != null ? list.hashCode() : 0) * 31) + this.total;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("BookCatalogModel(data=");
        builder.append(this.chapters);
        builder.append(", total=");
        return builder.append(this.total).append(")").toString();
    }
}
