/*
 * Wraps an untyped data list with three required integer fields.
 */
package app.model


data class ChapterDownloadList(
    val data: List<Any>, val wholeSubscribe: Int, val dedicatedPremium: Int, val defaultSelected: Int
)
