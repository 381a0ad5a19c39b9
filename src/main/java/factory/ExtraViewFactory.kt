package factory

import android.content.Context
import app.framework.common.ui.reader_group.extra.ExtraView
import com.welvano.app.model.PageItem.PageStyle
import reader.page.PageItem
import reader.page.PaymentPages
import app.framework.common.ui.reader_group.WelvaNoFragment

/**
 * Makes the business view that a page shows over its text (the reader fragment hands it to the
 * page views): the unlock, payment, login and ad pages get an [ExtraView], which the page view
 * holds as its child and to which it forwards touches, pauses and data only while it is the
 * current page. Text, cover, loading and error pages get none.
 */
class ExtraViewFactory(val host: Any) {

    fun create(context: Context, item: PageItem): ExtraView? =
        when (item.style) {
            PageStyle.PAYMENT -> PaymentPages.unlockView(context, item, host as WelvaNoFragment)
            PageStyle.UNLOCK, PageStyle.LOGIN, PageStyle.NATIVE_AD, PageStyle.CHAPTER_END_NATIVE_AD ->
                ExtraView(context)
            else -> null
        }
}
