/*
 * Builds the reader's bottom settings panel by inflating one layout, caching its child views and
 * routing their clicks, checks and seeks to listener objects that each hold this view and an
 * integer code. The init block fills the view fields. onFinishInflate then attaches the listeners,
 * so the fields must be set before it runs. Setter methods such as setTheme, setAnimation,
 * setTextSize and setTurnPages push stored preferences back into the controls; several of them do
 * this by checking a radio button or switch. The panel's height is capped at two thirds of the
 * screen.
 */
package com.briveto.app.ui.reader

import app.reader.ChapterNavigationAction
import app.reader.ChapterSeekListener
import app.reader.CheckedChangeListener
import app.reader.MenuEventListener
import app.reader.ReaderSeekBarListener
import app.reader.ReaderSettingChangeListener
import app.reader.ReaderSettingClickListener
import app.reader.ReaderSettingHolder
import app.reader.SettingChangeListener
import app.reader.dialog.ConsumerWrapper

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import app.support.SourceObservable


import com.obvevel.app.R
import com.briveto.app.widgets.SegmentSeekBar

import listener.CharTree

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import app.util6.CommonUtils
import app.util6.ObjectHolder

import elritix.io.component.widget.RadioGroupLayout

/**
 * A FrameLayout built from an AttributeSet, so it is meant to be declared in XML and created
 * through inflation.
 */
