/*
 * Defers a call to h on the g_2 owner with five stored arguments, passing invoke's first argument
 * cast to androidx.compose.runtime.l_2.
 */
package androidx.compose.runtime.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class c_2 implements Function2 {
    public final g_2 a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final int g;

    public c_2(g_2 owner, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, int changed) {
        this.a = owner;
        this.b = arg0;
        this.c = arg1;
        this.d = arg2;
        this.e = arg3;
        this.f = arg4;
        this.g = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedNum) {

        ((Integer) changedNum).intValue();
        // Bit 0 is set on whatever c_2.A returns for g.
        int updatedChanged = androidx.compose.runtime.c_2.A(this.g) | 1;
        a.h(b, c, d, e, f, (androidx.compose.runtime.l_2) composer, updatedChanged);

        return Unit.INSTANCE;
    }
}
