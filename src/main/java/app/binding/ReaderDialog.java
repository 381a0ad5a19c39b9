package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.obvevel.app.R;

import util.ViewFinder;

/**
 * Binding for the reader dialog. root and rootView hold the same FrameLayout, and nine children
 * must exist, six of them kept.
 */
public final class ReaderDialog implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton btnDialogClose;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 itemBookInfoViewpager;

  @NonNull
  public final ViewPager2 itemBookViewpager;

  @NonNull
  public final TextView readNow;

  @NonNull
  public final TextView tvExitReader;

  public ReaderDialog(@NonNull FrameLayout rootView, @NonNull AppCompatImageButton btnDialogClose,
      @NonNull FrameLayout root, @NonNull View divider,
      @NonNull ViewPager2 itemBookInfoViewpager, @NonNull ViewPager2 itemBookViewpager,
      @NonNull TextView readNow, @NonNull TextView tvExitReader) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.root = root;
    this.divider = divider;
    this.itemBookInfoViewpager = itemBookInfoViewpager;
    this.itemBookViewpager = itemBookViewpager;
    this.readNow = readNow;
    this.tvExitReader = tvExitReader;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderDialog bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order, and the first missing id is the one reported.
      id = R.ViewIds.btn_dialog_close;
      AppCompatImageButton btnDialogClose = (AppCompatImageButton) ViewFinder.findChildView(id, rootView);
      if (btnDialogClose == null) {
        break missingId;
      }

      // The cast happens after the first lookup. A root that is not a FrameLayout throws
      // ClassCastException before the later children are checked.
      FrameLayout root = (FrameLayout) rootView;

      id = R.ViewIds.dialog_title;
      // dialog_title, post_comment_root and root_view are checked for presence only and never
      // stored.
      AppCompatTextView dialogTitle = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.ViewIds.divider;
      View divider = ViewFinder.findChildView(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.item_book_info_viewpager;
      ViewPager2 itemBookInfoViewpager = (ViewPager2) ViewFinder.findChildView(id, rootView);
      if (itemBookInfoViewpager == null) {
        break missingId;
      }

      id = R.ViewIds.item_book_viewpager;
      ViewPager2 itemBookViewpager = (ViewPager2) ViewFinder.findChildView(id, rootView);
      if (itemBookViewpager == null) {
        break missingId;
      }

      id = R.ViewIds.post_comment_root;
      ConstraintLayout postCommentRoot = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (postCommentRoot == null) {
        break missingId;
      }

      id = R.ViewIds.read_now;
      TextView readNow = (TextView) ViewFinder.findChildView(id, rootView);
      if (readNow == null) {
        break missingId;
      }

      // root_view is a child id looked up under the root and must be a LinearLayout. It is
      // separate from the rootView parameter.
      id = R.ViewIds.root_view;
      LinearLayout rootViewLayout = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.ViewIds.tv_exit_reader;
      TextView tvExitReader = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvExitReader == null) {
        break missingId;
      }

      // The root is cast a second time. Both casts yield the same object, so rootView and root are
      // identical.
      return new ReaderDialog((FrameLayout) rootView, btnDialogClose, root, divider, itemBookInfoViewpager, itemBookViewpager, readNow, tvExitReader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
