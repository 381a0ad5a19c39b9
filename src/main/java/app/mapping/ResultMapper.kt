/*
 * Puts four unrelated conversions behind one function value, chosen by mode. Mode 0 turns a
 * recommend-list model into a BookSetEndRecommendList, mode 1 masks the middle of a regex match,
 * mode 2 registers five JSON element descriptors on a builder, and any other mode writes a map
 * entry as key:value. The input must have the type its mode expects, or the cast throws
 * ClassCastException.
 */
package app.mapping

import adapters.DescriptorBlockAdapter
import app.bookset.BookSetEndRecommendList
import app.bookset.BookSetOtherBook
import xmlparse.DescriptorBuilderBlock
import com.facebook.appevents.g_2
import com.elritix.data.bookset.network.model.BookSetEndRecommendListModel
import descriptors.SerialDescriptorBuilder
import kotlinx.serialization.json.internal.j0_2
import kotlin.text.MatchResult

/**
 * Function object whose transformation is picked by [mode].
 */
class ResultMapper(
    val mode: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (mode) {
            0 -> {
                val model = input as BookSetEndRecommendListModel
                // Copies each book field by field; a present cover passes through g_2.H, and a
                // null cover stays null.
                val list = model.books.map { book ->
                    BookSetOtherBook(
                        book.id, book.name, book.authorName, book.intro, book.label, book.className,
                        book.subclassName, book.wordCount, book.cover?.let { g_2.H(it) }, book.status,
                        book.score, book.tags, book.readNum, book.evaluation, book.badgeText,
                        book.badgeColor, book.sectionId
                    )
                }
                BookSetEndRecommendList(list, model.total)
            }
            1 -> {
                // Keeps the first and third groups and masks what lies between them.
                val result = input as MatchResult
                // For groupValues ["abcdef", "ab", "cd", "ef"] this returns "ab***ef".
                result.groupValues[1] + "***" + result.groupValues[3]
            }
            2 -> {
                val builder = input as SerialDescriptorBuilder
                // The order of the addElement calls fixes each element's index in the built
                // descriptor.
                builder.addElement("JsonPrimitive", DescriptorBlockAdapter(DescriptorBuilderBlock(15)))
                builder.addElement("JsonNull", DescriptorBlockAdapter(DescriptorBuilderBlock(16)))
                builder.addElement("JsonLiteral", DescriptorBlockAdapter(DescriptorBuilderBlock(17)))
                builder.addElement("JsonObject", DescriptorBlockAdapter(DescriptorBuilderBlock(18)))
                builder.addElement("JsonArray", DescriptorBlockAdapter(DescriptorBuilderBlock(19)))
                // The builder is changed in place, so this mode returns only Unit.
                Unit
            }
            else -> {
                val (key, value) = input as Map.Entry<String, Any?>
                val builder = StringBuilder()
                // j0_2.a writes the key into the builder before the colon; the value is appended
                // with toString, so a null value gives "null".
                j0_2.a(key, builder)
                builder.append(':').append(value).toString()
            }
        }
    }
}
