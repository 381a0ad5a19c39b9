package app.model

/**
 * A rank tab entry whose fields are immutable, so copy(isSelected = ...) produces a toggled
 * instance.
 */
data class RankTitle(
    val rankId: Int,
    val rankName: String,
    val deepLink: String,

    //是否点击状态
    val isSelected: Boolean
)
