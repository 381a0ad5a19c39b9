/*
 * Navigation entry of five strings; section is the only field with a default, which is 1.
 */
package app.model


data class StoreNavigation(
    val title: String, val url: String, val icon: String, val appLink: String, val section: Int = 1, val action: String
)
