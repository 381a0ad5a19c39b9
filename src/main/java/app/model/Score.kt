/*
 * Immutable score state; scoreInfo is non-null, so no instance can be built without it.
 */
package app.model

data class Score(
    val isScore: Boolean,
    val target: Int,
    val time: Long,
    val scoreInfo: ScoreInfo
)
