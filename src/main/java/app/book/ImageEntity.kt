package app.book

/**
 * @param vert 竖向图片
 * @param horz 横向图片
 */
data class ImageEntity(
    val vert: String?,
    val horz: String?
)
