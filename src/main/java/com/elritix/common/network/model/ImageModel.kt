/*
 * An image in two forms, vert and horz; each stays null when its key is missing.
 */
package com.elritix.common.network.model

data class ImageModel(
    val vert: String? = null,
    val horz: String? = null,
)
