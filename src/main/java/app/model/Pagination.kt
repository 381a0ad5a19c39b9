package app.model

/**
 * 分页数据
 *
 */
data class Pagination<out T>(
    val data: List<T>,
    val total: Int,
    val next: Int?,
    val allTotal: Int?,
    val kolInfo: KolInfo?
)
