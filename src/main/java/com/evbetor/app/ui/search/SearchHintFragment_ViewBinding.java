/*
 * Binds the eight views of SearchHintFragment. The constructor receives the fragment and its root
 * view, finds each view by id under that root, and assigns it to the matching field. mHistoryArea
 * uses the plain lookup that returns a View. The others use typed lookups, cast to FlowLayout,
 * RecyclerView, TextView or NewStatusLayout. The field-name string in each call is used only in
 * the error message when a view is missing or has the wrong type. unbind releases the fragment and
 * nulls all eight fields. The fragment reaches this constructor through ButterKnife.bind with its
 * cached rootView.
 */
package com.evbetor.app.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvevel.app.R;
import com.evbetor.app.widget.NewStatusLayout;

import elritix.io.component.widget.FlowLayout;

public class SearchHintFragment_ViewBinding implements Unbinder {
  private SearchHintFragment target;

  @UiThread
  public SearchHintFragment_ViewBinding(SearchHintFragment target, View source) {
    this.target = target;
    target.mHistoryArea = Utils.findRequiredView(source, R.id.search_hint_history, "field 'mHistoryArea'");
    target.mHistoryContainer = Utils.findRequiredViewAsType(source, R.id.search_history_container, "field 'mHistoryContainer'", FlowLayout.class);
    target.mRecommendList = Utils.findRequiredViewAsType(source, R.id.search_hint_recommend_list, "field 'mRecommendList'", RecyclerView.class);
    target.mRecommendHotList = Utils.findRequiredViewAsType(source, R.id.search_hint_recommends_list, "field 'mRecommendHotList'", RecyclerView.class);
      target.mTVHostSearch = Utils.findRequiredViewAsType(source, R.id.tv_hot_search, "field 'mTVHostSearch'",TextView.class);
      target.mTVRecommedlike = Utils.findRequiredViewAsType(source, R.id.tv_recommend_like, "field 'mTVRecommedlike'",TextView.class);
      target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStatusLayout'",NewStatusLayout.class);
      target.mHotContainer = Utils.findRequiredViewAsType(source, R.id.search_hint_hot_container, "field 'mHotContainer'",FlowLayout.class);
  }

  @Override
  public void unbind() {
    SearchHintFragment target = this.target;
    // Throws on a second unbind, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryArea = null;
    target.mHistoryContainer = null;
    target.mRecommendList = null;
    target.mRecommendHotList = null;
    target.mTVHostSearch = null;
    target.mTVRecommedlike = null;
    target.mStatusLayout = null;
    target.mHotContainer = null;
  }

}
