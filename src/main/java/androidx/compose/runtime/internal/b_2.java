/*
 * Holds four argument objects, an int and a selector, and on invoke forwards them with its first
 * argument cast to androidx.compose.runtime.l_2: selector 0 calls f on a g_2 stored in c, and any
 * other selector calls the static DecScreen.render.
 */
package androidx.compose.runtime.internal;

import adoptions.DecOptions;
import decscreen.DecScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class b_2 implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final int b;

    public b_2(Object first, Object second, Object third, Object fourth, int changed, int variant) {
        this.a = variant;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.b = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedNum) {
        switch (this.a) {
            // Branch 0 runs b through c_2.A and then sets bit 0; the default branch only sets bit
            // 0, so b = 4 becomes 5.
            case 0:
                ((g_2) this.c).f(this.d, this.e, this.f, (androidx.compose.runtime.l_2) composer, androidx.compose.runtime.c_2.A(this.b) | 1);
                return Unit.INSTANCE;
            default:
                ((Integer) changedNum).getClass();
                DecScreen.render((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a_2) this.c, (Function0) this.d, (DecOptions) this.e, (androidx.compose.ui.m) this.f, (androidx.compose.runtime.l_2) composer, this.b | 1);
                return Unit.INSTANCE;
        }
    }
}
