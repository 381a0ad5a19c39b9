/*
 * Packages one of four deferred calls as a Kotlin Function2: the constructor stores a branch
 * selector, three argument objects and an int, and invoke forwards them, together with its first
 * argument cast to androidx.compose.runtime.l_2, to the call the selector picks, then returns
 * Unit.INSTANCE.
 */
package androidx.compose.runtime.internal;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.q_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class a_2 implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int b;

    /**
     * Parameter order differs from field order: changed goes to b and variant goes to a.
     */
    public a_2(int changed, int variant, Object first, Object second, Object third) {
        this.a = variant;
        this.c = first;
        this.d = second;
        this.e = third;
        this.b = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedNum) {
        switch (this.a) {
            // Only branch 0 passes b through c_2.A before forcing bit 0 on; the other branches OR
            // b with 1 directly, so b = 6 is sent as 7.
            case 0:
                ((g_2) this.c).d(this.d, this.e, (androidx.compose.runtime.l_2) composer, androidx.compose.runtime.c_2.A(this.b) | 1);
                return Unit.INSTANCE;
            // Branches 1 to 3 only cast the second argument to Integer, failing fast if it is
            // anything else; its value is ignored.
            case 1:
                ((Integer) changedNum).getClass();
                com.facebook.appevents.g_2.f((Function1) this.c, (androidx.compose.ui.m) this.d, (Function1) this.e, (androidx.compose.runtime.l_2) composer, this.b | 1);
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedNum).getClass();
                q_2.a((String) this.c, (androidx.compose.ui.layout.h_2) this.d, (androidx.compose.ui.m) this.e, (androidx.compose.runtime.l_2) composer, this.b | 1);
                return Unit.INSTANCE;
            default:
                ((Integer) changedNum).getClass();
                com.facebook.appevents.i_2.c((WebView) this.c, (androidx.compose.ui.m) this.d, (s_2) this.e, (androidx.compose.runtime.l_2) composer, this.b | 1);
                return Unit.INSTANCE;
        }
    }
}
