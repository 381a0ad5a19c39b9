/*
 * Binds a reader dialog layout rooted in a FrameLayout, exposing a close button, a divider, two
 * ViewPager2 pagers, and read-now and exit texts. bind resolves nine ids in order and throws a
 * NullPointerException naming the first absent one. The title, comment root and root_view layout
 * must exist but are not kept. The root is cast partway through and stored in two fields.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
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


public final class ReaderDialog implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * bind sets this to the same object as rootView, not to the child with id root_view.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Plain View, so any view class under the divider id passes.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 bookInfoPager;

  @NonNull
  public final ViewPager2 bookPager;

  @NonNull
  public final TextView readNow;

  @NonNull
  public final TextView exitReader;

  public ReaderDialog(@NonNull FrameLayout rootView, @NonNull AppCompatImageButton closeButton,
      @NonNull FrameLayout root, @NonNull View divider,
      @NonNull ViewPager2 bookInfoPager, @NonNull ViewPager2 bookPager,
      @NonNull TextView readNow, @NonNull TextView exitReader) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.root = root;
    this.divider = divider;
    this.bookInfoPager = bookInfoPager;
    this.bookPager = bookPager;
    this.readNow = readNow;
    this.exitReader = exitReader;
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
      id = R.id.btn_dialog_close;
      AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Cast once the close button is found, so a non-FrameLayout root throws ClassCastException
      // here, before the title lookup.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_book_info_viewpager;
      ViewPager2 bookInfoPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (bookInfoPager == null) {
        break missingId;
      }

      id = R.id.item_book_viewpager;
      ViewPager2 bookPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (bookPager == null) {
        break missingId;
      }

      id = R.id.post_comment_root;
      ConstraintLayout postCommentRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (postCommentRoot == null) {
        break missingId;
      }

      id = R.id.read_now;
      TextView readNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readNow == null) {
        break missingId;
      }

      // The root_view id names a child LinearLayout that is checked and dropped; it does not feed
      // the root field.
      id = R.id.root_view;
      LinearLayout rootViewLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_exit_reader;
      TextView exitReader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exitReader == null) {
        break missingId;
      }

      // root and rootView are passed as the same FrameLayout.
      return new ReaderDialog((FrameLayout) rootView, closeButton, root, divider, bookInfoPager, bookPager, readNow, exitReader);
    }
    // For example, a layout missing item_book_viewpager reports that id, and post_comment_root and
    // the later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
