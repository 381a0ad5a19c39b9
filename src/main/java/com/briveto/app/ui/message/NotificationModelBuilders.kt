/*
 * Four inline builders, one for each row model. Each one makes a fresh model, runs its block on a
 * builder that wraps that model, and then adds the model to the controller. The model is added
 * only after the block returns, so whatever the block set is already in place. Every builder
 * setter writes straight into a model field. The message setters also set bit 1 of the model's
 * tracking set before they store the message.
 */
package com.briveto.app.ui.message

import android.view.View
import app.model.DLMessage
import com.airbnb.epoxy.EpoxyController

// The Kotlin builders of the notification rows' models, as NotificationController calls them:
// each adds the model that its block sets up. A block's receiver is a builder over its model, not
// the model, so that a name the block reads (the controller's listeners, type and showReadAll)
// is the controller's and not the model's field of the same name.

internal inline fun EpoxyController.notificationTopItem(init: NotificationTopItemBuilder.() -> Unit) =
    NotificationTopItemModel().also { NotificationTopItemBuilder(it).init() }.addTo(this)

/**
 * A plain message row, with the same add-after-setup order as the top row.
 */
internal inline fun EpoxyController.notificationItem(init: NotificationItemBuilder.() -> Unit) =
    NotificationItemModel().also { NotificationItemBuilder(it).init() }.addTo(this)

/**
 * A book message row; unlike the plain row, its builder also takes an expandListener.
 */
internal inline fun EpoxyController.notificationBookItem(init: NotificationBookItemBuilder.() -> Unit) =
    NotificationBookItemModel().also { NotificationBookItemBuilder(it).init() }.addTo(this)

/**
 * A message row built the same way as the book row, with the same setters.
 */
internal inline fun EpoxyController.notificationActiveItem(init: NotificationActiveItemBuilder.() -> Unit) =
    NotificationActiveItemModel().also { NotificationActiveItemBuilder(it).init() }.addTo(this)

/**
 * The header row of the list; it takes no message, only the type, the read-all flag and that
 * button's callback.
 */
internal class NotificationTopItemBuilder(private val model: NotificationTopItemModel) {
    // Epoxy rejects a model added without an id, so every block has to call this.
    fun id(id: CharSequence) { model.id(id) }
    fun type(type: Int) { model.type = type }
    fun showReadAll(show: Boolean) { model.showReadAll = show }
    fun listener(listener: () -> Unit) { model.listener = listener }
}

internal class NotificationItemBuilder(private val model: NotificationItemModel) {
    fun id(id: CharSequence) { model.id(id) }
    /**
     * Bit 1 marks the message as set in assignedAttributes, while the book and active models keep
     * the same bit in setProperties.
     */
    fun message(message: DLMessage) { model.assignedAttributes.set(1); model.message = message }
    fun sameDay(sameDay: Boolean) { model.sameDay = sameDay }
    fun listener(listener: (DLMessage) -> Unit) { model.listener = listener }
    fun actionListener(listener: (DLMessage, View) -> Unit) { model.actionListener = listener }
    /**
     * Both visibility callbacks get the new state along with the message of the row.
     */
    fun visibleChangeListener(listener: (Boolean, DLMessage) -> Unit) { model.visibleChangeListener = listener }
    fun fullVisibleChangeListener(listener: (Boolean, DLMessage) -> Unit) { model.fullVisibleChangeListener = listener }
}

internal class NotificationBookItemBuilder(private val model: NotificationBookItemModel) {
    fun id(id: CharSequence) { model.id(id) }
    fun message(message: DLMessage) { model.setProperties.set(1); model.message = message }
    fun sameDay(sameDay: Boolean) { model.sameDay = sameDay }
    fun listener(listener: (DLMessage) -> Unit) { model.listener = listener }
    fun actionListener(listener: (DLMessage, View) -> Unit) { model.actionListener = listener }
    /**
     * Only the book and active rows take an expand callback.
     */
    fun expandListener(listener: (DLMessage) -> Unit) { model.expandListener = listener }
    fun visibleChangeListener(listener: (Boolean, DLMessage) -> Unit) { model.visibleChangeListener = listener }
    fun fullVisibleChangeListener(listener: (Boolean, DLMessage) -> Unit) { model.fullVisibleChangeListener = listener }
}

internal class NotificationActiveItemBuilder(private val model: NotificationActiveItemModel) {
    fun id(id: CharSequence) { model.id(id) }
    fun message(message: DLMessage) { model.setProperties.set(1); model.message = message }
    fun sameDay(sameDay: Boolean) { model.sameDay = sameDay }
    fun listener(listener: (DLMessage) -> Unit) { model.listener = listener }
    fun actionListener(listener: (DLMessage, View) -> Unit) { model.actionListener = listener }
    fun expandListener(listener: (DLMessage) -> Unit) { model.expandListener = listener }
    fun visibleChangeListener(listener: (Boolean, DLMessage) -> Unit) { model.visibleChangeListener = listener }
    fun fullVisibleChangeListener(listener: (Boolean, DLMessage) -> Unit) { model.fullVisibleChangeListener = listener }
}
