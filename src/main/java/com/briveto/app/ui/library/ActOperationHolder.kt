/*
 * Pairs an ActOperation with an integer type and exposes the operation's image.
 */
package com.briveto.app.ui.library

import com.elritix.domain.model.ActOperation

class ActOperationHolder(
    val act: ActOperation,
    val type: Int
) {

    val image: String
        get() = when (type) {
            0 -> act.image
            else -> act.image
        }
}
