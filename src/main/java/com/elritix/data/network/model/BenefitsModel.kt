package com.elritix.data.network.model

/** The rewards page's tasks: three lists in the server's order, and an optional banner. */
data class BenefitsModel(
    val first: List<UserWelfareModel> = emptyList(),
    val second: List<UserWelfareModel> = emptyList(),
    val third: List<UserWelfareModel> = emptyList(),
    val banner: LinkBannerModel? = null,
)
