/*
 * Binds the search suggestion panel inside a NestedScrollView root: recommended hints in a
 * RecyclerView, plus search history and hot searches, each in a FlowLayout with its title. It also
 * holds a clear-all icon for the history. bind casts the root first, then looks up seven ids in
 * order and throws a NullPointerException naming the first one absent. Every view it finds is
 * stored.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.FlowLayout;
import androidx.viewbinding.ViewBindings;

public final class SearchRecommendBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final RecyclerView searchHintRecommendList;

  @NonNull
  public final AppCompatImageView searchHistoryClearAll;

  @NonNull
  public final FlowLayout searchHistoryContainer;

  @NonNull
  public final TextView searchHistoryTitle;

  @NonNull
  public final FlowLayout searchHotContainer;

  @NonNull
  public final TextView searchHotTitle;

  @NonNull
  public final TextView searchRecommendTitle;

  public SearchRecommendBinding(@NonNull NestedScrollView root,
      @NonNull RecyclerView searchHintRecommendList,
      @NonNull AppCompatImageView searchHistoryClearAll,
      @NonNull FlowLayout searchHistoryContainer, @NonNull TextView searchHistoryTitle,
      @NonNull FlowLayout searchHotContainer, @NonNull TextView searchHotTitle,
      @NonNull TextView searchRecommendTitle) {
    this.root = root;
    this.searchHintRecommendList = searchHintRecommendList;
    this.searchHistoryClearAll = searchHistoryClearAll;
    this.searchHistoryContainer = searchHistoryContainer;
    this.searchHistoryTitle = searchHistoryTitle;
    this.searchHotContainer = searchHotContainer;
    this.searchHotTitle = searchHotTitle;
    this.searchRecommendTitle = searchRecommendTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static SearchRecommendBinding bind(@NonNull View rootView) {
    // Casting before any lookup means a root that is not a NestedScrollView throws
    // ClassCastException at once, even when children are also missing. This differs from the other
    // bindings here, which cast the root only at the end.
    NestedScrollView scrollRoot = (NestedScrollView) rootView;
    int id;
    // id starts unassigned, but every path into the throw below first passes through at least one
    // assignment, which Java's definite-assignment check requires.
    missingId: {
      id = R.id.search_hint_recommend_list;
      RecyclerView searchHintRecommendList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchHintRecommendList == null) {
        break missingId;
      }

      id = R.id.search_history_clear_all;
      AppCompatImageView searchHistoryClearAll = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryClearAll == null) {
        break missingId;
      }

      // A view with this id whose class is not FlowLayout fails the cast with ClassCastException
      // instead of being reported as missing.
      id = R.id.search_history_container;
      FlowLayout searchHistoryContainer = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryContainer == null) {
        break missingId;
      }

      id = R.id.search_history_title;
      TextView searchHistoryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryTitle == null) {
        break missingId;
      }

      id = R.id.search_hot_container;
      FlowLayout searchHotContainer = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchHotContainer == null) {
        break missingId;
      }

      id = R.id.search_hot_title;
      TextView searchHotTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchHotTitle == null) {
        break missingId;
      }

      id = R.id.search_recommend_title;
      TextView searchRecommendTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendTitle == null) {
        break missingId;
      }

      // All seven children that were found are handed over, so this binding exposes every view it
      // checks, unlike several others that drop some.
      return new SearchRecommendBinding(scrollRoot, searchHintRecommendList,
          searchHistoryClearAll, searchHistoryContainer, searchHistoryTitle, searchHotContainer,
          searchHotTitle, searchRecommendTitle);
    }
    // If only the hot-search title is absent, the break happens at search_hot_title and the
    // message ends with id/search_hot_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
