/*
 * Binds the reader's book detail header and its ad-free banner and native ad cards, picking
 * colours, drawables and click handlers from the reader theme. Each bind function reads the theme
 * from ReaderListState and derives a night flag (for the book header, also a gray flag). It writes
 * the chosen styles into the given view binding. Clicks are not handled here; they are forwarded
 * to ReaderActionHandler through listener objects that carry an action code. formatCount turns an
 * integer count into a short label.
 */
package app.reader.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible

import app.binding.AdBinding
import app.binding.AdCardBinding
import app.binding.BookDetailBinding
import app.ads5.AdEventHolder
import app.ads5.CustomBannerHolder
import app.framework.common.ui.reader_group.ReaderActionHandler
import app.model.Book
import app.reader.dialog.ClickDispatcher
import app.reader.state.ReaderListState

import com.obvevel.app.R

import group.mix.ad.view.CustomBannerAdView

import java.math.RoundingMode
import java.text.DecimalFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Delegates CoroutineScope to a scope on Dispatchers.Main, so any coroutine launched from this
 * object runs on the main thread.
 */
object ReaderViewBinder : CoroutineScope by CoroutineScope(Dispatchers.Main) {

    /**
     * Styles the header in one of three looks: night, gray (theme key "theme.4") or the default
     * light look. It then rebuilds the tag chips. A null book returns before any view is touched.
     */
    fun bindBookState(
        context: Context,
        state: ReaderListState,
        binding: BookDetailBinding,
        readerBook: Book?,
        onAction: ReaderActionHandler,
    ) {
        if (readerBook == null) return
        val bTags = readerBook.tags
        val bUserId = readerBook.userId
        val themeSettings = state.settings.theme
        val isDark = themeSettings.isNightMode()
        val isGray = themeSettings.themeKey() == "theme.4"
        // Night and gray share the selector colours and drawables. isSelected carries the
        // difference and is true only for night, so gray shows the unselected state of the same
        // selectors.
        if (isDark || isGray) {
            binding.apply {
                bookDetailDescViewAll.setImageResource(R.drawable.ic_reader_des_arrow_selector)
                bookDetailDescViewAll.isSelected = isDark
                serialStatus.setTextColor(ContextCompat.getColor(context, R.color.selector_reader_999_4dfff_color))
                homePageAuthor.setTextColor(ContextCompat.getColor(context, R.color.selector_reader_666_66fff_color))
                reviews.setTextColor(ContextCompat.getColor(context, R.color.selector_reader_999_66fff_color))
                viewed.setTextColor(ContextCompat.getColor(context, R.color.selector_reader_999_66fff_color))
                chapter.setTextColor(ContextCompat.getColor(context, R.color.selector_reader_999_66fff_color))
                report.setBackgroundResource(R.drawable.bg_reader_page_report_selector)
                report.setTextColor(ContextCompat.getColor(context, R.color.selector_reader_999_4dfff_color))
                reportTips.setTextColor(ContextCompat.getColor(context, R.color.selector_reader_999_4dfff_color))
                serialStatus.isSelected = isDark
                homePageAuthor.isSelected = isDark
                reviews.isSelected = isDark
                viewed.isSelected = isDark
                chapter.isSelected = isDark
                report.isSelected = isDark
                reportTips.isSelected = isDark
            }
        } else {
            // The light look sets fixed ARGB colours instead of selector resources and leaves the
            // isSelected flags as they are.
            binding.apply {
                bookDetailDescViewAll.setImageResource(R.drawable.home_page_arrow_normal_other)
                serialStatus.setTextColor((("#66333333").toColorInt()))
                homePageAuthor.setTextColor(("#99333333").toColorInt())
                reviews.setTextColor(("#66333333").toColorInt())
                viewed.setTextColor(("#66333333").toColorInt())
                chapter.setTextColor(("#66333333").toColorInt())
                report.setTextColor(("#66333333").toColorInt())
                report.setBackgroundResource(R.drawable.bg_home_page_report_other)
                reportTips.setTextColor(("#80333333").toColorInt())
            }
        }

        binding.apply {
            // Colours are picked with night first, then gray, then light. defColor and depColor
            // have no gray case, so gray uses the light values there.
            val defColor = if (isDark) "#ccFFFFFF" else "#FF1B1B1B"
            val depColor = if (isDark) "#66FFFFFF" else "#CC000000"
            val dColor = if (isDark) "#33FFFFFF" else if (isGray) "#BBBBBB" else "#66333333"
            val line = if (isDark) "#33FFFFFF" else if (isGray) "#D8D8D8" else "#0D000000"
            homePageBookCoverMark.isVisible = isDark
            line1.setBackgroundColor(line.toColorInt())
            bottomTips.setTextColor(dColor.toColorInt())
            bookDetailDesc.setTextColor(depColor.toColorInt())
            chapterNum.setTextColor(defColor.toColorInt())
            readNum.setTextColor(defColor.toColorInt())
            score.setTextColor(defColor.toColorInt())
            title.setTextColor(defColor.toColorInt())
            report.setCompoundDrawablesWithIntrinsicBounds(
                if (isDark) R.drawable.ic_home_page_report_night else R.drawable.ic_home_page_report_normal,
                0,
                0,
                0
            )
            // The trailing arrow appears only when userId is positive; zero or a negative id
            // passes 0, which clears the end drawable.
            homePageAuthor.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (bUserId > 0) {
                    if (isDark) R.drawable.home_page_arrow_night else if (isGray) R.drawable.home_page_arrow_gray else R.drawable.home_page_arrow_other
                } else 0,
                0
            )
        }
        // Tags are split by "," and, if that yields a single entry, by ";".
        if (bTags.isNotEmpty()) {
            // For example, "a,b" gives [a, b]. "a;b" has no comma, so the comma split yields one
            // entry and the semicolon split gives [a, b]. A tag with neither separator stays a
            // single entry.
            val result = bTags.split(",")
            var tagList = result
            if (tagList.size == 1) {
                tagList = bTags.split(";")
            }

            // Clearing first keeps chips from piling up when the same binding is bound again.
            binding.readerBookFl.removeAllViews()
            tagList.forEach { item ->
                if (!item.isNullOrBlank()) {
                    // Blank entries are skipped, so "a,,b" yields two chips. If every entry is
                    // blank, the container still becomes visible but stays empty.
                    val view = LayoutInflater.from(context).inflate(R.layout.reader_item_book_tab, binding.readerBookFl, false) as TextView
                    view.text = item
                    val bgRes = when {
                        isDark -> R.drawable.bg_btn_solid_1affffff_14
                        isGray -> R.drawable.bg_btn_solid_14000000_14
                        else -> R.drawable.bg_btn_solid_1a333333_14
                    }
                    view.setBackgroundResource(bgRes)
                    // Re-reads the night flag from the state, which gives the same value as
                    // isDark.
                    val textColor = if (state.settings.theme.isNightMode()) {
                        "#66FFFFFF"
                    } else if (isGray) {
                        "#666666"
                    } else {
                        "#CC333333"
                    }
                    view.setTextColor(textColor.toColorInt())
                    // Each chip's listener carries its own tag text together with action code 2.
                    view.setOnClickListener(ActionClickListener(2, onAction, item))
                    binding.readerBookFl.addView(view)
                }
            }

            binding.readerBookFl.isVisible = true
        } else {
            binding.readerBookFl.isVisible = false
        }
    }

    /**
     * Shows the ad-free prompt on a native ad card. The watch-ad button and the prompt text depend
     * on isDoNativeAd, and the banner view is attached only while the container is empty.
     */
    fun bindAdFreeNative(item: Any?, binding: AdCardBinding, state: ReaderListState, onClick: ReaderActionHandler, isDoNativeAd: Boolean, onWatchAdClick: ReaderActionHandler) {
        val themeSettings = state.settings.theme
        val isDark = themeSettings.isNightMode()
        binding.adCloseWatchAd.isVisible = isDoNativeAd
        binding.adCloseWatchAd.setOnClickListener(ClickDispatcher(onWatchAdClick, 7))
        if (isDoNativeAd) {
            binding.pageFree.text = binding.root.context.getString(R.string.ad_free_watch_ad_text)
        } else {
            binding.pageFree.text = binding.root.context.getString(R.string.ad_free_text)
        }
        binding.countDownContent.isSelected = isDark
        binding.mediaViewMark.isVisible = isDark
        // The card background uses the day drawable in every theme; night is expressed through
        // mediaViewMark and the selected state instead.
        binding.card.background = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_reader_native_ad_day)
        binding.close.setOnClickListener(ClickDispatcher(onClick, 8))
        // The prompt click passes both handlers and the flag to ToggleClickListener with code 1.
        // The watch-ad and close buttons use the fixed codes 7 and 8.
        binding.pageFree.setOnClickListener(ToggleClickListener(isDoNativeAd, onWatchAdClick, onClick, 1))

        // Attaches only into an empty container, so rebinding a filled card keeps its current ad.
        // An item of any other type leaves the container as is.
        if (binding.adContainer.childCount == 0 && item is CustomBannerHolder) {
            val adView = item.bannerView as CustomBannerAdView
            // Android rejects adding a view that still has a parent. The banner is therefore
            // detached by clearing its old parent, which also removes that parent's other
            // children.
            if (adView.parent != null) {
                (adView.parent as ViewGroup).removeAllViews()
            }
            adView.attachBannerAd()
            binding.adContainer.removeAllViews()
            binding.adContainer.addView(adView)
        }
    }

    /**
     * Banner counterpart of bindAdFreeNative, with codes 5 and 6 for the watch-ad and close
     * buttons and 0 for the prompt. It only styles and wires the existing views and attaches no ad
     * view.
     */
    fun bindAdFreeBanner(item: AdEventHolder, binding: AdBinding, state: ReaderListState, onClick: ReaderActionHandler, isWatchAd: Boolean, onWatchAdClick: ReaderActionHandler) {
        val themeSettings = state.settings.theme
        val isDark = themeSettings.isNightMode()
        binding.apply {
            adCloseWatchAd.isVisible = isWatchAd
            adCloseWatchAd.setOnClickListener(ClickDispatcher(onWatchAdClick, 5))
            if (isWatchAd) {
                adPageFree.text = root.context.getString(R.string.ad_free_watch_ad_text)
            } else {
                adPageFree.text = root.context.getString(R.string.ad_free_text)
            }
            adClose.setOnClickListener(ClickDispatcher(onClick, 6))
            adPageFree.setOnClickListener(ToggleClickListener(isWatchAd, onWatchAdClick, onClick, 0))

            adCountDownContent.isSelected = isDark
        }
    }

    /**
     * Counts from 0 to 49 become "< 50", and 50 to 999 are shown as is. Larger counts are scaled
     * to K, M or B with one decimal. For example, 1000 gives "1K" because the # digit drops a zero
     * fraction, and 2500000 gives "2.5M".
     */
    fun formatCount(count: Int): String {
        if (count in 0 until 50) {
            return "< 50"
        }
        if (count in 50 until 1000) {
            return count.toString()
        }
        if (count in 1000 until 1000000) {
            // FLOOR keeps a label from rounding up. For example, 1999 shows "1.9K" rather than
            // "2K", and 999999 (999.999) shows "999.9K" instead of "1000K".
            val df = DecimalFormat("#.#K")
            df.roundingMode = RoundingMode.FLOOR
            return df.format(count / 1000.0)
        }
        if (count in 1000000 until 1000000000) {
            val df = DecimalFormat("#.#M")
            df.roundingMode = RoundingMode.FLOOR
            return df.format(count / 1000000.0)
        }
        // Counts of a billion and up, and any negative count, fall through to the B format;
        // Int.MAX_VALUE, 2147483647, shows as "2.1B".
        val df2 = DecimalFormat("#.#B")
        df2.roundingMode = RoundingMode.FLOOR
        return df2.format(count / 1.0E9)
    }
}
