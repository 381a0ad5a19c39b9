/*
 * Groups the page owner, the products-plus-privilege wrapper and the privilege list.
 */
package vip

import app.model.MemberPrivilege

data class VipPage(
    val owner: VipUserInfo,
    val productsAndPrivilege: UserVIPInfoDetailWrapper, //一个套餐列表 + 会员特权对象
    val memberPrivilege: ArrayList<MemberPrivilege> //会员特权列表
)
