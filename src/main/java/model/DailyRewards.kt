package model

/** The daily-rewards note the server gives: a title and its description. */
data class DailyRewards(val title: String, val desc: String)
