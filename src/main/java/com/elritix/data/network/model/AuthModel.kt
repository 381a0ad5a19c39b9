package com.elritix.data.network.model

/** A sign-in answer: the signed-in user, whose token later requests carry. */
data class AuthModel(
    val user: UserModel,
)
