package app.model

/**
 * 分页数据
 *
 */
data class Pagination(
    val data: List<*>,
    val total: Int,
    val next: Int?,
    val allTotal: Int?,
    val kolInfo: KolInfo?
)
