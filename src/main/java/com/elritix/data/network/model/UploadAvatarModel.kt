package com.elritix.data.network.model

/** The answer to an avatar upload; data holds the new avatar, if any. */
data class UploadAvatarModel(
    val data: AvatarModel? = null,
)
