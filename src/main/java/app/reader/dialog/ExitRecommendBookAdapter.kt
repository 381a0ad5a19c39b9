/*
 * Binds the cover carousel of the exit dialog. Every position maps back to a book by position
 * modulo the list size, so the books repeat without end. onCreateViewHolder looks up the cover and
 * total-PV views once and stores them on the holder. onBindViewHolder loads the cover with Glide,
 * attaches an ActionHandler and shows the PV label only for widely read books.
 */
package app.reader.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvevel.app.R
import app.image.ImageOptions
import app.model.ExitReaderRecommendBook

class ExitRecommendBookAdapter : RecyclerView.Adapter<ExitRecommendBookViewHolder>() {
    var items: ArrayList<ExitReaderRecommendBook> = ArrayList()

    var clickListener: ((ExitReaderRecommendBook) -> Unit)? = null

    // Effectively endless so the carousel can loop over the books
    override fun getItemCount(): Int =
        if (items.isEmpty()) 0 else Int.MAX_VALUE

    /**
     * Example with 3 books: positions 0, 3 and 6 all resolve to the first book and return the same
     * id. This is only reached while getItemCount is nonzero, because an empty list would divide
     * by zero.
     */
    override fun getItemId(position: Int): Long {
        val book = items[position % items.size]
        return book.bookId.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: ExitRecommendBookViewHolder, position: Int) {
        if (items.isEmpty()) return
        val book = items[position % items.size]
        val cover = holder.cover

        val totalData = holder.totalPv

        // A null cover URL is passed as an empty string. On a failed load the default_cover
        // drawable is shown, and cover must have been found in onCreateViewHolder or the !!
        // throws.
        Glide.with(cover!!)
            .load(book.cover ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultOptions())
            .into(cover)

        // The handler gets the raw adapter position, not the modulo index, together with the
        // resolved book.
        holder.itemView.setOnClickListener(ActionHandler(this, holder, position, book))

        totalData?.text = book.totalPv
        // Example: a sourceTotalPv of 15000 shows the label, while exactly 10000 hides it.
        totalData?.visibility = if (book.sourceTotalPv > 10000) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExitRecommendBookViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_exit_reader_book, parent, false)
        val viewHolder = ExitRecommendBookViewHolder(itemView).apply {
            this.cover = itemView.findViewById(R.id.store_item_book_cover)
            this.totalPv = itemView.findViewById(R.id.tv_total_pv)
        }
        return viewHolder
    }
}
