/*
 * Acts as a one-argument callback bound to a notification controller, with the source code chosen
 * at construction picking the action. Codes 0 to 4 forward the message to the controller's item,
 * active, active-expand, book and book-action handlers. Any other value records a
 * message_item_expand analytics event.
 */
package com.briveto.app.ui.message

import androidx.fragment.app.u0_2
import com.xm.analytics.SensorsEvents
import app.model.DLMessage

class ControllerCallback(
    private val controller: NotificationController,
    private val source: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (source) {
            0 -> NotificationController.invokeItemClickListener(controller, p1 as DLMessage)
            1 -> NotificationController.invokeActiveClickListener(controller, p1 as DLMessage)
            2 -> NotificationController.invokeActiveExpandListener(controller, p1 as DLMessage)
            3 -> NotificationController.invokeBookClickListener(controller, p1 as DLMessage)
            4 -> NotificationController.invokeBookActionListener(controller, p1 as DLMessage)
            
            else -> {
                val messageId = (p1 as DLMessage).id.toString()
                val messageType = controller.type.toString()
                val bookId = (p1.book)?.id?.toString()
                val hasImage = p1.image.isNotEmpty()
                val map = u0_2.D(messageId, "messageId", messageType, "messageType")
                map.put("msg_id", messageId)
                map.put("type", messageType)
                // book_id is left out entirely, not sent as null, when the message has no book or
                // the book has no id.
                if (bookId != null) {
                    map.put("book_id", bookId)
                }
                map.put("has_image", hasImage)
                SensorsEvents.sensorsApi?.track("message_item_expand", map)
            }
        }
    }
}
