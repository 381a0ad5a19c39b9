/*
 * Defers a call to g on the g_2 owner with four stored arguments, passing invoke's first argument
 * cast to androidx.compose.runtime.l_2 and the stored int run through c_2.A with bit 0 set.
 */
package androidx.compose.runtime.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class d_2 implements Function2 {
    public final g_2 a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int f;

    public d_2(g_2 owner, Object arg0, Object arg1, Object arg2, Object arg3, int changed) {
        this.a = owner;
        this.b = arg0;
        this.c = arg1;
        this.d = arg2;
        this.e = arg3;
        this.f = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedNum) {
        androidx.compose.runtime.l_2 currentComposer = (androidx.compose.runtime.l_2) composer;
        ((Integer) changedNum).intValue();
        int changedInt = androidx.compose.runtime.c_2.A(this.f) | 1;
        a.g(b, c, d, e, currentComposer, changedInt);
        return Unit.INSTANCE;
    }
}
