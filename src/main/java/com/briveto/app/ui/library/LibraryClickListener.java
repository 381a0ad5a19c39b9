/*
 * Click handler for the buttons of BookInfoDialogFragment, where the action number picked at
 * construction selects which of the dialog's book callbacks runs. Each branch passes the dialog's
 * current bookShelf to that callback only when bookShelf is non-null. It then always dismisses the
 * dialog and reports the click to the analytics helper, in that order.
 */
package com.briveto.app.ui.library;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.model.ExtendBookShelf;

public final class LibraryClickListener implements View.OnClickListener {
    /**
     * 0 is read, 1 detail, 2 pin, 3 share and 4 download; any other value, including a negative
     * one, falls through to delete.
     */
    public final int action;
    /**
     * The dialog's bookShelf and callbacks are read at click time, not at construction, so a later
     * change to bookShelf is seen.
     */
    public final BookInfoDialogFragment host;

    public LibraryClickListener(BookInfoDialogFragment bookInfoDialogFragment, int i) {
        this.action = i;
        this.host = bookInfoDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        BookInfoDialogFragment dialog = this.host;
        switch (i) {
            case 0: {
                ExtendBookShelf bookShelf = dialog.bookShelf;
                if (bookShelf != null) {
                    dialog.onReadClick.invoke(bookShelf);
                }
                // Dismissal happens even when bookShelf is null and no callback ran, so a click
                // never leaves the dialog open.
                dialog.dismissInternal(false, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                ExtendBookShelf bookShelf = dialog.bookShelf;
                if (bookShelf != null) {
                    dialog.onDetailClick.invoke(bookShelf);
                }
                dialog.dismissInternal(false, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 2: {
                ExtendBookShelf bookShelf = dialog.bookShelf;
                if (bookShelf != null) {
                    dialog.onPinClick.invoke(bookShelf);
                }
                dialog.dismissInternal(false, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 3: {
                ExtendBookShelf bookShelf = dialog.bookShelf;
                if (bookShelf != null) {
                    dialog.onShareClick.invoke(bookShelf);
                }
                dialog.dismissInternal(false, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 4: {
                ExtendBookShelf bookShelf = dialog.bookShelf;
                if (bookShelf != null) {
                    dialog.onDownloadClick.invoke(bookShelf);
                }
                dialog.dismissInternal(false, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Any action number other than 0 to 4, for example 5 or -1, runs the delete callback.
            default: {
                ExtendBookShelf bookShelf = dialog.bookShelf;
                if (bookShelf != null) {
                    dialog.onDeleteClick.invoke(bookShelf);
                }
                dialog.dismissInternal(false, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
