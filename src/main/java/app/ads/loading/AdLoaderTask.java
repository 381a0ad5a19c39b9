/*
 * Runnable that hands its stored loader to a static entry point chosen by kind: 0 goes to the
 * rewarded loader, 1 to the banner loader, and any other value to the interstitial loader.
 */
package app.ads.loading;

import com.ironsource.Bb;
import com.unity3d.ironsourceads.banner.BannerAdLoader;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;

public final class AdLoaderTask implements Runnable {

    public final Bb loader;
    public final int kind;

    public AdLoaderTask(Bb loader, int kind) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> RewardedAdLoader.b(this.loader);
            case 1 -> BannerAdLoader.b(this.loader);
            default -> InterstitialAdLoader.b(this.loader);
        }
    }
}
