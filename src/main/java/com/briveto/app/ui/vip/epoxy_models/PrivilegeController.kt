/*
 * Epoxy controller that builds one privilege grid model for each item of the list last given to
 * setMemberPrivilege, with ids taken from the list index.
 */
package com.briveto.app.ui.vip.epoxy_models

import com.airbnb.epoxy.EpoxyController
import app.model.MemberPrivilege
import models.vipPrivilegesItem

class PrivilegeController : EpoxyController() {
    private var _memberPrivilege: List<MemberPrivilege>? = null

    override fun buildModels() {
        _memberPrivilege?.let {
            it.forEachIndexed { index, memberPrivilege ->
                vipPrivilegesItem {
                    id("vipPrivilegesItem$index")
                    memberPrivilege(memberPrivilege)
                    realPos(index)
                }
            }
        }
    }

    fun setMemberPrivilege(newData: List<MemberPrivilege>?) {
        // toList takes a snapshot, so later edits to the caller's list don't reach the built
        // models; null builds nothing.
        this._memberPrivilege = newData?.toList()
        requestModelBuild()
    }
}
