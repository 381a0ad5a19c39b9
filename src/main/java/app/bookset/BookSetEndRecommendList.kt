/*
 * Pairs a mutable ArrayList of BookSetOtherBook entries with one position ID.
 */
package app.bookset

data class BookSetEndRecommendList(

    val list: ArrayList<BookSetOtherBook>,

    /** 位置 ID */
    val posId: Int
)
