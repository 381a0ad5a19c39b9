/*
 * Mutable record for a top book; score and vipBookLabel default to zero.
 */
package app.model

data class BookDetailTopBook (
    var vert :String,
    var id :Int,
    var score: Float = 0f,
    var totalPv:String,
    var vipBookLabel: Int = 0
)
