/*
 * Binds a ranking screen under a CoordinatorLayout root: a back image, a ViewPager2 of ranking
 * pages and a MagicIndicator tab strip. bind casts the root first, checks four children in order
 * and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RankingBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ViewPager2 rankingPager;

  @NonNull
  public final MagicIndicator rankingTab;

  public RankingBinding2(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivBack,
      @NonNull ViewPager2 rankingPager, @NonNull MagicIndicator rankingTab) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rankingPager = rankingPager;
    this.rankingTab = rankingTab;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingBinding2 bind(@NonNull View rootView) {
    CoordinatorLayout root = (CoordinatorLayout) rootView;
    // id is set before each lookup so that the message after a break names the view that was not
    // found, e.g. ranking_tab when the pager exists but the indicator does not.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ranking_pager;
      ViewPager2 rankingPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (rankingPager == null) {
        break missingId;
      }

      id = R.id.ranking_tab;
      MagicIndicator rankingTab = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (rankingTab == null) {
        break missingId;
      }

      // The app bar is looked up by the AppCompat library's topPanel ID; it must be present for
      // bind to succeed, although the binding does not hold it.
      id = androidx.appcompat.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // This class only holds the pager and the tab strip; it does not connect them to each other.
      return new RankingBinding2(root, ivBack, rankingPager, rankingTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
