/*
 * Holds one site message with its optional book, plus a helper that builds a read copy.
 */
package app.model

data class DLMessage(val id:Int,val title:String,val content:String,val deepLink:String,val image:String
,val dataType:Int,val dataId:Int,val readStatus:Int,val createTime:Long,val endTime:Long,val book:Book?,
         val allMessageId:String) {
    /**
     * Sits outside the constructor, so copyAsRead's result starts with isNew true.
     */
    var isNew = true

    //创造一个已经读过的消息
    companion object{
        fun copyAsRead(msg:DLMessage):DLMessage
        {
            with(msg)
            {
                // Passes 1 as readStatus and every other field unchanged.
                return DLMessage(id,title,content,deepLink,image,dataType,dataId,1,createTime,
                endTime,book,allMessageId)
            }
        }
    }
}
