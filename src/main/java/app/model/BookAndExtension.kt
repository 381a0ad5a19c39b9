/*
 * Pairs a Book and a BookExtension as one data class value.
 */
package app.model

data class BookAndExtension(val book: Book, val extension: BookExtension)
