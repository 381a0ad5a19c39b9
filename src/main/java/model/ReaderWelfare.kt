package model

/** One of the reader's welfare entries: its title and whether it is active. */
data class ReaderWelfare(val title: String, val active: Boolean)
