package model

/** A failed message request: the server's code and its description. */
data class MessageError(val code: Int, val desc: String)
