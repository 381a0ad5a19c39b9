/*
 * Draws one card of the type-6 popup and adds an extension that builds and adds such a card to a
 * controller. The fluent setters fill private fields, bind reads them onto a BookCardBinding of
 * the view, and equality covers title, book and library flag, so Epoxy rebinds when any of these
 * change but not for a new listener.
 */
package ui

import android.view.View
import app.binding.BookCardBinding
import app.model.Book
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obvevel.app.R
import java.util.Objects

/**
 * A book of the type-6 operation popup (DialogSixController): its cover, name, the popup's title and an add-to-library
 * button (book_card, BookCardBinding). A tap on the button or on the card hands the view and the book to the listener.
 */
class BookCardModel : EpoxyModel<View>() {
    private var popupTitle = ""
    private var shownBook: Book? = null
    private var added = false
    private var clickListener: ((View, Book, Any?, Any?) -> Unit)? = null

    fun title(title: String) = apply { popupTitle = title }

    fun book(book: Book) = apply { shownBook = book }

    fun inLib(inLib: Boolean) = apply { added = inLib }

    fun listener(listener: (View, Book, Any?, Any?) -> Unit) = apply { clickListener = listener }

    override fun getDefaultLayout() = R.layout.book_card

    override fun bind(view: View) {
        val binding = BookCardBinding.bind(view)
        // The book must be set before bind; otherwise this throws NullPointerException.
        val book = shownBook!!
        binding.title.text = popupTitle
        binding.name.text = book.name
        // Once the book is in the library the button reads as added and is disabled, so it stops
        // taking taps while the card itself stays tappable.
        binding.addLibrary.setText(if (added) R.string.reader_setting_added else R.string.reader_setting_add_library)
        binding.addLibrary.isEnabled = !added
        // One listener serves both views; the two trailing arguments are always null here, and
        // with no listener set a tap does nothing.
        val click = View.OnClickListener { clickListener?.invoke(it, book, null, null) }
        binding.addLibrary.setOnClickListener(click)
        binding.root.setOnClickListener(click)
        // The request is tied to the cover view, so a later bind of the recycled view replaces
        // this load.
        Glide.with(binding.cover)
            .load(book.cover?.vert ?: "")
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .into(binding.cover)
    }

    override fun equals(other: Any?) = other is BookCardModel && super.equals(other) &&
        popupTitle == other.popupTitle && shownBook == other.shownBook && added == other.added

    override fun hashCode() = Objects.hash(super.hashCode(), popupTitle, shownBook, added)
}

/**
 * Creates the model, runs the initializer on it (which should set at least the book) and adds it
 * to this controller in one call.
 */
inline fun EpoxyController.dialogSixItem(modelInitializer: BookCardModel.() -> Unit) {
    BookCardModel().apply(modelInitializer).addTo(this)
}
