/*
 * A single-argument function whose behaviour is set by kind. Kind 0 takes a Boolean and, on false
 * while the delegate awaits a reward, posts an ActionRunnable for the delegate to the UI thread.
 * Any other kind takes a Pair carrying an AdEventInfo, reports a result number and page to every
 * listener, and clears the store when the info is marked cached.
 */
package group.mix.ad.fragment;

import com.applovin.sdk.AppLovinSdkUtils;

import app.ad.config.AdEventInfo;

import group.deny.platform_google.payment.ActionRunnable;

import group.mix.ad.manager.MixAdManager2;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdResultCallback implements Function1 {
    public final int kind;
    public final AdDelegateFragment delegate;

    public AdResultCallback(AdDelegateFragment delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The pending flag is read on the calling thread before the hop to the UI thread,
                // so it may change before the runnable runs.
                if (!((Boolean) obj).booleanValue() && this.delegate.pendingReward) {
                    AppLovinSdkUtils.runOnUiThread(new ActionRunnable(this.delegate, 1));
                }
                return Unit.INSTANCE;
            default:
                Pair pair = (Pair) obj;
                Integer component1 = (Integer) pair.component1();
                AdEventInfo resultInfo = (AdEventInfo) pair.component2();
                int i = resultInfo.code;
                // Use the count when no code is set
                if (i == 0) {
                    int i2 = resultInfo.count;
                    // For example, code 0 with count 3 reports 3, code 0 with count 0 reports 0,
                    // and code 7 reports 7 whatever the count.
                    if (i2 != 0) {
                        i = i2;
                    }
                }
                for (AdListener listener : (ArrayList<AdListener>) this.delegate.callbacks) {
                    listener.onAdResult(i, resultInfo.page);
                }
                // Listeners are notified before the store is cleared, so they still see it
                // populated.
                if (resultInfo.cached) {
                    MixAdManager2.getStore().clear();
                }
                return Unit.INSTANCE;
        }
    }
}
