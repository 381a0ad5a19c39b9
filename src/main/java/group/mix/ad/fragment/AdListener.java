/*
 * Callback contract for ad events; the collectors in this package call its load-state and result
 * methods on each entry of the fragment's callbacks list.
 */
package group.mix.ad.fragment;

import app.ad.config.AdConfig;
import group.mix.ad.domain.LoadingState;

import java.util.Map;

public interface AdListener {
    void onAdClicked(String str);

    void onAdClosed(String str);

    void onAdResult(int i, String str);

    void onAppOpenStateChanged(LoadingState loadingState);

    void onBannerStateChanged(String str, LoadingState loadingState);

    void onExtrasReceived(Map<String, AdConfig> map);

    void onRewardedVideoStateChanged(String str, LoadingState loadingState);
}
