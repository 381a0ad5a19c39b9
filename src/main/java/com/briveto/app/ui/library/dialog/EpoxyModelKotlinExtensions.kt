package com.briveto.app.ui.library.dialog

import com.airbnb.epoxy.EpoxyController
import ui.DialogSixItemModel

/** The builder Epoxy's processor writes for [DialogSixItemModel]: the model, set up by the block, added to the controller. */
inline fun EpoxyController.dialogSixItem(modelInitializer: DialogSixItemModel.() -> Unit) {
    DialogSixItemModel().apply(modelInitializer).addTo(this)
}
