/*
 * Runs one of two static refresh steps on a NotificationBookItem, chosen by kind: 0 refreshes the
 * expand state and any other value refreshes the content.
 */
package com.briveto.app.ui.message;

public final class NotificationBookRunnable implements Runnable {
    public final int kind;
    public final NotificationBookItem item;

    public NotificationBookRunnable(NotificationBookItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                NotificationBookItem.refreshExpandState(this.item);
                return;
            default:
                NotificationBookItem.refreshContent(this.item);
                return;
        }
    }
}
