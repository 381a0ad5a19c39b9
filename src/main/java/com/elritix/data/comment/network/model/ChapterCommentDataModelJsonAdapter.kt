/*
 * Reads and writes ChapterCommentDataModel with Moshi, handing each field to an adapter for its
 * type. fromJson walks the object and records in a bit mask which of the three keys appeared. It
 * builds the model directly when all three appeared, or otherwise through Kotlin's
 * default-arguments constructor, which is found once by reflection and cached, so absent keys keep
 * their defaults. toJson always writes all three keys in a fixed order.
 */
package com.elritix.data.comment.network.model

import com.elritix.data.network.model.ParagraphCommentDataModel
import com.elritix.data.network.model.CommentModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
class ChapterCommentDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChapterCommentDataModel>() {
    /**
     * Key order here fixes the indices that selectName returns: 0 for the count, 1 for paragraph
     * data, 2 for the first comments, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_comment_count",
        "paragraph_comment_data", "chapter_comment_first")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "chapterCommentCount")

    private val listOfParagraphCommentDataModelAdapter:
            JsonAdapter<List<ParagraphCommentDataModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ParagraphCommentDataModel::class.java), emptySet(), "paragraphCommentData")

    private val listOfCommentModelAdapter: JsonAdapter<List<CommentModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CommentModel::class.java),
            emptySet(), "chapterFirstCommentData")

    /**
     * Cached reflection result; it is volatile so a constructor found on one thread is seen by the
     * others, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterCommentDataModel>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ChapterCommentDataModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ChapterCommentDataModel {
        // Starts at 0 rather than null because the matching constructor parameter is a primitive
        // int; when the key is absent, the mask tells the constructor to ignore this value.
        var chapterCommentCount: Int? = 0
        var paragraphCommentData: List<ParagraphCommentDataModel>? = null
        var chapterFirstCommentData: List<CommentModel>? = null
        // each cleared bit marks a property read from the json
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, since none of the three properties is
                    // nullable. A repeated key overwrites the earlier value and clears the same
                    // bit again.
                    chapterCommentCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapterCommentCount",
                            "chapter_comment_count", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    paragraphCommentData = listOfParagraphCommentDataModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paragraphCommentData",
                            "paragraph_comment_data", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    chapterFirstCommentData = listOfCommentModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chapterFirstCommentData",
                            "chapter_comment_first", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared, meaning every key was seen. If only
        // chapter_comment_count came, mask0 is -1 with bit 0 cleared, which is -2, and both lists
        // fall back to empty.
        if (mask0 == -8) {
            // all properties were present
            return ChapterCommentDataModel(
                chapterCommentCount = chapterCommentCount as Int,
                paragraphCommentData = paragraphCommentData as List<ParagraphCommentDataModel>,
                chapterFirstCommentData = chapterFirstCommentData as List<CommentModel>
            )
        }
        // missing properties take their defaults through the synthetic constructor
        val localConstructor: Constructor<ChapterCommentDataModel> = this.constructorRef
            ?: ChapterCommentDataModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, List::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, which only tells this constructor apart
        // from the primary one.
        return localConstructor.newInstance(chapterCommentCount, paragraphCommentData,
            chapterFirstCommentData, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ChapterCommentDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_comment_count")
        intAdapter.toJson(writer, value_.chapterCommentCount)
        writer.name("paragraph_comment_data")
        listOfParagraphCommentDataModelAdapter.toJson(writer, value_.paragraphCommentData)
        writer.name("chapter_comment_first")
        listOfCommentModelAdapter.toJson(writer, value_.chapterFirstCommentData)
        writer.endObject()
    }
}
