/*
 * Immutable record of a book's new-book status, with vote and reward counts each paired with a
 * text form.
 */
package app.model

data class NewBook (
    val isNewBook:Boolean,
    val newBookLimitTime: Long,
    val voteNumber:Int,
    val fuzzyVoteNumber:String,
    val rewardNum:Int,
    val fuzzyRewardNum:String,
    val bookMonthTicket:String
)
