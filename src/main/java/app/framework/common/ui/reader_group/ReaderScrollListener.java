/*
 * Records an AbsListView's scroll position on a WelvaNoFragment and refreshes the fragment's
 * status visibility from shouldShowAd. onScroll refreshes on first load, at the top or when the
 * last row shows; onScrollStateChanged refreshes once scrolling stops.
 */
package app.framework.common.ui.reader_group;

import android.widget.AbsListView;

public final class ReaderScrollListener implements AbsListView.OnScrollListener {

    public final WelvaNoFragment fragment;

    public ReaderScrollListener(WelvaNoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItem) {
        // An empty list records nothing and leaves isFirstLoad set.
        if (totalItem > 0) {
            // Stored 1-based, so the top row gives 1.
            fragment.firstVisiblePosition = firstVisibleItem + 1;
            // One past the last visible row: first 7 with 5 visible gives 12, equal to lastIndex
            // when the total is 12.
            fragment.firstIndex = firstVisibleItem + visibleItemCount;
            fragment.lastIndex = totalItem;
            if (fragment.isFirstLoad || fragment.firstVisiblePosition == 1
                    || fragment.firstIndex == fragment.lastIndex) {
                fragment.isFirstLoad = false;
                boolean shouldShowAd = WelvaNoFragment.shouldShowAd(fragment);
                WelvaNoFragment.setStatusVisibility(fragment, shouldShowAd);
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView v, int state) {
        // State 0 is AbsListView.SCROLL_STATE_IDLE.
        if (state == 0) {
            boolean shouldShowAd = WelvaNoFragment.shouldShowAd(fragment);
            WelvaNoFragment.setStatusVisibility(fragment, shouldShowAd);
        }
    }
}
