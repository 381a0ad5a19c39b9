/*
 * Binds the rewards_tab layout, either by inflating it through the two inflate overloads or
 * through bind on an existing view. bind requires five views below the root CoordinatorLayout and
 * keeps four: the title ConstraintLayout, the ViewPager2, the MagicIndicator and the Toolbar. A
 * fifth, an AppBarLayout, is only checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RewardsTabBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final ConstraintLayout layoutTitle;

  public final ViewPager2 rewardsPager;

  public final MagicIndicator rewardsTab;

  public final Toolbar toolbar;

  public RewardsTabBinding(CoordinatorLayout rootView,
      ConstraintLayout layoutTitle, ViewPager2 rewardsPager,
      MagicIndicator rewardsTab, Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.rewardsPager = rewardsPager;
    this.rewardsTab = rewardsTab;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root for bind, while a non-null parent
    // still supplies layout params. Attaching is then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.rewards_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsTabBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the exception after this labeled block names the first view
    // found absent.
    missingId: {
      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.rewards_pager;
      ViewPager2 rewardsPager = ViewBindings.findChildViewById(rootView, id);
      if (rewardsPager == null) {
        break missingId;
      }

      id = R.id.rewards_tab;
      MagicIndicator rewardsTab = ViewBindings.findChildViewById(rootView, id);
      if (rewardsTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike the other IDs here, this one comes from the androidx.appcompat library's resources
      // rather than the app's own. The AppBarLayout in the layout must carry that library ID. It
      // is checked for presence but not stored.
      id = androidx.appcompat.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new RewardsTabBinding((CoordinatorLayout) rootView, layoutTitle, rewardsPager,
          rewardsTab, toolbar);
    }
    // getResourceName resolves the failing ID to its full resource name for the message.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
