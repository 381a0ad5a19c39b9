/*
 * Radio group listener that acts by mode: mode 0 applies, reports and stores the reader font
 * choice, mode 1 restyles the submit button of the ui.bookdetail report dialog on the first pick,
 * and any other mode enables the report button of the ui.comment.dialog report dialog. Every mode
 * ends with the analytics radio-group call.
 */
package app.reader

import android.graphics.Typeface
import android.widget.RadioGroup
import app.framework.common.ui.reader_group.ReaderEventListener
import com.obvevel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.reader.ReaderSettingView
import com.briveto.app.ui.reader.TextFontType
import com.xm.analytics.Analytics
import androidx.core.content.res.ResourcesCompat
import app.core2.AppGlobals
import preferences.CharClasses

class CheckedChangeListener(
    val target: Any,
    val mode: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (mode) {
            0 -> {
                val listener = (target as ReaderSettingView).settingChangeListener
                // Without a settings change listener nothing is applied or saved; only the
                // tracking call runs.
                if (listener != null) {
                    // Any id other than the two font buttons counts as the system font.
                    val type = when (checkedId) {
                        R.id.reader_setting_font_lato -> TextFontType.LATO
                        R.id.reader_setting_font_libre -> TextFontType.LIBRE
                        else -> TextFontType.SYSTEM
                    }
                    val fragment = (listener as ReaderEventListener).fragment
                    when (type) {
                        TextFontType.LATO -> {
                            // Each branch requires CharClasses.option to be set; !! throws
                            // otherwise.
                            val settings = CharClasses.option!!
                            val typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.lato_font)
                            settings.typeface = typeface
                            val label = fragment.getString(R.string.lato)
                            // The event carries the label from string resources, so its value
                            // follows the app's language.
                            Analytics.track("font_style", label)
                        }
                        TextFontType.LIBRE -> {
                            val settings = CharClasses.option!!
                            val typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.librebaskerville_font)
                            settings.typeface = typeface
                            val label = fragment.getString(R.string.libre_baskerville)
                            Analytics.track("font_style", label)
                        }
                        else -> {
                            val settings = CharClasses.option!!
                            val typeface = Typeface.DEFAULT
                            settings.typeface = typeface
                            val label = fragment.getString(R.string.system_default)
                            Analytics.track("font_style", label)
                        }
                    }
                    // Called once, after whichever branch set the typeface.
                    CharClasses.option!!.dispatchChanges()
                    val repository = AppGlobals.store
                    // Stored font type: 0 = system, 1 = Lato, 2 = Libre Baskerville
                    val fontTypeValue = when (type) {
                        TextFontType.LATO -> 1
                        TextFontType.LIBRE -> 2
                        else -> 0
                    }
                    // Saved only after the new font is applied; if option is null the throw above
                    // skips the save.
                    repository.preferences.putInt("reader_text_font_type", fontTypeValue)
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
            1 -> {
                val fragment = target as com.briveto.app.ui.bookdetail.ReportDialogFragment
                // The flag makes this happen once: the first pick restyles submit, later picks
                // only track.
                if (!fragment.chapterReportFlag) {
                    fragment.mBinding.submit.setBackgroundResource(R.drawable.button_theme_round_36)
                    fragment.chapterReportFlag = true
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
            else -> {
                // Same class name as in mode 1 but from a different package.
                val dialog = target as com.briveto.app.ui.comment.dialog.ReportDialogFragment
                // Enabled on every pick and never disabled here.
                dialog.mBinding.btnReport.isEnabled = true
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
        }
    }
}
