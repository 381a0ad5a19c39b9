package app.reader

import android.widget.SeekBar
import app.framework.common.ui.reader_group.ReaderEventListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.reader.ReaderSettingView

/**
 * Mode 0 handles the auto-reading speed bar; any other mode handles the brightness bar.
 */
class ReaderSeekBarListener(
    val rsv: ReaderSettingView,
    val mode: Int
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (mode) {
            0 -> {}
            else -> {
                // Only user drags change the window brightness; progress set from code leaves the
                // screen unchanged.
                if (fromUser) {
                    val listener = rsv.settingChangeListener
                    if (listener != null) {
                        val brightness = rsv.brightnessSeekBar.progress
                        val window = (listener as ReaderEventListener).fragment.requireActivity().window
                        val attributes = window.attributes
                        // A negative value falls back to the system brightness
                        if (brightness < 0) {
                            attributes.screenBrightness = -1.0F
                        } else {
                            // Scales progress from 0..255 to 0..1: 128 gives about 0.5.
                            attributes.screenBrightness = brightness / 255.0F
                        }
                        // The attributes are assigned back because changes to the returned object
                        // only apply once set on the window.
                        window.attributes = attributes
                    }
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (mode) {
            0 -> {
                val listener = rsv.menuListener
                if (listener != null) {
                    /* waits on a shown auto-reading panel (reader_setting_auto_reading holds this bar; only ReaderVisibilityTask, left out, shows it) and WelvaNoFragment.settingsViewModel (exists nowhere; the speed is read through autoReadingSettings); mAutoReadingController is built (its duration is durationMillis, restarting its cancelled)
                    val progress = seekBar?.progress ?: 0
                    val eventListener = listener as ReaderEventListener
                    // Higher progress means a shorter run: 0 gives 180000 ms, 8 gives 100000 ms,
                    // 18 gives 0.
                    val duration = (18 - progress) * 10000L
                    val fragment = eventListener.fragment
                    val controller = fragment.mAutoReadingController
                    if (controller.duration != duration) {
                        controller.duration = duration
                        val animator = controller.animator
                        if (animator != null) {
                            // The fraction is read before cancel; a value that is not a Float
                            // counts as the start.
                            val fraction = (animator.animatedValue as? Float) ?: 0.0F
                            // Set before cancel, so it is already true while the cancel is
                            // handled.
                            controller.restarting = true
                            animator.cancel()
                            // Continue from the current position with the remaining time at the new speed
                            val newAnimator = controller.createAnimator((duration * (1.0F - fraction)).toLong(), fraction)
                            // For example, duration 100000 ms at fraction 0.25 restarts at 0.25
                            // with 75000 ms to run.
                            newAnimator.start()
                            controller.animator = newAnimator
                        }
                    }
                    val coreStore = fragment.settingsViewModel().repository.coreStore
                    val preferences = coreStore.preferences
                    val userId = coreStore.userId()
                    // Saved on every stop, even if the duration did not change; the user id prefix
                    // keeps one value per user.
                    preferences.putInt(progress, userId.toString() + "_reader_auto_reading_speed")
                    */
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }
            else -> SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
        }
    }
}
