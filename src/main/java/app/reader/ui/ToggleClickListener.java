/*
 * Click listener that invokes one of two callbacks with the argument 1 and then reports the click
 * to Sensors Data auto-tracking. Both mode branches choose the same way: when preferFirst is true
 * it calls onFirstClick, and otherwise it calls onSecondClick.
 */
package app.reader.ui;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function1;

public final class ToggleClickListener implements View.OnClickListener {
    public final boolean preferFirst;
    public final Function1 onFirstClick;
    public final Function1 onSecondClick;
    public final int mode;

    /**
     * mode is used only to choose a switch branch in onClick.
     */
    public ToggleClickListener(boolean preferFirst, Function1 onFirstClick, Function1 onSecondClick, int mode) {
        this.mode = mode;
        this.preferFirst = preferFirst;
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Function1 function1 = onSecondClick;
                Function1 function12 = onFirstClick;
                boolean z = preferFirst;
                if (z) {
                    // The literal 1 is autoboxed to an Integer because Function1 takes an Object.
                    function12.invoke(1);
                    break;
                } else {
                    function1.invoke(1);
                    break;
                }
            default:
                Function1 function13 = onSecondClick;
                Function1 function14 = onFirstClick;
                boolean z2 = preferFirst;
                if (z2) {
                    function14.invoke(1);
                    break;
                } else {
                    function13.invoke(1);
                    break;
                }
        }
        // Tracking runs after the callback, so a callback that throws skips it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
