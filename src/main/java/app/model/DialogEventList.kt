/*
 * Groups prize entries under one name, in a mutable ArrayList.
 */
package app.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class DialogEventList(
    val name:String,
    val eventList:ArrayList<DialogEvent>
)
