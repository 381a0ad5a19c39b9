// Stand-in for Google Mobile Ads (not served): the load callback of the full-screen formats.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    /** No network is reached here: the load is answered with no fill on the main thread. */
    public static <AdT> void answerNoFill(AdLoadCallback<AdT> callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
