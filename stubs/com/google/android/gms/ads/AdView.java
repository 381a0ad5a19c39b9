// Stand-in for Google Mobile Ads (not served): a banner view. A load answers no fill to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) { super(context); }

    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdListener(AdListener listener) { adListener = listener; }

    public AdListener getAdListener() { return adListener; }

    public void loadAd(AdRequest request) {
        AdListener listener = adListener;
        if (listener != null) new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
    }

    /**
     * Empty, as are pause and destroy; the Google Mobile Ads banner uses these to pause, resume
     * and free its ad.
     */
    public void resume() {}

    public void pause() {}

    public void destroy() {}
}
