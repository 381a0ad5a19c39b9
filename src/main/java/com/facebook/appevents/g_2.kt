package com.facebook.appevents

import app.model.Message
import com.elritix.common.network.model.ImageModel
import com.elritix.data.network.model.MessageModel
import com.elritix.domain.model.Image

/**
 * The app's model-to-domain mappers that the shrunk build merged into this facade
 * (the login-expired error maps through MessageModel.toDomainModel in com.common.utils).
 */
object g_2 {
    /** A server cover: both orientations carried over as given. */
    @JvmStatic
    fun H(cover: ImageModel): Image = Image(cover.vert, cover.horz)

    /** A server answer (code, desc, message), as the answer's callers read it (Message2 is Message). */
    @JvmStatic
    fun I(model: MessageModel): Message = with(model) { Message(code, desc, message) }
}
