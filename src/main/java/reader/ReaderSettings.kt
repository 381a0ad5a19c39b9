/*
 * Holds the reader's page layout settings and tells registered listeners when they change. Most
 * layout values are delegated to ObservableValue (aliased here), each with a default and
 * ValueSupplier(this, 21). setLanguage records its change as a bit in dirtyFlags, and
 * dispatchChanges later turns the pending bits into one onSettingsChanged call per observer and
 * clears them. The methods with a 2 suffix read and write the same properties as the plain
 * accessors.
 */
package reader

import android.content.Context
import android.content.SharedPreferences
import com.briveto.app.ui.rewards.RewardsDispatcher
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import com.briveto.app.ValueSupplier
import group.deny.reader.support.ObservableValue as UnReadCountProperty
import appearance.Theme

import group.deny.reader.config.OptionConfig

class ReaderSettings(var theme: Theme) {
    // Pending change bits (2, 4, 8) handed to the observers by dispatchChanges.
    var dirtyFlags: Int = 0
    var indent: Boolean by UnReadCountProperty(true, ValueSupplier(this, 21))
    var justify: Boolean by UnReadCountProperty(true, ValueSupplier(this, 21))
    internal var language = OptionConfig.LANG.zh_CN
    var typeface: Typeface? by UnReadCountProperty(null, ValueSupplier(this, 21))
    /**
     * Unlike its delegated neighbours, fontName is a plain field, so assigning it goes through no
     * delegate.
     */
    var fontName = ""
    var primaryFontSize: Int by UnReadCountProperty(0, ValueSupplier(this, 21))
    var secondaryFontSize: Int by UnReadCountProperty(0, ValueSupplier(this, 21))
    var lineSpaceExtra: Int by UnReadCountProperty(0, ValueSupplier(this, 21))
    var paragraphSpaceExtra: Int by UnReadCountProperty(0, ValueSupplier(this, 21))
    var paragraphSpaceMulti: Float by UnReadCountProperty(1.0f, ValueSupplier(this, 21))
    var marginTop: Int by UnReadCountProperty(0, ValueSupplier(this, 21))
    var marginTopExtra: Int by UnReadCountProperty(0, ValueSupplier(this, 21))
    var marginStart: Int by UnReadCountProperty(0, ValueSupplier(this, 21))
    var marginEnd: Int by UnReadCountProperty(0, ValueSupplier(this, 21))
    var marginBottom: Int by UnReadCountProperty(0, ValueSupplier(this, 21))
    var headerMarginTop: Int by UnReadCountProperty(0, ValueSupplier(this, 21))
    var headerMarginBottom: Int by UnReadCountProperty(0, ValueSupplier(this, 21))
    /**
     * Stays null until the first addObserver creates it, and dispatchChanges treats null as an
     * empty list.
     */
    private var observers: ArrayList<ReflowListener>? = null

    fun getBackgroundDrawable(context: Context): Drawable {
        return theme.getBackground(context, true)
    }

    fun getHeaderMarginBottom2(): Int {
        return headerMarginBottom
    }

    fun getHeaderMarginTop2(): Int {
        return headerMarginTop
    }

    fun getIndent2(): Boolean {
        return indent
    }

    fun getJustify2(): Boolean {
        return justify
    }

    fun getLineSpaceExtra2(): Int {
        return lineSpaceExtra
    }

    fun getMarginBottom2(): Int {
        return marginBottom
    }

    fun getMarginEnd2(): Int {
        return marginEnd
    }

    /** The margins under the names the reader's gesture lines read them by (ReaderGestureListener's page coordinates). */
    fun pageMarginLeft(): Int = marginStart
    fun pageMarginTop(): Int = marginTop
    fun pageMarginBottom(): Int = marginBottom

    fun getMarginStart2(): Int {
        return marginStart
    }

    fun getMarginTop2(): Int {
        return marginTop
    }

    fun getMarginTopExtra2(): Int {
        return marginTopExtra
    }

    fun getParagraphSpaceExtra2(): Int {
        return paragraphSpaceExtra
    }

    fun getParagraphSpaceMulti2(): Float {
        return paragraphSpaceMulti
    }

    fun getPrimaryFontSize2(): Int {
        return primaryFontSize
    }

    /** Writes the layout into [editor] under the keys the reader loads it from (RewardsDispatcher kind 12). */
    fun save(editor: SharedPreferences.Editor) {
        RewardsDispatcher(this, 12).invoke(editor)
    }

    /**
     * Clears dirtyFlags before calling observers, so a bit set while an observer runs stays
     * pending for the next dispatch and is not lost. Bit 8 means reflow, bit 2 repaint and bit 4
     * reset. For flags 12, each observer gets reflow true, repaint false and reset true. With no
     * observers, the bits are still cleared.
     */
    fun dispatchChanges() {
        val flags = dirtyFlags
        if (flags > 0) {
            dirtyFlags = 0
            for (observer in observers.orEmpty()) {
                val reflow = (flags and (1 shl 3)) > 0
                val repaint = (flags and (1 shl 1)) > 0
                val reset = (flags and (1 shl 2)) > 0
                observer.onSettingsChanged(reflow, repaint, reset)
            }
        }
    }

    /**
     * There is no duplicate check, so an observer added twice is notified twice per dispatch, in
     * the order it was added.
     */
    fun addObserver(observer: ReflowListener) {
        if (observers == null) {
            observers = ArrayList()
        }
        observers?.add(observer)
    }

    fun setIndent2(indent: Boolean) {
        this.indent = indent
    }

    fun setJustify2(justify: Boolean) {
        this.justify = justify
    }

    /**
     * Returns without marking anything when the language is unchanged. Otherwise it sets the reset
     * bit (4), which observers only learn of at the next dispatchChanges.
     */
    fun setLanguage(language: OptionConfig.LANG) {
        if (this.language == language) return
        this.language = language
        dirtyFlags = dirtyFlags or (1 shl 2)
    }

    fun setLineSpaceExtra2(lineSpaceExtra: Int) {
        this.lineSpaceExtra = lineSpaceExtra
    }

    fun setParagraphSpaceExtra2(paragraphSpaceExtra: Int) {
        this.paragraphSpaceExtra = paragraphSpaceExtra
    }

    fun setParagraphSpaceMulti2(paragraphSpaceMulti: Float) {
        this.paragraphSpaceMulti = paragraphSpaceMulti
    }

    fun setPrimaryFontSize2(primaryFontSize: Int) {
        this.primaryFontSize = primaryFontSize
    }
}
