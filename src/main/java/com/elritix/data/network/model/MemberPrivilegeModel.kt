/*
 * Holds a privilege's title, desc and icon, which are empty strings by default.
 */
package com.elritix.data.network.model

data class MemberPrivilegeModel(
    val title: String = "",
    val desc: String = "",
    val icon: String = "",
)
