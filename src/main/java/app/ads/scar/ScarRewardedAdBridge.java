/*
 * Bundles a SCAR rewarded-ad handler and an event callback with three helper objects, each created
 * once per bridge with a back-reference to it and its own integer argument.
 */
package app.ads.scar;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import app.util6.TaggedHolder;

public final class ScarRewardedAdBridge extends AdBridgeBase {
    public final ScarRewardedAdHandler adHandler;
    public final AdEventCallback callback;
    public final LoadCallback loadCallback = new LoadCallback(this, 0);
    public final TaggedHolder showCallback = new TaggedHolder(this, 20);
    public final RewardCallback rewardCallback = new RewardCallback(this, 1);

    /**
     * Both arguments are stored as given, and the three helper fields are already initialised
     * before this body runs.
     */
    public ScarRewardedAdBridge(ScarRewardedAdHandler adHandler, AdEventCallback callback) {
        this.adHandler = adHandler;
        this.callback = callback;
    }
}