class ReaderSettingView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    private val displayRoot: View
    private val currentView: View
    private val autoReadingView: View
    val brightnessSeekBar: SeekBar
    val brightnessSystemText: TextView
    private val line1View: View
    private val line2View: View
    private val line3View: View
    private val lineDefaultText: TextView
    private val animationGroup: RadioGroupLayout
    private val themeGroup: RadioGroupLayout

    val fontProgress: SegmentSeekBar
    private val fontBigIcon: ImageView
    private val fontSmallIcon: ImageView
    private val fontStyleGroup: RadioGroup

    private val brightnessLabel: TextView
    private val themeLabel: TextView
    private val fontLabel: TextView
    private val lineLabel: TextView
    private val animationLabel: TextView
    private val fontSystemText: TextView
    private val fontLatoText: TextView
    private val fontLibreText: TextView
    private val fontStyleText: TextView

    @JvmField val turnPageSwitch: SwitchCompat

    private val previousView: View
    private val nextView: View
    val progressSeekBar: SeekBar
    val progressText: TextView
    private val catalogText: TextView
    private val modeText: TextView
    private val settingsText: TextView
    private val commentsText: TextView

    private val autoSlowText: TextView
    private val autoFastText: TextView
    private val autoExitText: TextView
    private val autoProgressSeekBar: SeekBar
    private val dividerView: View

    /**
     * Radio ids for the line-spacing options, in the order listed here rather than numeric order.
     */
    private val lineIds =
        listOf(
            R.id.reader_setting_line_1,
            R.id.reader_setting_line_3,
            R.id.reader_setting_line_2,
            R.id.reader_setting_line_default
        )

    /**
     * Position in this list is the animation value that setAnimation accepts, so 0 selects the
     * flip button.
     */
    val animationIds = listOf(
        R.id.reader_setting_animation_flip,
        R.id.reader_setting_animation_shift,
        R.id.reader_setting_animation_vertical,
        R.id.reader_setting_animation_fade
    )

    /**
     * Maps each theme radio id to the theme key string. setTheme searches it by value, and
     * setFontProgress switches on the same key strings.
     */
    val themeMap = mapOf(
        R.id.reader_setting_theme_1 to "theme.1",
        R.id.reader_setting_theme_2 to "theme.2",
        R.id.reader_setting_theme_3 to "theme.3",
        R.id.reader_setting_theme_4 to "theme.4",
        R.id.reader_setting_theme_5 to "theme.5",
        R.id.reader_setting_theme_6 to "night_theme"
    )

    /**
     * Candidate text sizes. An entry's index plus one is the fontProgress segment that setTextSize
     * selects.
     */
    val textSizes = arrayOf(14, 16, 18, 20, 22, 24, 26)
    /**
     * The order must match TextFontType, since setTextFont picks SYSTEM, LATO and LIBRE by indexes
     * 0, 1 and 2.
     */
    private val fontIds: List<Int> =
        listOf(R.id.reader_setting_font_system, R.id.reader_setting_font_lato, R.id.reader_setting_font_libre)
    /**
     * Public field with a setter below, so Java callers can use either one.
     */
    @JvmField var menuListener: MenuEventListener? = null

    @JvmField
    var enabled: Boolean = true


    @JvmField var settingChangeListener: SettingChangeListener? = null

    /** The system's brightness is used (the brightness bar is off). */
    var isSystemBrightness = false

    init {
        // Inflating with this as the parent attaches the layout's root under this FrameLayout, so
        // every findViewById below searches that subtree.
        val view = View.inflate(context, R.layout.reader_setting_layout, this)
        displayRoot = view.findViewById(R.id.reader_setting_display_root)
        currentView = view.findViewById(R.id.reader_setting_current)
        autoReadingView = view.findViewById(R.id.reader_setting_auto_reading)
        brightnessSeekBar = view.findViewById(R.id.reader_setting_brightness_progress)
        brightnessSystemText = view.findViewById(R.id.reader_setting_brightness_system)
        line1View = view.findViewById(R.id.reader_setting_line_1)
        line2View = view.findViewById(R.id.reader_setting_line_2)
        line3View = view.findViewById(R.id.reader_setting_line_3)
        lineDefaultText = view.findViewById(R.id.reader_setting_line_default)
        animationGroup = view.findViewById(R.id.reader_setting_animation)
        themeGroup = view.findViewById(R.id.reader_setting_theme)
        fontProgress = view.findViewById(R.id.reader_setting_font_progress)
        fontBigIcon = view.findViewById(R.id.reader_setting_font_big)
        fontSmallIcon = view.findViewById(R.id.reader_setting_font_small)
        fontStyleGroup = view.findViewById(R.id.reader_setting_font_style_layout)

        brightnessLabel = view.findViewById(R.id.reader_setting_brightness_label)
        themeLabel = view.findViewById(R.id.reader_setting_theme_label)
        fontLabel = view.findViewById(R.id.reader_setting_font_label)
        fontStyleText = view.findViewById(R.id.reader_setting_font_style)
        lineLabel = view.findViewById(R.id.reader_setting_line_label)
        animationLabel = view.findViewById(R.id.reader_setting_animation_label)
        fontSystemText = view.findViewById(R.id.reader_setting_font_system)
        fontLatoText = view.findViewById(R.id.reader_setting_font_lato)
        fontLibreText = view.findViewById(R.id.reader_setting_font_libre)

        turnPageSwitch = view.findViewById(R.id.reader_setting_turn_page)

        previousView = view.findViewById(R.id.reader_setting_previous)
        nextView = view.findViewById(R.id.reader_setting_next)
        progressSeekBar = view.findViewById(R.id.reader_setting_progress)
        progressText = view.findViewById(R.id.reader_setting_progress_text)
        catalogText = view.findViewById(R.id.reader_setting_catalog)
        modeText = view.findViewById(R.id.reader_setting_mode)
        settingsText = view.findViewById(R.id.reader_settings_display)
        commentsText = view.findViewById(R.id.reader_setting_send_comments)

        autoSlowText = view.findViewById(R.id.reader_setting_auto_slow)
        autoFastText = view.findViewById(R.id.reader_setting_auto_fast)
        autoExitText = view.findViewById(R.id.reader_setting_auto_exit)
        autoProgressSeekBar = view.findViewById(R.id.reader_setting_auto_progress)
        dividerView = view.findViewById(R.id.divider)


        // Long labels get a smaller text size so they fit
        if (lineDefaultText.text.length > 8) {
            // TextView.setTextSize(float) takes sp, so a label of 9 or more characters is drawn at
            // 9sp and a label of 8 characters at 14sp.
            lineDefaultText.setTextSize(9F)
        } else {
            lineDefaultText.setTextSize(14F)
        }
    }

    /**
     * Only the height spec is replaced; the width spec from the parent passes through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The panel is at most two thirds of the screen height
        val maxHeight = resources.displayMetrics.heightPixels / 3 * 2
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        )
    }

    /**
     * Runs only when this view itself is inflated from XML. A panel built in code would get no
     * listeners.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Auto-reading speed runs from 0 to 17, which gives 18 steps. setAutoReadingSpeed writes
        // directly into this range.
        autoProgressSeekBar.max = 17

        // Each ReaderSettingClickListener receives this view and a code. The codes in this class
        // run from 0 to 11 and each is used exactly once, so a new control needs a code that is
        // not taken.
        brightnessSystemText.setOnClickListener(
            ReaderSettingClickListener(
                this,
                0
            )
        )
        // Code 1 is the brightness bar; the auto-reading bar below uses code 0 of the same
        // listener class.
        brightnessSeekBar.setOnSeekBarChangeListener(ReaderSeekBarListener(this, 1))

        fontProgress.onSeekListener = ReaderSettingHolder(this)

        themeGroup.setOnCheckedChangeListener(CharTree(this, 1))

        line1View.setOnClickListener(
            ReaderSettingClickListener(
                this,
                11
            )
        )
        line2View.setOnClickListener(
            ReaderSettingClickListener(
                this,
                1
            )
        )
        line3View.setOnClickListener(
            ReaderSettingClickListener(
                this,
                2
            )
        )
        lineDefaultText.setOnClickListener(
            ReaderSettingClickListener(
                this,
                3
            )
        )

        animationGroup.setOnCheckedChangeListener(ObjectHolder(this))

        fontStyleGroup.setOnCheckedChangeListener(
            CheckedChangeListener(
                this,
                0
            )
        )
        catalogText.setOnClickListener(
            ReaderSettingClickListener(
                this,
                4
            )
        )
        modeText.setOnClickListener(
            ReaderSettingClickListener(
                this,
                5
            )
        )
        settingsText.setOnClickListener(
            ReaderSettingClickListener(
                this,
                6
            )
        )
        commentsText.setOnClickListener(
            ReaderSettingClickListener(
                this,
                7
            )
        )

        // Chapter navigation clicks are throttled to one per 200 ms
        (SourceObservable(nextView)
                .throttleFirst(200, TimeUnit.MILLISECONDS)).doOnNext(ConsumerWrapper(ChapterNavigationAction(this, 0), 19)).subscribe()
        (SourceObservable(previousView)
                .throttleFirst(200, TimeUnit.MILLISECONDS)).doOnNext(ConsumerWrapper(ChapterNavigationAction(this, 1), 20)).subscribe()

        // A fresh mutable boolean box that only the chapter seek listener holds, so it can keep a
        // flag between its callbacks.
        val isClick = Ref.BooleanRef()
        progressSeekBar.setOnSeekBarChangeListener(ChapterSeekListener(this, isClick))

        fontBigIcon.setOnClickListener(
            ReaderSettingClickListener(
                this,
                8
            )
        )
        fontSmallIcon.setOnClickListener(
            ReaderSettingClickListener(
                this,
                9
            )
        )

        autoProgressSeekBar.setOnSeekBarChangeListener(ReaderSeekBarListener(this, 0))
        autoExitText.setOnClickListener(
            ReaderSettingClickListener(
                this,
                10
            )
        )

        turnPageSwitch.setOnCheckedChangeListener(
            ReaderSettingChangeListener(
                this,
                0
            )
        )
    }

    /**
     * textSize is compared with each entry converted by CommonUtils.spToPixelsFloat and truncated
     * to Int. The first entry at or above it wins, and the segment is that index plus one. If the
     * conversion doubled sizes, 33 would match 18 (36) at index 2, giving progress 3. A value
     * above every converted entry finds no match and falls back to segment 1.
     */
    fun setTextSize(textSize: Int) {
        val position = textSizes.indexOfFirst {
            CommonUtils.spToPixelsFloat(it).toInt() >= textSize
        }
        if (position == -1) {
            fontProgress.setProgress(1)
        } else {
            fontProgress.setProgress(position + 1)
        }
    }

    /**
     * RadioGroup.check notifies its OnCheckedChangeListener, so restoring a font here also runs
     * the CheckedChangeListener attached in onFinishInflate.
     */
    fun setTextFont(textType: TextFontType) {
        when (textType) {
            TextFontType.SYSTEM -> {
                fontStyleGroup.check(fontIds[0])
            }
            TextFontType.LATO -> {
                fontStyleGroup.check(fontIds[1])
            }
            TextFontType.LIBRE -> {
                fontStyleGroup.check(fontIds[2])
            }
        }
    }


    /**
     * true shows the display settings and hides the current-position area; false does the reverse.
     * The auto-reading area is hidden in both cases.
     */
    fun setMoreLayout(isDisplayView: Boolean) {
        currentView.visibility = if (isDisplayView) View.GONE else View.VISIBLE
        autoReadingView.visibility = View.GONE
        displayRoot.visibility = if (isDisplayView) View.VISIBLE else View.GONE
    }

    fun setAnimation(animation: Int) {
        // Any value outside 0..3 falls back to index 0. For example, 7 and -1 both select the flip
        // animation.
        val id = animationIds[if (animation >= animationIds.size || animation < 0) 0 else animation]
        animationGroup.setChecked(id)
    }

    /**
     * SeekBar clamps out-of-range values into 0..max, which is 0..17 here.
     */
    fun setAutoReadingSpeed(progress: Int) {
        autoProgressSeekBar.progress = progress
    }


    /**
     * When autoBrightness is true, the selected icon is shown and the bar is disabled. Every call
     * also resets the bar to 30 out of 255, whatever its previous position.
     */
    fun setBrightness(autoBrightness: Boolean) {

        var resource = R.drawable.ic_reader_brightness_normal
        if (autoBrightness) {
            resource = R.drawable.ic_reader_brightness_selected
        }
        brightnessSystemText.setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0)
        isSystemBrightness = autoBrightness
        brightnessSeekBar.apply {
            isEnabled = !autoBrightness
            max = 255
            progress = 30
        }
    }

    fun setNightTheme(night: Boolean) {
        // Toggling the selected state lets state-based drawables or colors on progressText follow
        // the theme.
        progressText.isSelected = night

        // Inside apply, the unqualified setCompoundDrawablesWithIntrinsicBounds calls go to
        // catalogText, while the other three views are named explicitly.
        catalogText.apply {
            if (!night) {
                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_catalog_day, 0, 0)
                modeText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_reader_mode_day,
                    0,
                    0
                )
                settingsText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_reader_settings_day,
                    0,
                    0
                )
                commentsText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_reader_detail_day,
                    0,
                    0
                )
                // In day mode the button is given the reader_setting_night string, and in night
                // mode the reader_setting_day string.
                modeText.setText(context.getString(R.string.reader_setting_night))
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_reader_catalog_night, 0, 0)
                modeText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_reader_mode_night,
                    0,
                    0
                )
                settingsText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_reader_settings_night,
                    0,
                    0
                )
                commentsText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_reader_detail_night,
                    0,
                    0
                )
                modeText.setText(context.getString(R.string.reader_setting_day))
            }
        }

    }

    /**
     * The whole map is scanned, and only an entry whose key string equals themeId is checked. The
     * values are distinct, so at most one button is checked, and an unknown id checks none.
     */
    fun setTheme(themeId: String) {
        for ((resId, id) in themeMap) {
            if (id == themeId) {
                themeGroup.setChecked(resId)
            }
        }
    }

    fun setMenuEventListener(listener: MenuEventListener) {
        menuListener = listener
    }

    fun setSettingChangeListener(listener: SettingChangeListener) {
        settingChangeListener = listener
    }

    /**
     * Setting isChecked fires the switch's ReaderSettingChangeListener only when the state
     * actually changes. The direct callback below runs on every call, with the value read back
     * from the switch.
     */
    fun setTurnPages(open: Boolean) {
        turnPageSwitch.isChecked = open
        val listener = settingChangeListener
        if (listener != null) {
            listener.onTurnPagesChanged(turnPageSwitch.isChecked)
        }
    }

    /**
     * Chooses three colors for fontProgress from the theme key. The day themes share the first two
     * resource colors and differ only in the third, a parsed fill color. Night uses three resource
     * colors. A key matching no branch leaves the colors as they were. Only the chosen
     * ColorDrawable is used, but all five are created on every call.
     */
    private fun setFontProgress(themeId: String) {
        val normalColor = ColorDrawable(Color.parseColor("#F1E8D7"))
        val sandColor = ColorDrawable(Color.parseColor("#F3D89C"))
        val redColor = ColorDrawable(Color.parseColor("#F0D0DE"))
        val whiteColor = ColorDrawable(Color.parseColor("#FFFFFF"))
        val greenColor = ColorDrawable(Color.parseColor("#B3D4B4"))

        when (themeId) {
            "night_theme" -> {
                fontProgress.setColors(
                    ContextCompat.getColor(context, R.color.color_99fff),
                    ContextCompat.getColor(context, R.color.color_1afff),
                    ContextCompat.getColor(context, R.color.color_1C1C1C)
                )
            }
            "theme.1" -> {
                fontProgress.setColors(
                    ContextCompat.getColor(
                        context,
                        R.color.color_8022162e
                    ), ContextCompat.getColor(context, R.color.color_1a22162e), normalColor.color
                )
            }
            "theme.2" -> {
                fontProgress.setColors(
                    ContextCompat.getColor(
                        context,
                        R.color.color_8022162e
                    ), ContextCompat.getColor(context, R.color.color_1a22162e), sandColor.color
                )
            }
            "theme.3" -> {
                fontProgress.setColors(
                    ContextCompat.getColor(
                        context,
                        R.color.color_8022162e
                    ), ContextCompat.getColor(context, R.color.color_1a22162e), redColor.color
                )
            }
            "theme.4" -> {
                fontProgress.setColors(
                    ContextCompat.getColor(
                        context,
                        R.color.color_8022162e
                    ), ContextCompat.getColor(context, R.color.color_1a22162e), whiteColor.color
                )
            }
            "theme.5" -> {
                fontProgress.setColors(
                    ContextCompat.getColor(
                        context,
                        R.color.color_8022162e
                    ), ContextCompat.getColor(context, R.color.color_1a22162e), greenColor.color
                )
            }
        }


    }


    companion object {
        const val defaultValue: Int = 0

        /**
         * JvmStatic exposes this as a static method to Java, and it is the only route in this
         * class to the private setFontProgress.
         */
        @JvmStatic
        fun updateFontProgress(view: ReaderSettingView, s: String) {
            view.setFontProgress(s)
        }
    }
}
