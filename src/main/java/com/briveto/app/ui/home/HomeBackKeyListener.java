/*
 * Dialog key listener that consumes the Back key: onKey returns true only for KEYCODE_BACK, so
 * Back never reaches the dialog's own handling.
 */
package com.briveto.app.ui.home;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class HomeBackKeyListener implements DialogInterface.OnKeyListener {
    public final int index;

    public HomeBackKeyListener(int index) {
        this.index = index;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // All three branches are identical, so index has no effect on the result.
        switch (this.index) {
            case 0:
                return keyCode == KeyEvent.KEYCODE_BACK;
            case 1:
                return keyCode == KeyEvent.KEYCODE_BACK;
            default:
                return keyCode == KeyEvent.KEYCODE_BACK;
        }
    }
}
