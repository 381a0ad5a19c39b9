/*
 * Describes one topic by id, name, description, link, image and pop position.
 */
package app.model

data class Topic(
    val id: String,
    val name: String,
    val desc: String,
    val link: String,
    val image: String,
    val popPosition: String
)
