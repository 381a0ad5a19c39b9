/*
 * Wraps one string field, vert, as a book cover value.
 */
package app.model

data class BookCover(val vert: String)
