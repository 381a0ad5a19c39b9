package com.elritix.data.database.entity

/**
 * One searched keyword. A null id lets the database assign one; a keyword searched again replaces
 * its old row, so it moves to the top of the history.
 */
data class SearchHistoryEntity(val id: Int?, val keyword: String)
