/*
 * Gives typed access to the views of a download list screen: a toolbar, a list, its status layout,
 * and the selection and delete controls. bind looks up each required child by id in a fixed order.
 * It throws a NullPointerException naming the first one it cannot find, and builds the binding
 * only when all are present. The root must be a CoordinatorLayout, and getRoot hands it back.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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

public final class DownloadListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatCheckBox deleteCheckbox;

  @NonNull
  public final RecyclerView downloadList;

  @NonNull
  public final StatusLayout downloadListState;

  @NonNull
  public final AppCompatCheckBox selectAllCheckbox;

  @NonNull
  public final FrameLayout selectAllGroup;

  @NonNull
  public final ConstraintLayout selectGroup;

  @NonNull
  public final FrameLayout taskDelete;

  @NonNull
  public final Toolbar toolbar;

  /** The downloads' total size. */
  @NonNull
  public final TextView taskProgress;

  /**
   * The parameter order differs from the field order and puts two FrameLayouts and two
   * AppCompatCheckBox values side by side, so swapped arguments still compile; match each call to
   * the names here.
   */
  public DownloadListBinding(@NonNull FrameLayout selectAllGroup,
      @NonNull FrameLayout taskDelete, @NonNull AppCompatCheckBox deleteCheckbox,
      @NonNull AppCompatCheckBox selectAllCheckbox, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout selectGroup, @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView downloadList, @NonNull StatusLayout downloadListState,
      @NonNull TextView taskProgress) {
    this.rootView = rootView;
    this.deleteCheckbox = deleteCheckbox;
    this.downloadList = downloadList;
    this.downloadListState = downloadListState;
    this.selectAllCheckbox = selectAllCheckbox;
    this.selectAllGroup = selectAllGroup;
    this.selectGroup = selectGroup;
    this.taskDelete = taskDelete;
    this.toolbar = toolbar;
    this.taskProgress = taskProgress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.download_delete_checkbox;
      AppCompatCheckBox deleteCheckbox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (deleteCheckbox == null) {
        break missingId;
      }

      id = R.id.download_list;
      RecyclerView downloadList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (downloadList == null) {
        break missingId;
      }

      id = R.id.download_list_state;
      StatusLayout downloadListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadListState == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException, after the first
      // three lookups have passed.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.select_all;
      AppCompatCheckBox selectAllCheckbox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckbox == null) {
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

      id = R.id.task_delete;
      FrameLayout taskDelete = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (taskDelete == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from the appcompat library's R, not the app's, so the layout must carry that
      // library id, and the view found with it must be an AppBarLayout or the cast throws.
      id = androidx.appcompat.R.id.topPanel;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.task_progress;
      TextView taskProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taskProgress == null) {
        break missingId;
      }

      // Arguments follow the constructor's own order, so root lands in the seventh slot, between
      // selectGroup and downloadList.
      return new DownloadListBinding(selectAllGroup, taskDelete, deleteCheckbox,
          selectAllCheckbox, toolbar, selectGroup, root, downloadList, downloadListState, taskProgress);
    }
    // If several children are missing, only the first in lookup order is named; with both toolbar
    // and task_progress absent, the message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
