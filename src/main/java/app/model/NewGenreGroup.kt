/*
 * Pairs a title with an untyped ArrayList of items for one genre group.
 */
package app.model

data class NewGenreGroup (
    val item:ArrayList<Any>,
    val title:String)
