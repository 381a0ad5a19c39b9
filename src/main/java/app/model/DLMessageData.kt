package app.model

/**
 * One page of site messages with the unread counts of each type.
 */
data class DLMessageData(val typeList:ArrayList<MessageTypeList>,
val list:ArrayList<DLMessage>) {
}
