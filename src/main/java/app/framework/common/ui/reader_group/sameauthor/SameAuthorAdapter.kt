/*
 * Binds search-result books to rows of R.layout.author_other_item_book: name, score, subcategory
 * text and a cover image loaded with Glide.
 */
package app.framework.common.ui.reader_group.sameauthor

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.bumptech.glide.request.RequestOptions
import app.image.ImageOptions
import app.search2.SearchBook

class SameAuthorAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.author_other_item_book) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be a SearchBook; any other type throws ClassCastException here and in
        // getItemId.
        val book = item as SearchBook
        // The score view's visibility is passed bookScore > 0, so whether it shows depends on the
        // score being positive.
        holder.setText(R.id.store_item_book_name, book.name)
            .setText(R.id.store_item_book_score, book.bookScore.toString())
            .setText(R.id.store_item_book_category, book.subclassName)
            .setGone(R.id.store_item_book_score, book.bookScore > 0)

        val target = holder.getView<AppCompatImageView>(R.id.store_item_book_cover)
        Glide.with(target.context)
            .load(book.cover?.vert)
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(ImageOptions.defaultOptions()).into(target)
    }

    override fun getItemId(position: Int): Long {
        // Falls back to 0 when the item or its id is null.
        return (getItem(position) as SearchBook?)?.id?.toLong() ?: 0L
    }
}
