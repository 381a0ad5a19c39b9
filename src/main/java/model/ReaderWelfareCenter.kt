package model

/** The reader's three welfare entries, in their order. */
data class ReaderWelfareCenter(val first: ReaderWelfare, val second: ReaderWelfare, val third: ReaderWelfare)
