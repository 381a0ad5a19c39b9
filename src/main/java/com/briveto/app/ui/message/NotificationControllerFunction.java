/*
 * Adapts a two-argument callback to one of the notification controller's listeners, chosen by
 * kind: kinds 0, 2 and 4 go to the message-visibility listener, and every other kind goes to the
 * action listener. When the chosen listener is null, the call returns Unit and nothing else
 * happens.
 */
package com.briveto.app.ui.message;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.model.DLMessage;

public final class NotificationControllerFunction implements Function2 {
    public final int kind;
    public final NotificationController controller;

    public NotificationControllerFunction(NotificationController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object element, Object element2) {
        switch (this.kind) {
            case 0:
                // The visibility listener takes the message first, so the arguments are swapped:
                // element is the Boolean and element2 the DLMessage, matching the (Boolean,
                // message) order the item models use.
                return this.controller.getMessageItemVisibleChangeListener() == null ? Unit.INSTANCE
                        : this.controller.getMessageItemVisibleChangeListener().invoke((DLMessage)element2, (Boolean)element);
            case 1:
                // The action listener receives the DLMessage and then the View, in the order they
                // arrive.
                return this.controller.getActionListener() == null ? Unit.INSTANCE
                        : this.controller.getActionListener().invoke((DLMessage)element, (View)element2);
            case 2:
                return this.controller.getMessageItemVisibleChangeListener() == null ? Unit.INSTANCE
                        : this.controller.getMessageItemVisibleChangeListener().invoke((DLMessage)element2, (Boolean)element);
            case 3:
                return this.controller.getActionListener() == null ? Unit.INSTANCE
                        : this.controller.getActionListener().invoke((DLMessage)element, (View)element2);
            case 4:
                return this.controller.getMessageItemVisibleChangeListener() == null ? Unit.INSTANCE
                        : this.controller.getMessageItemVisibleChangeListener().invoke((DLMessage)element2, (Boolean)element);
            default:
                return this.controller.getActionListener() == null ? Unit.INSTANCE
                        : this.controller.getActionListener().invoke((DLMessage)element, (View)element2);
        }
    }
}
