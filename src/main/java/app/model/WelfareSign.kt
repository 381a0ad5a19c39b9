/*
 * Holds the sign-in list with today's and tomorrow's premium and today's date.
 */
package app.model

data class WelfareSign(
    val welfareList: ArrayList<WelfareSignItem>,
    val bgCover: String,  //背景封面
    val todayPremium: String,
    val tomorrowPremium: String,
    val todayDate: String
)
