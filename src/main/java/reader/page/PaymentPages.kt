/*
 * Pages of a chapter that must be bought first. The provider never splits or lays out text: every
 * index answers with the same single PAYMENT page, and it has no next or previous page inside the
 * chapter, so paging moves to the neighbour chapter ids. The page item carries the chapter as its
 * tag, and unlockView reads that tag back to fill the payment layout and to wire the unlock button
 * to a reload of the chapter.
 */
package reader.page

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.reader_group.extra.ExtraView
import app.text.layout.TextLayout
import com.obvevel.app.R
import com.welvano.app.model.PageItem.PageStyle
import pagination.LayoutPage
import reader.chapter.ChapterNeedAction

/**
 * A locked chapter's one page (PAYMENT): its title in the header, and over it the unlock view
 * ([unlockView]) with the reason, the price and the reader's balance.
 */
class PaymentPages(@JvmField val chapter: ChapterNeedAction) : PageProvider() {
    override fun loadText(layout: TextLayout) {}

    override fun layoutPages(layout: TextLayout) {}

    override fun getChapterId(): Int = chapter.chapterId

    /**
     * Any index, even one out of range, yields the one page.
     */
    override fun getPage(index: Int): PageItem? = getCurrentPage()

    override fun getNextPage(index: Int): PageItem? = null

    override fun getPreviousPage(index: Int): PageItem? = null

    override fun getNextChapterId(): Int? = chapter.nextChapterId

    override fun getPrevChapterId(): Int? = chapter.prevChapterId

    /**
     * A new item is built on each call: an empty LayoutPage, page 0 of 1, the chapter title, and
     * the chapter attached as tag.
     */
    override fun getCurrentPage(): PageItem? =
        PageItem(PageStyle.PAYMENT, chapter.chapterId, LayoutPage(), 0, 1, chapter.title, "", ArrayList(), "0")
            .apply { tag = chapter }

    companion object {
        /** The unlock view of a payment page; its button buys the chapter (a load the reader asked for). */
        fun unlockView(context: Context, item: PageItem, fragment: WelvaNoFragment): ExtraView {
            val view = ExtraView(context)
            // The cast needs an item made by getCurrentPage; an item with any other tag throws
            // ClassCastException here.
            val chapter = item.tag as ChapterNeedAction
            LayoutInflater.from(context).inflate(R.layout.reader_payment_page, view, true)
            view.findViewById<TextView>(R.id.payment_title).text = chapter.title
            view.findViewById<TextView>(R.id.payment_reason).text = chapter.subtitle
            view.findViewById<TextView>(R.id.payment_price).text =
                context.getString(R.string.reader_payment_price, chapter.price)
            view.findViewById<TextView>(R.id.payment_balance).text =
                context.getString(R.string.reader_payment_balance, fragment.viewModel.coinBalance)
            view.findViewById<TextView>(R.id.payment_unlock).setOnClickListener {
                // The click asks the view model to load this chapter's pages with true as its
                // second argument. Both subscribe handlers are empty, and the subscription is
                // handed to the fragment's addDisposables.
                fragment.addDisposables(fragment.viewModel.loadChapterPages(chapter.chapterId, true, 0, 0).subscribe({}, {}))
            }
            return view
        }
    }
}
