/*
 * Converts CommentBookModel to and from JSON. fromJson matches each key against six names by index
 * through a nested chain of index checks. The four required keys go through shared int and string
 * adapters, and JSON null is rejected for them. book_cover goes through an image adapter, and a
 * null there is accepted. Any key the input leaves out falls back to the value in a template model
 * built with every default, and toJson writes all six keys in the same order.
 */
package com.elritix.data.network.model;

import com.elritix.common.network.model.ImageModel;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class CommentBookModelJsonAdapter extends JsonAdapter<CommentBookModel> {
    /**
     * Positions 0 to 5 drive the index checks in fromJson; book_cover must stay at index 5 for the
     * cover branch to catch it.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<Integer> intAdapter;
    /**
     * fromJson stores whatever this adapter returns for book_cover, null included, without the
     * null check the other keys get.
     */
    public final JsonAdapter<ImageModel> nullableImageModelAdapter;
    public final JsonAdapter<String> stringAdapter;

    public CommentBookModelJsonAdapter(Moshi moshi) {
        JsonReader.Options names = JsonReader.Options.of("book_id", "book_name", "book_status", "class_name", "book_words", "book_cover");
        this.options = names;
        // This adapter is shared by book_id, book_status and book_words. The string adapter below
        // likewise serves both book_name and class_name.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "bookId");
        this.intAdapter = intAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "bookName");
        this.stringAdapter = stringAdapter;
        JsonAdapter<ImageModel> imageModelAdapter = moshi.adapter(ImageModel.class, EmptySet.INSTANCE, "cover");
        this.nullableImageModelAdapter = imageModelAdapter;
    }

    @Override
    public CommentBookModel fromJson(JsonReader reader) throws IOException {
        Integer bookId = null;
        reader.beginObject();
        String bookName = null;
        Integer bookStatus = null;
        String className = null;
        Integer bookWords = null;
        ImageModel cover = null;
        // The flag is needed because cover alone may legitimately be null after reading. It tells
        // {"book_cover": null}, which keeps null, from a missing key, which takes the template
        // default.
        boolean coverSet = false;
        while (reader.hasNext()) {
            // The nested conditions dispatch on this index: -1 skips, 0 to 4 are the required
            // fields and 5 is the cover. No other value can come back from six options.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                if (index != 4) {
                                    if (index == 5) {
                                        // Unlike every other branch, this one has no null check.
                                        cover = this.nullableImageModelAdapter.fromJson(reader);
                                        coverSet = true;
                                    }
                                } else {
                                    Integer bookWordsValue = this.intAdapter.fromJson(reader);
                                    if (bookWordsValue != null) {
                                        bookWords = Integer.valueOf(bookWordsValue.intValue());
                                    } else {
                                        throw new JsonDataException("Non-null value 'bookWords' was null at " + reader.getPath());
                                    }
                                }
                            } else {
                                className = this.stringAdapter.fromJson(reader);
                                if (className == null) {
                                    throw new JsonDataException("Non-null value 'className' was null at " + reader.getPath());
                                }
                            }
                        } else {
                            Integer bookStatusValue = this.intAdapter.fromJson(reader);
                            if (bookStatusValue != null) {
                                bookStatus = Integer.valueOf(bookStatusValue.intValue());
                            } else {
                                throw new JsonDataException("Non-null value 'bookStatus' was null at " + reader.getPath());
                            }
                        }
                    } else {
                        bookName = this.stringAdapter.fromJson(reader);
                        if (bookName == null) {
                            throw new JsonDataException("Non-null value 'bookName' was null at " + reader.getPath());
                        }
                    }
                } else {
                    Integer bookIdValue = this.intAdapter.fromJson(reader);
                    if (bookIdValue != null) {
                        bookId = Integer.valueOf(bookIdValue.intValue());
                    } else {
                        throw new JsonDataException("Non-null value 'bookId' was null at " + reader.getPath());
                    }
                }
            } else {
                // An unknown key is skipped together with its value, so unrecognised fields are
                // tolerated.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Mask 63 makes the template hold 0 for the ints, "" for both strings and null for cover.
        // A missing book_name therefore yields "" here, never null.
        CommentBookModel commentBookModel = new CommentBookModel(0, null, 0, null, 0, null, 63);
        // For example, {"book_id": 3, "book_cover": null} gives bookId 3, bookName "", bookStatus
        // 0, className "", bookWords 0 and cover null. A duplicated key keeps its last value.
        return new CommentBookModel(bookId != null ? bookId.intValue() : commentBookModel.bookId, bookName != null ? bookName : commentBookModel.bookName, bookStatus != null ? bookStatus.intValue() : commentBookModel.bookStatus, className != null ? className : commentBookModel.className, bookWords != null ? bookWords.intValue() : commentBookModel.bookWords, coverSet ? cover : commentBookModel.cover);
    }

    @Override
    public void toJson(JsonWriter writer, CommentBookModel commentBookModel) throws IOException {
        // A null model is refused instead of written as JSON null; wrap the adapter with
        // nullSafe() for that.
        if (commentBookModel == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("book_id");
        JsonAdapter<Integer> intAdapter = this.intAdapter;
        intAdapter.toJson(writer, Integer.valueOf(commentBookModel.bookId));
        writer.name("book_name");
        this.stringAdapter.toJson(writer, commentBookModel.bookName);
        writer.name("book_status");
        intAdapter.toJson(writer, Integer.valueOf(commentBookModel.bookStatus));
        writer.name("class_name");
        this.stringAdapter.toJson(writer, commentBookModel.className);
        writer.name("book_words");
        intAdapter.toJson(writer, Integer.valueOf(commentBookModel.bookWords));
        // book_cover is written even when cover is null; what follows the name is left to the
        // image adapter.
        writer.name("book_cover");
        this.nullableImageModelAdapter.toJson(writer, commentBookModel.cover);
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GeneratedJsonAdapter(");
        sb.append("CommentBookModel");
        sb.append(')');
        return sb.toString();
    }
}
