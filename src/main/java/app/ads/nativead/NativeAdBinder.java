/*
 * Contract for binding into a MixNativeAdView, toggling visibility and destroying.
 */
package app.ads.nativead;

import group.mix.ad.view.native_.MixNativeAdView;

public interface NativeAdBinder {

    void bindView(final MixNativeAdView view, final boolean hideMedia);

    void destroy();

    void setVisible(boolean visible);
}
