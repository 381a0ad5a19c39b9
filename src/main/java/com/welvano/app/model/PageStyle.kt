package com.welvano.app.model

/**
 * Each constant names one kind of page a screen can display.
 */
enum class PageStyle {
    COVER,
    CONTENT,
    LOADING,
    UNLOCK,
    PAYMENT,
    LOGIN,
    ERROR,
    NATIVE_AD,
    CHAPTER_END_NATIVE_AD
}
