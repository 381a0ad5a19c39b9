/*
 * Runs one of two static refresh steps on a NotificationActiveItem, chosen by kind: 0 refreshes
 * the description and any other value updates the show-more state.
 */
package com.briveto.app.ui.message;

public final class NotificationActiveRunnable implements Runnable {
    public final int kind;
    public final NotificationActiveItem item;

    public NotificationActiveRunnable(NotificationActiveItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                NotificationActiveItem.refreshDescription(this.item);
                return;
            default:
                NotificationActiveItem.updateShowMore(this.item);
                return;
        }
    }
}
