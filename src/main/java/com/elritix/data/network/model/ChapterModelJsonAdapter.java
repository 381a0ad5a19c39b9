/*
 * Converts ChapterModel to and from a JSON object with nine snake_case keys. Every key holds an
 * int except chapter_title. fromJson walks the object key by key and matches each name against the
 * options table by index. It skips unknown keys, rejects explicit nulls, and fills any key it
 * never saw from a ChapterModel built to hold every default. toJson writes all nine keys in a
 * fixed order through the same two delegate adapters, which the constructor looks up once from the
 * Moshi instance.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class ChapterModelJsonAdapter extends JsonAdapter<ChapterModel> {
    /**
     * The index order here is the contract for the switch in fromJson: position 0 is chapter_id
     * and position 8 is chapter_price. Inserting or reordering a name shifts every case below it.
     */
    public final JsonReader.Options options;
    /**
     * One primitive-int adapter serves all eight numeric keys in both directions. The "id" name
     * given at lookup does not restrict it to chapter_id.
     */
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;

    public ChapterModelJsonAdapter(Moshi moshi) {
        JsonReader.Options names = JsonReader.Options.of("chapter_id", "book_id", "chapter_title", "chapter_vip", "chapter_code", "chapter_sequence", "chapter_words", "chapter_pubtime", "chapter_price");
        this.options = names;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        this.intAdapter = intAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "title");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public ChapterModel fromJson(JsonReader reader) throws IOException {
        // Boxed locals start as null so the end of the method can tell a key that never appeared
        // from one that held 0.
        Integer id = null;
        reader.beginObject();
        Integer bookId = null;
        String title = null;
        Integer vip = null;
        Integer code = null;
        Integer sequence = null;
        Integer wordCount = null;
        Integer pubTime = null;
        Integer price = null;
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 if the name is not there. A
            // name that appears twice is read twice, and the later value wins.
            switch (reader.selectName(this.options)) {
                // An unknown key is dropped together with its whole value, nested or not, so extra
                // fields in the input don't break parsing.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    Integer idValue = this.intAdapter.fromJson(reader);
                    // A key that is present but holds JSON null is an error, not a default.
                    // {"chapter_id": null} throws with the reader path, while leaving chapter_id
                    // out entirely yields the default.
                    if (idValue != null) {
                        id = Integer.valueOf(idValue.intValue());
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'id' was null at " + reader.getPath());
                    }
                case 1:
                    Integer bookIdValue = this.intAdapter.fromJson(reader);
                    if (bookIdValue != null) {
                        bookId = Integer.valueOf(bookIdValue.intValue());
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'bookId' was null at " + reader.getPath());
                    }
                case 2:
                    // The title string follows the same null rule as the int keys.
                    title = this.stringAdapter.fromJson(reader);
                    if (title == null) {
                        throw new JsonDataException("Non-null value 'title' was null at " + reader.getPath());
                    }
                    break;
                case 3:
                    Integer vipValue = this.intAdapter.fromJson(reader);
                    if (vipValue != null) {
                        vip = Integer.valueOf(vipValue.intValue());
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'vip' was null at " + reader.getPath());
                    }
                case 4:
                    Integer codeValue = this.intAdapter.fromJson(reader);
                    if (codeValue != null) {
                        code = Integer.valueOf(codeValue.intValue());
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'code' was null at " + reader.getPath());
                    }
                case 5:
                    Integer sequenceValue = this.intAdapter.fromJson(reader);
                    if (sequenceValue != null) {
                        sequence = Integer.valueOf(sequenceValue.intValue());
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'sequence' was null at " + reader.getPath());
                    }
                case 6:
                    // chapter_words lands in the model's words field, and chapter_pubtime (case 7)
                    // lands in pubtime.
                    Integer wordCountValue = this.intAdapter.fromJson(reader);
                    if (wordCountValue != null) {
                        wordCount = Integer.valueOf(wordCountValue.intValue());
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'wordCount' was null at " + reader.getPath());
                    }
                case 7:
                    Integer pubTimeValue = this.intAdapter.fromJson(reader);
                    if (pubTimeValue != null) {
                        pubTime = Integer.valueOf(pubTimeValue.intValue());
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'pubTime' was null at " + reader.getPath());
                    }
                case 8:
                    Integer priceValue = this.intAdapter.fromJson(reader);
                    if (priceValue != null) {
                        price = Integer.valueOf(priceValue.intValue());
                        break;
                    } else {
                        throw new JsonDataException("Non-null value 'price' was null at " + reader.getPath());
                    }
            }
        }
        // endObject consumes the closing brace, so the reader is left just after this object for
        // the caller, for example at the next array element.
        reader.endObject();
        // 511 is nine set bits (2^9 − 1), one per value passed. The template therefore asks for
        // the default of every field, and its fields supply the fallbacks below.
        ChapterModel chapterModel = new ChapterModel(0, 0, null, 0, 0, 0, 0, 0, 0, 511);
        // Each field takes the parsed value when its key appeared and the template's default
        // otherwise. For example, {"chapter_id": 7, "chapter_title": "A"} gives chapterId 7, title
        // "A" and defaults for the other seven.
        return new ChapterModel(id != null ? id.intValue() : chapterModel.chapterId, bookId != null ? bookId.intValue() : chapterModel.bookId, title != null ? title : chapterModel.title, vip != null ? vip.intValue() : chapterModel.vip, code != null ? code.intValue() : chapterModel.code, sequence != null ? sequence.intValue() : chapterModel.sequence, wordCount != null ? wordCount.intValue() : chapterModel.words, pubTime != null ? pubTime.intValue() : chapterModel.pubtime, price != null ? price.intValue() : chapterModel.price);
    }

    @Override
    public void toJson(JsonWriter writer, ChapterModel chapterModel) throws IOException {
        // A null model is refused rather than written as JSON null; wrap the adapter with
        // nullSafe() to get null output.
        if (chapterModel == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        // Every key is emitted, even when it holds its default, so a written object always carries
        // all nine keys in the same order as options.
        writer.name("chapter_id");
        JsonAdapter<Integer> intAdapter = this.intAdapter;
        intAdapter.toJson(writer, Integer.valueOf(chapterModel.chapterId));
        writer.name("book_id");
        intAdapter.toJson(writer, Integer.valueOf(chapterModel.bookId));
        writer.name("chapter_title");
        this.stringAdapter.toJson(writer, chapterModel.title);
        writer.name("chapter_vip");
        intAdapter.toJson(writer, Integer.valueOf(chapterModel.vip));
        writer.name("chapter_code");
        intAdapter.toJson(writer, Integer.valueOf(chapterModel.code));
        writer.name("chapter_sequence");
        intAdapter.toJson(writer, Integer.valueOf(chapterModel.sequence));
        writer.name("chapter_words");
        intAdapter.toJson(writer, Integer.valueOf(chapterModel.words));
        writer.name("chapter_pubtime");
        intAdapter.toJson(writer, Integer.valueOf(chapterModel.pubtime));
        writer.name("chapter_price");
        intAdapter.toJson(writer, Integer.valueOf(chapterModel.price));
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GeneratedJsonAdapter(");
        sb.append("ChapterModel");
        sb.append(')');
        return sb.toString();
    }
}
