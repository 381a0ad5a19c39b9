/*
 * Describes one book with an optional cover, id, name and two integer fields.
 */
package app.model


data class PremiumBook(
    val bookCover: BookCover?, val bookId: Int, val bookName: String, val premium: Int, val status: Int
)
