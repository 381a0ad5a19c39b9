package com.briveto.app.ui.message;

import android.view.View;

import kotlin.jvm.functions.Function2;

import app.model.DLMessage;

/**
 * Kinds 0, 2 and 4 take (Boolean, DLMessage) for visibility changes. Kinds 1, 3 and any other
 * value take (DLMessage, View) for actions. The arguments are cast without checks, so the wrong
 * order throws ClassCastException.
 */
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
                return NotificationController.onActiveVisibleChanged(this.controller, (Boolean)element, (DLMessage)element2);
            case 1:
                return NotificationController.onActiveAction(this.controller, (DLMessage)element, (View)element2);
            case 2:
                return NotificationController.onBookVisibleChanged(this.controller, (Boolean)element, (DLMessage)element2);
            case 3:
                return NotificationController.onBookAction(this.controller, (DLMessage)element, (View)element2);
            case 4:
                return NotificationController.onSystemVisibleChanged(this.controller, (Boolean)element, (DLMessage)element2);
            default:
                return NotificationController.onSystemAction(this.controller, (DLMessage)element, (View)element2);
        }
    }
}
