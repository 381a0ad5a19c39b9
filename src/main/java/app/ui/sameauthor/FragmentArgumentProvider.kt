package app.ui.sameauthor

import androidx.lifecycle.ViewModelProvider

/**
 * Lazy initializer for the fragment: 0 = book id argument, 1 = "is get current book" flag, otherwise the view model.
 */
class FragmentArgumentProvider(
    private val fragment: SameAuthorFragment,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Missing arguments fall back to "0" and 0. bookId is later parsed with toInt(), so a
            // non-numeric id throws.
            0 -> fragment.arguments?.getString("book_id") ?: "0"
            1 -> fragment.arguments?.getInt("is_get_current_book") ?: 0
            else -> ViewModelProvider(
                owner = fragment,
                factory = SearchViewModelFactory(
                    fragment.bookId.toInt(),
                    fragment.isGetCurrentBook
                ),
            )[SearchBookViewModel::class.java]
        }
    }
}
