package model

import app.model.BenefitItem

/** The rewards page's three task lists, in the server's order, and its banner when one is set. */
data class Benefits(
    val first: List<BenefitItem>,
    val second: List<BenefitItem>,
    val third: List<BenefitItem>,
    val banner: LinkBanner?,
)
