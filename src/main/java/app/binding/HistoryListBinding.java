/*
 * Binds an inflated history list screen to typed fields: a list, its status layout, a toolbar and
 * a selection bar with select-all and delete check boxes. bind casts the root first, then looks up
 * each required child id in order and stops at the first one with no view. That id's resource name
 * goes into a NullPointerException; otherwise all found views are passed to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;

import group.deny.app.widgets.StatusLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HistoryListBinding implements ViewBinding {
  /**
   * Holds the rootView passed to bind; getRoot returns this object.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final FrameLayout historyDelete;

  @NonNull
  public final AppCompatCheckBox historyDeleteCheckBox;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final StatusLayout historyListState;

  @NonNull
  public final AppCompatCheckBox selectAllCheckBox;

  @NonNull
  public final FrameLayout selectAllGroup;

  @NonNull
  public final ConstraintLayout selectGroup;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters arrive paired by type, two frame layouts then two check boxes, in an order unlike
   * the field order; since each pair shares a type, swapped arguments would compile silently.
   */
  public HistoryListBinding(
      @NonNull FrameLayout historyDelete,
      @NonNull FrameLayout selectAllGroup,
      @NonNull AppCompatCheckBox historyDeleteCheckBox,
      @NonNull AppCompatCheckBox selectAllCheckBox,
      @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout selectGroup,
      @NonNull CoordinatorLayout root,
      @NonNull RecyclerView historyList,
      @NonNull StatusLayout historyListState) {
    this.root = root;
    this.historyDelete = historyDelete;
    this.historyDeleteCheckBox = historyDeleteCheckBox;
    this.historyList = historyList;
    this.historyListState = historyListState;
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectAllGroup = selectAllGroup;
    this.selectGroup = selectGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static HistoryListBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // This cast runs before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException before any missing-view check.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.history_delete;
      FrameLayout historyDelete = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyDelete == null) {
        break missingId;
      }

      id = R.id.history_delete_cb;
      // The view at this id must be an AppCompatCheckBox or a subclass, or the cast throws
      // ClassCastException.
      AppCompatCheckBox historyDeleteCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (historyDeleteCheckBox == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.history_list_state;
      // StatusLayout is a widget class from the app's own code; the layout must declare it, or a
      // subclass, at this id.
      StatusLayout historyListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyListState == null) {
        break missingId;
      }

      id = R.id.select_all;
      AppCompatCheckBox selectAllCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.select_all_group;
      FrameLayout selectAllGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectAllGroup == null) {
        break missingId;
      }

      id = R.id.select_group;
      ConstraintLayout selectGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The id comes from the appcompat library's R class, and the view found there must be an
      // AppBarLayout for the cast to pass.
      id = androidx.appcompat.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameters, not the lookup order above.
      return new HistoryListBinding(historyDelete, selectAllGroup, historyDeleteCheckBox,
          selectAllCheckBox, toolbar, selectGroup, root, historyList, historyListState);
    }
    // Resolves the last assigned id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
