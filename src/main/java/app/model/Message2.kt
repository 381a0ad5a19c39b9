package app.model

/**
 * The server's plain reply (code, desc) under the name most of its callers use: the same class as
 * [Message].
 */
typealias Message2 = Message
