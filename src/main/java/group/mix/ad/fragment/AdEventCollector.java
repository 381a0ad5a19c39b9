/*
 * Receives values from a flow and turns them into calls on an AdDelegateFragment, with the
 * behaviour set by the kind fixed at construction. Kind 0 expects load-state updates, forwards
 * them to the fragment's listeners by ad type, and completes a pending rewarded request; any other
 * kind treats each value as a signal to push the store's current config into the fragment.
 */
package group.mix.ad.fragment;

import group.mix.ad.domain.LoadingState;
import group.mix.ad.manager.MixAdManager2;

import app.ads4.AdEventTracker;
import app.ads5.AdLoadState;

import adview.AdViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class AdEventCollector implements FlowCollector {
    /**
     * Selects the branch in emit: 0 for load-state values, anything else for the config refresh. A
     * kind that does not match the values emitted makes the cast in emit throw ClassCastException.
     */
    public final int kind;
    public final AdDelegateFragment delegate;

    public AdEventCollector(AdDelegateFragment delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.kind;
        AdDelegateFragment adDelegateFragment = this.delegate;
        switch (i) {
            case 0:
                AdLoadState adLoadState = (AdLoadState) obj;
                String str = adLoadState.adType;
                String str2 = adLoadState.page;
                LoadingState loadingState = adLoadState.state;
                // Dispatch on the ad type ("banner", "rewarded_video", "appopen")
                int hashCode = str.hashCode();
                // The precomputed hash is only a fast filter, and equals still confirms the
                // string, since unrelated strings can share a hash. An ad type matching none of
                // the three reaches the return without notifying anyone.
                if (hashCode != -1396342996) {
                    if (hashCode != -1364000502) {
                        if (hashCode == -793139221 && str.equals("appopen")) {
                            for (AdListener listener : (ArrayList<AdListener>) adDelegateFragment.callbacks) {
                                listener.onAppOpenStateChanged(loadingState);
                            }
                        }
                    } else if (str.equals("rewarded_video")) {
                        int i2 = adLoadState.level;
                        if (adDelegateFragment.pendingReward) {
                            // A pending request completes only on a LOADED state with level
                            // exactly 90. Clearing the flag first keeps a later update from
                            // showing a second ad.
                            if (loadingState == LoadingState.LOADED && i2 == 90) {
                                adDelegateFragment.pendingReward = false;
                                AdEventTracker.trackAdInventory(12, str2, "200");
                                adDelegateFragment.showAdForPage(str2);
                                ((AdViewModel) adDelegateFragment.loadingDialog.getValue()).dismiss(true);
                            }
                        }
                        // Listeners hear every rewarded update, pending or not. The callbacks list
                        // is iterated directly, so a listener that adds or removes listeners
                        // mid-loop makes the ArrayList iterator throw
                        // ConcurrentModificationException.
                        for (AdListener listener : (ArrayList<AdListener>) adDelegateFragment.callbacks) {
                            listener.onRewardedVideoStateChanged(str2, loadingState);
                        }
                    }
                } else if (str.equals("banner")) {
                    for (AdListener listener : (ArrayList<AdListener>) adDelegateFragment.callbacks) {
                        listener.onBannerStateChanged(str2, loadingState);
                    }
                }
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                MixAdManager2 mixAdManager2 = MixAdManager2.INSTANCE;
                // The Boolean's value is ignored; each emission re-reads the config from the store
                // at the time of the call.
                adDelegateFragment.onConfigUpdated(MixAdManager2.getStore().config);
                return Unit.INSTANCE;
        }
    }
}
