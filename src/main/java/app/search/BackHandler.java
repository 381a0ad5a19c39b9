/*
 * Back-press handler for a search result fragment: it clears the search keyword through the
 * default EventBus, then pops the activity's fragment back stack.
 */
package app.search;

import androidx.activity.OnBackPressedCallback;

import org.greenrobot.eventbus.EventBus;

import com.briveto.app.ui.search.SearchActivity;

public final class BackHandler extends OnBackPressedCallback {
    public final SearchResultFragment fragment;

    public BackHandler(SearchResultFragment searchResultFragment) {
        super(true);
        this.fragment = searchResultFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        EventBus.getDefault().post(SearchActivity.SearchEvent.KEYWORD.setKeyword(""));
        this.fragment.requireActivity().getSupportFragmentManager().popBackStack();
    }
}
