package app.model

import androidx.annotation.Keep

//完结通知
@Keep
class BookFinishNotice(
    val timestamp:Long,
    val message:String,
    val finished:Boolean,
    val finishIds : List<Int>
)
