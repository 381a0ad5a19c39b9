package models

import app.vip.models.VipPrivilegeGridItemModel
import com.airbnb.epoxy.EpoxyController

/**
 * Adds one VIP privilege cell to the controller, set up by [modelInitializer].
 */
inline fun EpoxyController.vipPrivilegesItem(modelInitializer: VipPrivilegeGridItemModel.() -> Unit) {
    VipPrivilegeGridItemModel().apply(modelInitializer).addTo(this)
}
