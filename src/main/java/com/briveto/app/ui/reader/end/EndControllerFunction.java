/*
 * Adapts an EndController to a one-argument Kotlin function, routing the argument to one of two
 * static controller handlers by action code.
 */
package com.briveto.app.ui.reader.end;

import kotlin.jvm.functions.Function1;

public final class EndControllerFunction implements Function1 {
    // Selects which controller callback handles the value.
    public final int action;
    public final EndController controller;

    public EndControllerFunction(EndController endController, int action) {
        this.action = action;
        this.controller = endController;
    }

    public final Object invoke(Object obj) {
        // Code 0 casts the argument to Integer for the chapter-selection handler. Other codes cast
        // it to Boolean for the bottom-visibility handler, so an argument of the wrong type throws
        // ClassCastException.
        switch (this.action) {
            case 0:
                return EndController.onChapterSelected(this.controller, (Integer) obj);
            default:
                return EndController.onBottomVisibleChanged(this.controller, (Boolean) obj);
        }
    }
}
