package com.elritix.domain.model

import java.io.Serializable

/**
 * 图片数据类
 */
data class Image(
    val vert: String?,
    val horz: String?,
) : Serializable
