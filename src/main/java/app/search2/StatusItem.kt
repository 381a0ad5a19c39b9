/*
 * One status option: its numeric id and display name.
 */
package app.search2

data class StatusItem(
    val statusId: Int,
    val statusName: String,
)
