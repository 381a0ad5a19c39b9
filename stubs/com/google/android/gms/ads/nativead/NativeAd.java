// Stand-in for Google Mobile Ads (not served): a native ad. Loads answer no fill, so no instance is ever made.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.OnPaidEventListener;

public abstract class NativeAd {
    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void destroy();
}
