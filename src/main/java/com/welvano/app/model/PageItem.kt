package com.welvano.app.model

/**
 * The main reader's page kinds. The pages themselves are reader.page.PageItem, which names its
 * kind with [PageItem.PageStyle].
 */
class PageItem {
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
}
