/*
 * Handles changes to the turn-page switch in the reader settings. Kind 0 forwards the switch state
 * to the setting view's change listener. The exception is turning it on before AppGlobals reports
 * ready: then the button is unchecked again and the reader fragment is asked to run its login
 * flow. Every kind 0 change is also reported to the analytics auto-tracker, and other kinds do
 * nothing.
 */
package app.reader;

import android.view.View;
import android.widget.CompoundButton;

import app.framework.common.ui.reader_group.ReaderEventListener;
import app.framework.common.ui.reader_group.WelvaNoAction;
import app.framework.common.ui.reader_group.WelvaNoFragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.briveto.app.BaseFragment;
import com.briveto.app.ui.reader.ReaderSettingView;

import app.core2.AppGlobals;

public final class ReaderSettingChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final View view;
    public final int kind;

    public ReaderSettingChangeListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        int why = this.kind;
        View anchor = this.view;
        switch (why) {
            case 0 -> {
                ReaderSettingView settingView = (ReaderSettingView) anchor;
                CompoundButton turnPageSwitch = settingView.turnPageSwitch;
                boolean turnPages;
                if (checked) {
                    int defaultValue = ReaderSettingView.defaultValue;
                    if (AppGlobals.isReady()) {
                        SettingChangeListener settingListener = settingView.settingChangeListener;
                        if (settingListener != null) {
                            // Reads turnPageSwitch itself instead of the checked argument, so the
                            // reported value follows that switch even if this listener sits on a
                            // different button.
                            turnPages = turnPageSwitch.isChecked();
                            settingListener.onTurnPagesChanged(turnPages);
                        }
                    } else {
                        // Not ready yet: undo the switch and ask the fragment to handle it
                        if (button != null) {
                            // If this listener is attached to button, this call fires it again
                            // with checked false. That call takes the unchecked branch and reports
                            // the switch as off.
                            button.setChecked(false);
                        }

                        MenuEventListener menuListener = settingView.menuListener;
                        if (menuListener != null) {
                            WelvaNoFragment fragment = ((ReaderEventListener) menuListener).getFragment();
                            fragment.launchLoginIfNeeded(null, null, new WelvaNoAction(fragment, 2));
                        }
                    }
                } else {
                    SettingChangeListener settingListener = settingView.settingChangeListener;
                    if (settingListener != null) {
                        turnPages = turnPageSwitch.isChecked();
                        settingListener.onTurnPagesChanged(turnPages);
                    }
                }

                // Runs for both branches, including after the switch was reverted.
                SensorsDataAutoTrackHelper.trackViewOnClick(button);
            }
            default -> {
            }
        }
    }
}
