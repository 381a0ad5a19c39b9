package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageModel(
    @JvmField val code: Int = 0,
    @JvmField val desc: String = "",
    @JvmField val message: String = "",
) {
    /** The adapter's defaults instance: each set bit of mask (1 code, 2 desc, 4 message) takes that default. */
    constructor(code: Int, desc: String?, message: String?, mask: Int) : this(
        if (mask and 1 != 0) 0 else code,
        if (mask and 2 != 0) "" else desc!!,
        if (mask and 4 != 0) "" else message!!,
    )
}
