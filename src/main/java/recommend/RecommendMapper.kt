/*
 * Turns a book-set end recommendation model into the domain list: each network book becomes a
 * BookSetOtherBook with the same fields in the same order, and the model's posId goes along
 * unchanged.
 */
package recommend

import app.bookset.BookSetEndRecommendList
import app.bookset.BookSetOtherBook
import com.elritix.data.bookset.network.model.BookSetEndRecommendListModel

/** Maps the book-set recommendations (kind 0, the only one) to the list the detail shows. */
class RecommendMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // Any other input, null included, throws ClassCastException here.
        val model = input as BookSetEndRecommendListModel
        // A book without a cover keeps a null cover.
        return BookSetEndRecommendList(ArrayList(model.list.map { b ->
            BookSetOtherBook(b.id, b.sectionId, b.userId, b.name, b.tags, b.status, b.className, b.subclassName,
                b.cover?.let { com.facebook.appevents.g_2.H(it) }, b.score, b.bookTag, b.vipBookLabel, b.totalPv,
                b.bookWords, b.volumeNumber, b.bookInnerLevel, b.traceId)
        }), model.posId)
    }
}
