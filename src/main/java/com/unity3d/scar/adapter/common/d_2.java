/*
 * Declares three methods that each take a Context, an AdConfig2 placement and a handler. b also
 * receives a BannerView with a width and height plus a banner handler, while a takes an
 * interstitial handler and c a rewarded handler.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;

import scar.AdConfig2;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

public interface d_2 {

    void b(Context context, BannerView bannerView, AdConfig2 placement,
                    int width, int height, ScarBannerAdHandler signalsHandler);
    void a(Context context, AdConfig2 placement, ScarInterstitialAdHandler signalsHandler);
    void c(Context context, AdConfig2 placement, ScarRewardedAdHandler signalsHandler);
}
