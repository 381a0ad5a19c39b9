/*
 * Binds the text carousel of book details in the exit dialog. It uses the same modulo mapping and
 * huge item count as the cover adapter, so both pagers can share positions. Each bind fills in the
 * name, category, status label, a formatted word count, a row of tag chips rebuilt from the
 * comma-separated tags, and the intro.
 */
package app.reader.dialog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvevel.app.R
import java.text.DecimalFormat
import app.model.ExitReaderRecommendBook

class ExitRecommendBookInfoAdapter : RecyclerView.Adapter<ExitRecommendBookInfoViewHolder>() {
    var items: ArrayList<ExitReaderRecommendBook> = ArrayList()

    // Effectively endless so the carousel can loop over the books
    override fun getItemCount(): Int =
        if (items.isEmpty()) 0 else Int.MAX_VALUE

    override fun getItemId(position: Int): Long {
        val book = items[position % items.size]
        return book.bookId.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: ExitRecommendBookInfoViewHolder, position: Int) {
        if (items.isEmpty()) return
        val book = items[position % items.size]

        val name = holder.name
        val category = holder.category
        val status = holder.status
        val count = holder.count
        val bookTag = holder.tags
        val bookIntro = holder.content

        name?.text = book.bookName
        category?.text = book.subclassName
        // A bookStatus of 1 shows the publishing label, and any other value shows the finished
        // label.
        if (status != null) {
            status.text =
                if (book.bookStatus == 1) status.context.getString(R.string.book_publishing_briefness) else status.context.getString(
                    R.string.book_finished_briefness
                )
        }
        if (count != null) {
            // The context comes from status, so the count view also needs a status view to be
            // present.
            val context = status!!.context
            val words = book.bookWords
            // Word counts of ten thousand or more are shown in units of 万
            val units = SparseArray<String>(3)
            units.put(3, "千")
            units.put(4, "万")
            val tenThousand = Math.pow(10.0, 4.0)
            val wordCount = words.toDouble()
            // Example: 123456 words gives 12.3456, which is shown as "12.35万". 10000 gives "1万".
            // 5000 stays as the plain "5000".
            val wordsText = if (wordCount >= tenThousand) {
                val unit = units.get(4)
                // DecimalFormat keeps at most two decimals and rounds half-even by default. The
                // regex then removes a trailing run of zeros after the point if any is left.
                DecimalFormat("#.##").format(wordCount / tenThousand * 100.0 / 100.0)
                    .replaceFirst("\\.[0]+$".toRegex(), "") + unit
            } else {
                words.toString()
            }
            // The formatted count is put into the exit_reader_recommend_word_info string resource.
            count.text = context.getString(R.string.exit_reader_recommend_word_info, wordsText)
        }
        val bookTagText = book.bookTags
        if (bookTagText.isNotBlank()) {
            // The old chips are cleared first because a recycled holder still holds the tag views
            // of the previous book.
            bookTag!!.removeAllViews()
            bookTagText.split(",").forEach { tagStr ->
                if (!tagStr.isBlank()) {
                    val tag = LayoutInflater.from(bookTag.context)
                        .inflate(R.layout.ranking_item_book_tab, bookTag, false) as TextView
                    tag.text = tagStr
                    bookTag.addView(tag)
                }
            }
            bookTag.visibility = View.VISIBLE
        } else {
            // tags is dereferenced with !! in both branches, so the layout must always contain
            // book_tag_fl.
            bookTag!!.visibility = View.GONE
        }
        bookIntro?.text = book.bookIntro
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExitRecommendBookInfoViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_exit_reader_book_info, parent, false)
        val viewHolder = ExitRecommendBookInfoViewHolder(itemView).apply {
            this.name = itemView.findViewById(R.id.store_item_book_name)
            this.category = itemView.findViewById(R.id.store_item_book_category_name)
            this.status = itemView.findViewById(R.id.tv_status)
            this.count = itemView.findViewById(R.id.book_count)
            this.tags = itemView.findViewById(R.id.book_tag_fl)
            this.content = itemView.findViewById(R.id.recommend_book_chapter_content)
        }
        return viewHolder
    }
}
