/*
 * Holds reading layout options, language and theme, and batches their changes for observers. Each
 * setter does not notify anyone directly: delegated properties pass onPropertyChanged to their
 * ObservableValue, while the lang and theme setters set their own bit in changeFlags. Callers
 * change any number of values and then call dispatchChanges, which sends one onChanged call to
 * each registered observer saying which kinds of change happened and clears the pending bits.
 */
package group.deny.reader.config

import android.content.Context
import android.graphics.drawable.Drawable

import group.deny.reader.support.ObservableValue
import group.deny.reader.support.ThemeConfig

class OptionConfig(theme: ThemeConfig) {

    private var observers: MutableList<OptionObserver>? = null
    /**
     * Bit set of pending changes: 0b10 for layout properties, 0b100 for language, 0b1000 for
     * theme. Bits add up until dispatchChanges resets it; for example, setting marginTop and then
     * lang gives 0b110, which is dispatched as isProperty and isLang true and isTheme false.
     */
    private var changeFlags = 0

    /**
     * Declared before the delegated properties so it is already assigned when their
     * ObservableValue delegates are created with it.
     */
    private val onPropertyChanged: () -> Unit = {
        changeFlags = changeFlags or 0b10
    }

    /**
     * 正文字体大小 （基准）
     */
    var primaryFontSize by ObservableValue(0, onPropertyChanged)

    /**
     * 副文本字体（基准）
     */
    var secondaryFontSize by ObservableValue(0, onPropertyChanged)

    /**
     * 上内边距
     */
    var marginTop by ObservableValue(0, onPropertyChanged)

    /**
     * 左内边距
     */
    var marginStart by ObservableValue(0, onPropertyChanged)
    /**
     * 右内边距
     */
    var marginEnd by ObservableValue(0, onPropertyChanged)
    /**
     * 下内边距
     */
    var marginBottom by ObservableValue(0, onPropertyChanged)
    /**
     * 行距，默认为 0
     */
    var lineSpaceExtra by ObservableValue(0, onPropertyChanged)
    /**
     * 段距，默认为 0
     */
    var paragraphSpaceExtra by ObservableValue(0, onPropertyChanged)
    /**
     * 添加顶距，默认为 0
     */
    var marginTopExtra by ObservableValue(0, onPropertyChanged)
    /**
     * 语言
     */
    var lang: LANG = LANG.zh_CN
        set(value) {
            // Assigning the current language again returns here, so no language bit is set.
            if (field == value) {
                return
            }
            field = value
            changeFlags = changeFlags or 0b100
        }

    var headerMarginTop by ObservableValue(0, onPropertyChanged)

    var headerMarginBottom by ObservableValue(0, onPropertyChanged)

    /**
     * 首行缩进
     */
    var indent by ObservableValue(true, onPropertyChanged)

    /**
     * 切换到夜间主题前所用主题的名称
     */
    var fontName: String = ""


    var theme: ThemeConfig = theme
        set(value) {
            val old = field
            // The outgoing theme's name is saved only on a day-to-night switch; night-to-night and
            // night-to-day leave fontName unchanged.
            if (value.isNight && !old.isNight) {
                fontName = field.getName()
            }
            field = value
            // There is no equality check here, so assigning any theme, even the current one, marks
            // a theme change.
            changeFlags = changeFlags or 0b1000
        }

    /**
     * 两端对齐
     */
    internal var justify by ObservableValue(true, onPropertyChanged)

    fun getThemeId(): Int {
        return theme.id
    }

    fun getThemeName(): String {
        return theme.getName()
    }

    fun isThemeNight(): Boolean {
        return theme.isNight
    }

    fun getDrawable(context: Context, isPrimary: Boolean): Drawable {
        return theme.getDrawable(context, isPrimary)
    }

    // 通知所有观察者并清除变更标记
    fun dispatchChanges() {
        if (changeFlags > 0) {
            // Flags are copied and cleared before observers run, so changes an observer makes
            // inside onChanged stay pending for the next dispatch. With no observers, the flags
            // are still cleared.
            val flags = changeFlags
            changeFlags = 0
            observers?.forEach {
                it.onChanged(
                    isTheme = flags and 0b1000 > 0,
                    isProperty = flags and 0b10 > 0,
                    isLang = flags and 0b100 > 0
                )
            }
        }
    }

    enum class LANG(val value: String) {
        zh_CN("zh_cn"),
        zh_TW("zh_tw")
    }

    /**
     * The list is created on first use. Duplicates are not filtered, so an observer added twice is
     * notified twice per dispatch.
     */
    fun addObserver(optionObserver: OptionObserver) {
        if (observers == null) {
            observers = mutableListOf()
        }
        observers?.let {
            it.add(optionObserver)
        }
    }


    interface OptionObserver {
        /*
         * isTheme:主题变化
         * isProperty：阅读控制属性改变
         * isLang：繁简切换
         */
        fun onChanged(isTheme: Boolean, isProperty: Boolean, isLang: Boolean)
    }

}
