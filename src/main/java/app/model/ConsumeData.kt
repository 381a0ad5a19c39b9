/*
 * Pairs two priced consumption items, one for autoRead and one for audioBook.
 */
package app.model

data class ConsumeData(
    val autoRead: ConsumeItem,
    val audioBook: ConsumeItem
)
