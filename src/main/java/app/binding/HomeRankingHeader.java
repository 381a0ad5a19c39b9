/*
 * Binds the ranking header layout inflated from R.layout.item_rank_catalog: a ConstraintLayout
 * holding a ranking container, a shadow view, an all-rankings text and a horizontal tag scroller.
 * bind looks up four ids in order and throws a NullPointerException naming the first absent one.
 * The root is cast before the last lookup and is exposed under two fields.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvevel.app.R;


public final class HomeRankingHeader implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout homeRankingContainer;

  /**
   * Typed as plain View, so bind does no cast and any view class under the shadow id is accepted.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final AppCompatTextView allRankings;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final HorizontalScrollView topTags;

  public HomeRankingHeader(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout homeRankingContainer, @NonNull View shadow,
      @NonNull AppCompatTextView allRankings,
      @NonNull ConstraintLayout contentRoot,
      @NonNull HorizontalScrollView topTags) {
    this.rootView = rootView;
    this.homeRankingContainer = homeRankingContainer;
    this.shadow = shadow;
    this.allRankings = allRankings;
    this.contentRoot = contentRoot;
    this.topTags = topTags;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRankingHeader inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached header with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRankingHeader inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so bind gets the header root and not the parent;
    // with a true flag and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_rank_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRankingHeader bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first null. For example, if store_item_all_rankings is missing,
    // top_tags_root is never searched and the message names store_item_all_rankings.
    missingId: {
      id = R.id.home_ranking_container;
      LinearLayout homeRankingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeRankingContainer == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.store_item_all_rankings;
      AppCompatTextView allRankings = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (allRankings == null) {
        break missingId;
      }

      // This cast runs before the top_tags_root lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than any missing-view message for that last child.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.top_tags_root;
      HorizontalScrollView topTags = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (topTags == null) {
        break missingId;
      }

      // The same root object is passed twice, so rootView and contentRoot are one
      // ConstraintLayout.
      return new HomeRankingHeader((ConstraintLayout) rootView, homeRankingContainer, shadow,
          allRankings, contentRoot, topTags);
    }
    // getResourceName gives the package:type/entry name for the id the block broke on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
