// Stand-in for Google Mobile Ads (not served): the listener of a banner.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdClicked() {}

    public void onAdImpression() {}

    public void onAdClosed() {}

    public void onAdOpened() {}
}
