/*
 * Wraps one deferred callback in a Runnable. Each constructor stores up to three payload objects,
 * a boolean and a kind code, and run() later casts the payloads back by kind and passes them, with
 * the boolean, to one static handler. Which field gets which argument differs by constructor, so
 * callers must pick the form whose slots match the branch for their kind. Nothing is checked at
 * construction, so a mismatched payload only fails with a ClassCastException when run() executes.
 */
package app.ads.events;

import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.v2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdExpirationListener;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.ironsource.sdk.controller.v_2;
import com.vungle.ads.internal.network.q_2;
import com.vungle.ads.internal.network.r_2;

import app.util3.j2_2;

import java.util.Map;

import je.a_2;
import je.c_2;

public final class AdEventDispatcher implements Runnable {

    /**
     * The meaning of each payload slot depends on kind. For example, kind 4 reads its error from
     * second, but kind 6 reads its error from extra.
     */
    public final Object first;
    public final Object second;
    public final Object extra;
    public final boolean flag;
    /**
     * Picks the branch in run(). Values 0 to 8 have their own cases, and any other value reaches
     * the default branch.
     */
    public final int kind;

    public AdEventDispatcher(int kindCode,
                             Object first2,
                             Object second2,
                             Object extra2,
                             boolean flag2) {
        this.kind = kindCode;
        this.flag = flag2;
        this.first = first2;
        this.second = second2;
        this.extra = extra2;
    }

    /**
     * Fixes kind 1. The map goes into second and the string into extra, which is where the
     * EventServiceImpl branch reads them.
     */
    public AdEventDispatcher(EventServiceImpl eventServiceImpl,
                             String extra2,
                             Map map,
                             boolean flag2) {
        this.kind = 1;
        this.first = eventServiceImpl;
        this.extra = extra2;
        this.second = map;
        this.flag = flag2;
    }

    /**
     * Fixes kind 9, which has no case of its own, so run() takes the default branch. That branch
     * reads extra as the filter and second as the function name.
     */
    public AdEventDispatcher(v_2.s_2 controller,
                             boolean flag2,
                             String extra2,
                             String second2) {
        this.kind = 9;
        this.first = controller;
        this.flag = flag2;
        this.extra = extra2;
        this.second = second2;
    }

    /**
     * Since extra is typed String here, this form only suits kinds whose branch casts extra to
     * String: 0, 1, 4, 7, 8 and the default.
     */
    public AdEventDispatcher(Object first,
                             String extra2,
                             boolean flag2,
                             int kindCode,
                             Object second2) {
        this.kind = kindCode;
        this.first = first;
        this.second = second2;
        this.extra = extra2;
        this.flag = flag2;
    }

    /**
     * Puts the MaxError in second, where kinds 4 and 7 read it. Kind 6 reads its error from extra,
     * so it needs the first constructor.
     */
    public AdEventDispatcher(boolean flag2,
                             Object first2,
                             String extra2,
                             MaxError second2,
                             int kindCode) {
        this.kind = kindCode;
        this.flag = flag2;
        this.first = first2;
        this.extra = extra2;
        this.second = second2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> r_2.a((r_2) this.first, (q_2) this.second, (String) this.extra, this.flag);
            case 1 -> EventServiceImpl.a((EventServiceImpl) this.first, (String) this.extra, (Map) this.second, this.flag);
            case 2 -> {
                MaxRewardedAdListener listener = (MaxRewardedAdListener) this.first;
                MaxAd ad = (MaxAd) this.second;
                MaxReward reward = (MaxReward) this.extra;
                v2_2.o(this.flag, listener, ad, reward);
            }
            case 3 -> {
                MaxNativeAdListener listener = (MaxNativeAdListener) this.first;
                MaxNativeAdView view = (MaxNativeAdView) this.second;
                MaxAd ad = (MaxAd) this.extra;
                v2_2.N(this.flag, listener, view, ad);
            }
            case 4 -> {
                MaxAdListener listener = (MaxAdListener) this.first;
                String placement = (String) this.extra;
                MaxError error = (MaxError) this.second;
                v2_2.f(this.flag, listener, placement, error);
            }
            // Both slots hold a MaxAd, so swapping second and extra at construction silently swaps
            // the new and old ads.
            case 5 -> {
                MaxAdExpirationListener listener = (MaxAdExpirationListener) this.first;
                MaxAd newAd = (MaxAd) this.second;
                MaxAd oldAd = (MaxAd) this.extra;
                v2_2.K(this.flag, listener, newAd, oldAd);
            }
            case 6 -> {
                MaxAdListener listener = (MaxAdListener) this.first;
                MaxAd ad = (MaxAd) this.second;
                MaxError error = (MaxError) this.extra;
                v2_2.g(this.flag, listener, ad, error);
            }
            case 7 -> {
                MaxNativeAdListener listener = (MaxNativeAdListener) this.first;
                String placement = (String) this.extra;
                MaxError error = (MaxError) this.second;
                v2_2.B(this.flag, listener, placement, error);
            }
            // The call target is reached through field b of the first payload rather than being a
            // payload itself, so a null b fails here with a NullPointerException.
            case 8 -> {
                c_2 metadata = (c_2) this.first;
                j2_2 entry = (j2_2) this.second;
                String key = (String) this.extra;
                a_2 storeSet = (a_2) metadata.b;
                storeSet.d(entry, key, this.flag);
            }
            default -> {
                v_2.s_2 controller = (v_2.s_2) this.first;
                String filter = (String) this.extra;
                String functionName = (String) this.second;
                v_2.s_2.l(controller, this.flag, filter, functionName);
            }
        }
    }
}
