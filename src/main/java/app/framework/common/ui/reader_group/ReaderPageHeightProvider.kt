/*
 * Supplies the height for each page style: a fixed chapter-end ad height, zero for content, the
 * given value for covers and native ads, else the configured page height.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.model.PageItem.PageStyle
import app.util6.CommonUtils
import measure.PageHeightProvider

/**
 * 阅读页各类页面的高度提供者
 */
class ReaderPageHeightProvider(
    val readerFragment: WelvaNoFragment
) : PageHeightProvider() {

    override fun getFontScale(type: PageStyle, f: Float): Float {
        return when (type) {
            PageStyle.CHAPTER_END_NATIVE_AD -> CommonUtils.dpToPx(342.0f)
            PageStyle.CONTENT -> 0f
            PageStyle.COVER,
            PageStyle.NATIVE_AD -> f

            else -> readerFragment.getReaderOptionConfig().pageHeight
        }
    }
}
