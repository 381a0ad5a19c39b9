package com.briveto.app.ui.message

import android.view.View
import app.model.DLMessage
import com.airbnb.epoxy.EpoxyController

// The Kotlin builders of the notification rows' models, as NotificationController calls them:
// each adds the model that its block sets up.

internal inline fun EpoxyController.notificationTopItem(init: NotificationTopItemModel.() -> Unit) =
    NotificationTopItemModel().apply(init).addTo(this)

internal inline fun EpoxyController.notificationItem(init: NotificationItemModel.() -> Unit) =
    NotificationItemModel().apply(init).addTo(this)

internal inline fun EpoxyController.notificationBookItem(init: NotificationBookItemModel.() -> Unit) =
    NotificationBookItemModel().apply(init).addTo(this)

internal inline fun EpoxyController.notificationActiveItem(init: NotificationActiveItemModel.() -> Unit) =
    NotificationActiveItemModel().apply(init).addTo(this)

internal fun NotificationTopItemModel.type(type: Int) { this.type = type }
internal fun NotificationTopItemModel.showReadAll(show: Boolean) { showReadAll = show }
internal fun NotificationTopItemModel.listener(listener: () -> Unit) { this.listener = listener }

internal fun NotificationItemModel.message(message: DLMessage) { assignedAttributes.set(1); this.message = message }
internal fun NotificationItemModel.sameDay(sameDay: Boolean) { this.sameDay = sameDay }
internal fun NotificationItemModel.actionListener(listener: (DLMessage, View) -> Unit) { actionListener = listener }
internal fun NotificationItemModel.visibleChangeListener(listener: (Boolean, DLMessage) -> Unit) { visibleChangeListener = listener }
internal fun NotificationItemModel.fullVisibleChangeListener(listener: (Boolean, DLMessage) -> Unit) { fullVisibleChangeListener = listener }

internal fun NotificationBookItemModel.message(message: DLMessage) { setProperties.set(1); this.message = message }
internal fun NotificationBookItemModel.sameDay(sameDay: Boolean) { this.sameDay = sameDay }
internal fun NotificationBookItemModel.actionListener(listener: (DLMessage, View) -> Unit) { actionListener = listener }
internal fun NotificationBookItemModel.visibleChangeListener(listener: (Boolean, DLMessage) -> Unit) { visibleChangeListener = listener }
internal fun NotificationBookItemModel.fullVisibleChangeListener(listener: (Boolean, DLMessage) -> Unit) { fullVisibleChangeListener = listener }

internal fun NotificationActiveItemModel.message(message: DLMessage) { setProperties.set(1); this.message = message }
internal fun NotificationActiveItemModel.sameDay(sameDay: Boolean) { this.sameDay = sameDay }
internal fun NotificationActiveItemModel.actionListener(listener: (DLMessage, View) -> Unit) { actionListener = listener }
internal fun NotificationActiveItemModel.visibleChangeListener(listener: (Boolean, DLMessage) -> Unit) { visibleChangeListener = listener }
internal fun NotificationActiveItemModel.fullVisibleChangeListener(listener: (Boolean, DLMessage) -> Unit) { fullVisibleChangeListener = listener }
