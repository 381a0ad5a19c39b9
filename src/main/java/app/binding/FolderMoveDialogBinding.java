/*
 * Binds an inflated move-to-folder dialog layout to typed fields. bind checks each required child
 * id in turn, casts the found views and hands them to the constructor in field order. A missing id
 * ends the checks and is reported by name in a NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FolderMoveDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout dialogMoveToFolderAdd;

  @NonNull
  public final AppCompatTextView dialogMoveToFolderCancel;

  @NonNull
  public final AppCompatImageView dialogMoveToFolderClose;

  @NonNull
  public final View divider;

  @NonNull
  public final View firstView;

  @NonNull
  public final RecyclerView folderList;

  /**
   * Only assigns fields; parameters run in the same order as the fields, and bind passes the root
   * first.
   */
  public FolderMoveDialogBinding(
      @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout dialogMoveToFolderAdd,
      @NonNull AppCompatTextView dialogMoveToFolderCancel,
      @NonNull AppCompatImageView dialogMoveToFolderClose,
      @NonNull View divider,
      @NonNull View firstView,
      @NonNull RecyclerView folderList) {
    this.root = root;
    this.dialogMoveToFolderAdd = dialogMoveToFolderAdd;
    this.dialogMoveToFolderCancel = dialogMoveToFolderCancel;
    this.dialogMoveToFolderClose = dialogMoveToFolderClose;
    this.divider = divider;
    this.firstView = firstView;
    this.folderList = folderList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FolderMoveDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any break here jumps to the throw at the end, with id holding the id whose view was absent.
    missingId:
    {
      id = R.id.dialog_move_to_folder_add;
      ConstraintLayout dialogMoveToFolderAdd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogMoveToFolderAdd == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_cancel;
      AppCompatTextView dialogMoveToFolderCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogMoveToFolderCancel == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_close;
      AppCompatImageView dialogMoveToFolderClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogMoveToFolderClose == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_diver;
      // Looked up as a plain View with no cast, so any view class with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_first_view;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_rv;
      // Cast to RecyclerView; a view of another class at this id throws ClassCastException.
      RecyclerView folderList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (folderList == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs after all lookups; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new FolderMoveDialogBinding((ConstraintLayout) rootView, dialogMoveToFolderAdd, dialogMoveToFolderCancel,
          dialogMoveToFolderClose, divider, firstView, folderList);
    }
    // Builds the failure message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
