/*
 * Binds the preference screen, whose root is a CoordinatorLayout, to fields for a confirm text, a
 * tips text, four option layouts with four text labels, and a toolbar. bind walks seventeen child
 * ids in a fixed order, each lookup nested inside the previous success, so it either returns a
 * full binding or throws a NullPointerException naming the first missing id. Six of those ids are
 * required but not kept as fields: three preference texts, a font layout, a section layout and the
 * app bar. Removing any of them from the layout breaks bind even though this class never exposes
 * them.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;


public final class PreferenceBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Eleven child views are stored in total; every one is non-null once bind returns.
   */
  @NonNull
  public final AppCompatTextView fragmentPreferenceConfirm;

  @NonNull
  public final AppCompatTextView fragmentPreferenceTips;

  @NonNull
  public final ConstraintLayout layoutBoy;

  @NonNull
  public final ConstraintLayout layoutGirl;

  @NonNull
  public final ConstraintLayout layoutSimple;

  @NonNull
  public final ConstraintLayout layoutTraditional;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvGirl;

  @NonNull
  public final TextView tvSimple;

  @NonNull
  public final TextView tvTraditional;

  public PreferenceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView fragmentPreferenceConfirm,
      @NonNull AppCompatTextView fragmentPreferenceTips, @NonNull ConstraintLayout layoutBoy,
      @NonNull ConstraintLayout layoutGirl, @NonNull ConstraintLayout layoutSimple,
      @NonNull ConstraintLayout layoutTraditional, @NonNull Toolbar toolbar, @NonNull TextView tvBoy,
      @NonNull TextView tvGirl, @NonNull TextView tvSimple, @NonNull TextView tvTraditional) {
    this.rootView = rootView;
    this.fragmentPreferenceConfirm = fragmentPreferenceConfirm;
    this.fragmentPreferenceTips = fragmentPreferenceTips;
    this.layoutBoy = layoutBoy;
    this.layoutGirl = layoutGirl;
    this.layoutSimple = layoutSimple;
    this.layoutTraditional = layoutTraditional;
    this.toolbar = toolbar;
    this.tvBoy = tvBoy;
    this.tvGirl = tvGirl;
    this.tvSimple = tvSimple;
    this.tvTraditional = tvTraditional;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; if layout_font is absent, for instance, id is
    // R.id.layout_font when the block exits, and the message ends with that id's resource name.
    int id;
    missingId: {
      id = R.id.fragment_preference_confirm;
      AppCompatTextView fragmentPreferenceConfirm =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPreferenceConfirm != null) {
        // fragment_preference_text1 through text3 must all exist, yet each is dropped once its
        // null check passes.
        id = R.id.fragment_preference_text1;
        AppCompatTextView fragmentPreferenceText1 =
            (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (fragmentPreferenceText1 != null) {
          id = R.id.fragment_preference_text2;
          AppCompatTextView fragmentPreferenceText2 =
              (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
          if (fragmentPreferenceText2 != null) {
            id = R.id.fragment_preference_text3;
            AppCompatTextView fragmentPreferenceText3 =
                (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentPreferenceText3 != null) {
              id = R.id.fragment_preference_tips;
              AppCompatTextView fragmentPreferenceTips =
                  (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
              if (fragmentPreferenceTips != null) {
                id = R.id.layout_boy;
                ConstraintLayout layoutBoy = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (layoutBoy != null) {
                  // layout_font sits between layout_boy and layout_girl in the check order. When
                  // several ids are missing, only the first in this order is reported.
                  id = R.id.layout_font;
                  ConstraintLayout layoutFont =
                      (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                  if (layoutFont != null) {
                    id = R.id.layout_girl;
                    ConstraintLayout layoutGirl =
                        (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layoutGirl != null) {
                      // layout_section is required but, like layout_font, not stored.
                      id = R.id.layout_section;
                      ConstraintLayout layoutSection =
                          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                      if (layoutSection != null) {
                        id = R.id.layout_simple;
                        ConstraintLayout layoutSimple =
                            (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (layoutSimple != null) {
                          id = R.id.layout_traditional;
                          ConstraintLayout layoutTraditional =
                              (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                          if (layoutTraditional != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                              // Unlike the gift and message list bindings, the app bar here is
                              // found by the app's own R.id.top_panel rather than the AppCompat
                              // topPanel id.
                              id = R.id.top_panel;
                              AppBarLayout topPanel =
                                  (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                              if (topPanel != null) {
                                id = R.id.tv_boy;
                                TextView tvBoy = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvBoy != null) {
                                  id = R.id.tv_girl;
                                  TextView tvGirl = (TextView) ViewBindings.findChildViewById(rootView, id);
                                  if (tvGirl != null) {
                                    id = R.id.tv_simple;
                                    TextView tvSimple =
                                        (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvSimple != null) {
                                      id = R.id.tv_traditional;
                                      TextView tvTraditional =
                                          (TextView) ViewBindings.findChildViewById(rootView, id);
                                      if (tvTraditional != null) {
                                        // The CoordinatorLayout cast runs only after all seventeen
                                        // lookups succeed.
                                        return new PreferenceBinding((CoordinatorLayout) rootView,
                                            fragmentPreferenceConfirm, fragmentPreferenceTips,
                                            layoutBoy, layoutGirl, layoutSimple, layoutTraditional,
                                            toolbar, tvBoy, tvGirl, tvSimple, tvTraditional);
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Every failed null check in the nesting falls out to here.
      break missingId;
    }
    // id still names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
