/*
 * A named, typed group of books with an id and limitTime.
 */
package app.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class Recommend(
    val name:String,
    val data:ArrayList<Book>,
    val type:Int,
    val limitTime:Long,
    val id:Int
)
