/*
 * Pairs a UI type number with an update tip text.
 */
package app.model

data class PersonalizedConfig(
    val uiType: Int,
    val updateTip: String
)
