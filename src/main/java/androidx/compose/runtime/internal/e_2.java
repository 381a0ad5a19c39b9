/*
 * Defers one of two calls as a Kotlin Function2, chosen by which constructor built it: the first
 * sets a to 0 and stores a g_2 owner plus six arguments for its i method, the second sets a to 1
 * and stores an Activity, a WebView and five more objects for a static WebView call. Fields c to i
 * hold different types per branch, so each must be read with the cast its branch uses.
 */
package androidx.compose.runtime.internal;

import android.app.Activity;
import android.webkit.WebView;

import adoptions.WebViewOptions;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class e_2 implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final int b;

    public e_2(g_2 owner, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int changed) {
        this.a = 0;
        this.c = owner;
        this.d = arg0;
        this.e = arg1;
        this.f = arg2;
        this.g = arg3;
        this.h = arg4;
        this.i = arg5;
        this.b = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedNum) {
        switch (this.a) {
            // Bit 0 is set on c_2.A(b) before it goes to i as the last argument.
            case 0:
                ((g_2) this.c).i(this.d, this.e, this.f, this.g, this.h, this.i, (androidx.compose.runtime.l_2) composer, androidx.compose.runtime.c_2.A(this.b) | 1);
                return Unit.INSTANCE;
            default:
                ((Integer) changedNum).getClass();
                // Here b is passed as an ordinary third argument, and the last argument is a fixed
                // constant rather than a value taken from any field.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.i_2.a((Activity) this.c, (WebView) this.d, this.b, (Function1) this.e, (Function0) this.f, (WebViewOptions) this.g, (s_2) this.h, (Function0) this.i, (androidx.compose.runtime.l_2) composer, 12582913);
                return Unit.INSTANCE;
        }
    }

    /**
     * a is fixed at 1 so invoke takes the default branch.
     */
    public e_2(Activity activity, WebView webView, int changed, Function1 callback, Function0 action, WebViewOptions options, s_2 config, Function0 secondAction, int defaults) {
        this.a = 1;
        this.c = activity;
        this.d = webView;
        this.b = changed;
        this.e = callback;
        this.f = action;
        this.g = options;
        this.h = config;
        this.i = secondAction;
    }
}
