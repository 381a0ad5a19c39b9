/*
 * Adapts a Kotlin Function1 to ObjectConsumer by passing each accepted object straight to the
 * stored function.
 */
package com.briveto.app.ui.library;

import app.functional.ObjectConsumer;
import kotlin.jvm.functions.Function1;

public final class LibraryConsumer implements ObjectConsumer {
    public final Function1 callback;
    public final int kind;

    public LibraryConsumer(Function1 function1, int kind) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override // app.functional.ObjectConsumer
    public final void accept(Object obj) {
        int i = this.kind;
        Function1 function1 = this.callback;
        // Every kind, whether 0, 1 or any other value, forwards obj unchanged, so kind does not
        // change the result.
        switch (i) {
            case 0:
                function1.invoke(obj);
                return;
            case 1:
                function1.invoke(obj);
                return;
            default:
                function1.invoke(obj);
                return;
        }
    }
}
