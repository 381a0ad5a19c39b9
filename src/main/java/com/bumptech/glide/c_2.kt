package com.bumptech.glide

/** The app's helper kept in this package: the name of an ad pool level (10 basic config, 30, 60, 90 pools). */
object c_2 {
    @JvmStatic
    fun B(level: Int): String = when (level) {
        10 -> "base"
        30 -> "pool_bottom"
        60 -> "pool_middle"
        90 -> "pool_high"
        else -> "level($level)"
    }
}
