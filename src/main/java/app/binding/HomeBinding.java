/*
 * Binds the home screen header and pager: the search background and icon, a Lottie message icon
 * with its red-dot badge, and a section switch icon. It also holds the ViewPager2 with its
 * MagicIndicator tabs, the tab container and the AppBarLayout. bind looks up each child by id in
 * order and throws a NullPointerException naming the first absent one. One further id is checked
 * but not stored.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Declared as a plain View, so bind applies no cast to this child and accepts a view of any type
   * with this id.
   */
  @NonNull
  public final View bgSearch;

  @NonNull
  public final AppCompatImageView homeSearch;

  @NonNull
  public final LottieAnimationView imgMainMessage;

  @NonNull
  public final AppCompatTextView imgMainMessageRedDot;

  @NonNull
  public final ImageView ivSectionChange;

  @NonNull
  public final ViewPager2 mainTypePager;

  @NonNull
  public final MagicIndicator mainTypeTab;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final AppBarLayout topPanel;

  public HomeBinding(@NonNull ConstraintLayout root, @NonNull View bgSearch,
      @NonNull AppCompatImageView homeSearch, @NonNull LottieAnimationView imgMainMessage,
      @NonNull AppCompatTextView imgMainMessageRedDot, @NonNull ImageView ivSectionChange,
      @NonNull ViewPager2 mainTypePager, @NonNull MagicIndicator mainTypeTab,
      @NonNull ConstraintLayout tabLayout, @NonNull AppBarLayout topPanel) {
    this.root = root;
    this.bgSearch = bgSearch;
    this.homeSearch = homeSearch;
    this.imgMainMessage = imgMainMessage;
    this.imgMainMessageRedDot = imgMainMessageRedDot;
    this.ivSectionChange = ivSectionChange;
    this.mainTypePager = mainTypePager;
    this.mainTypeTab = mainTypeTab;
    this.tabLayout = tabLayout;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_search;
      View bgSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      // The root cast comes after the first lookup, so a missing bg_search is reported as a
      // missing view before a root of the wrong type can throw ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.home_search;
      AppCompatImageView homeSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeSearch == null) {
        break missingId;
      }

      id = R.id.img_main_message;
      LottieAnimationView imgMainMessage = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (imgMainMessage == null) {
        break missingId;
      }

      id = R.id.img_main_message_red_dot;
      AppCompatTextView imgMainMessageRedDot = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (imgMainMessageRedDot == null) {
        break missingId;
      }

      id = R.id.iv_section_change;
      ImageView ivSectionChange = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSectionChange == null) {
        break missingId;
      }

      id = R.id.main_type_pager;
      ViewPager2 mainTypePager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mainTypePager == null) {
        break missingId;
      }

      id = R.id.main_type_tab;
      MagicIndicator mainTypeTab = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (mainTypeTab == null) {
        break missingId;
      }

      // search_image must exist for bind to succeed, yet the found view is not passed on and has
      // no field.
      id = R.id.search_image;
      AppCompatImageView searchImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ConstraintLayout tabLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This id comes from the appcompat library's R, not the app's, so the layout must use that
      // shared topPanel id for the lookup to match.
      id = androidx.appcompat.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new HomeBinding(rootLayout, bgSearch, homeSearch, imgMainMessage,
          imgMainMessageRedDot, ivSectionChange, mainTypePager, mainTypeTab, tabLayout, topPanel);
    }
    // If the layout lacks the pager, the break happens at main_type_pager and the message ends
    // with id/main_type_pager, even when ids checked later are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
