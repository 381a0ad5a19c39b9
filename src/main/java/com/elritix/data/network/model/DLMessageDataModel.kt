package com.elritix.data.network.model

import com.squareup.moshi.Json

/** A page of site messages with the message types they are filed under. */
data class DLMessageDataModel(
    @Json(name = "type_list") val typeList: List<MessageTypeListModel> = emptyList(),
    @Json(name = "message_list") val messageList: List<DLMessageModel> = emptyList(),
)
