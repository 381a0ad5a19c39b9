/*
 * Pairs an id and book id with a deep link.
 */
package app.model

data class KolInfo(val id:Int,val bookId:Int,val deepLink:String)
