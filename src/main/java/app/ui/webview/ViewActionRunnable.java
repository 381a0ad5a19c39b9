/*
 * Runnable that defers one of three static z_2 calls on a stored target and WebView, chosen by an
 * integer code fixed at construction.
 */
package app.ui.webview;

import android.webkit.WebView;

import com.vungle.ads.internal.ui.z_2;

public final class ViewActionRunnable implements Runnable {
    public final int action;
    public final z_2 target;
    public final WebView webView;

    public ViewActionRunnable(z_2 target, WebView webView, int action) {
        this.action = action;
        this.target = target;
        this.webView = webView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Code 0 calls b and code 1 calls c; every other value, negative ones included, falls
        // through to a.
        switch (this.action) {
            case 0:
                z_2.b(this.target, this.webView);
                return;
            case 1:
                z_2.c(this.target, this.webView);
                return;
            default:
                z_2.a(this.target, this.webView);
                return;
        }
    }
}
