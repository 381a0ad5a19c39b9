package app.format

import com.elritix.data.network.model.UserActionPopActionDetailModel
import com.facebook.appevents.l_2
import useraction.model.UserActionPopActionDetail

/**
 * A popup action as the server sends it, in the app's form. The server names no position, event
 * or group for it: the position is its page's.
 */
fun toActionDetail(model: UserActionPopActionDetailModel, page: String = ""): UserActionPopActionDetail = with(model) {
    UserActionPopActionDetail(
        id, title, desc, action, actionName, startTime.toLong(), endTime.toLong(), updateTime.toLong(), image,
        popupWeight, isLoop, loopTime, showType, cancelRect, confirmRect, ArrayList(books.map { l_2.Q(it) }),
        page, "", "", "", ""
    )
}
