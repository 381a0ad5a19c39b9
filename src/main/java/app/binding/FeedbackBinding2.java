/*
 * Binds a feedback screen under a CoordinatorLayout root: a text input with a character count, a
 * submit control, an image grid with its count, a type grid with its title, and a toolbar. bind
 * casts the root, then looks up nine children in a fixed order and throws at the first absent one,
 * naming it by resource name. Only eight of the nine are kept; the add-image title is checked but
 * not stored.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;


public final class FeedbackBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView editCount;

  @NonNull
  public final AppCompatEditText editInput;

  @NonNull
  public final TextView submit;

  @NonNull
  public final RecyclerView imgGrid;

  @NonNull
  public final TextView imgGridCount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView typeGridGroup;

  @NonNull
  public final TextView typeTitle;

  public FeedbackBinding2(@NonNull CoordinatorLayout rootView, @NonNull TextView editCount,
      @NonNull AppCompatEditText editInput, @NonNull TextView submit,
      @NonNull RecyclerView imgGrid, @NonNull TextView imgGridCount, @NonNull Toolbar toolbar,
      @NonNull RecyclerView typeGridGroup, @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.editCount = editCount;
    this.editInput = editInput;
    this.submit = submit;
    this.imgGrid = imgGrid;
    this.imgGridCount = imgGridCount;
    this.toolbar = toolbar;
    this.typeGridGroup = typeGridGroup;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding2 bind(@NonNull View rootView) {
    // Because the cast comes before any lookup, a root of another type throws a ClassCastException
    // even when all children exist.
    CoordinatorLayout root = (CoordinatorLayout) rootView;
    // id is reassigned before each lookup so that, after break missingId, it holds the ID that
    // returned null; for example, a layout lacking img_grid_count yields a message naming
    // img_grid_count even though img_grid was found.
    int id;
    missingId: {
      // The add-image title must exist for bind to succeed, even though no field receives it.
      id = R.id.feed_back_addimage_title;
      TextView feedBackAddimageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedBackAddimageTitle == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_count;
      TextView editCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editCount == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_input;
      AppCompatEditText editInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.feed_back_submit;
      TextView submit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.img_grid;
      RecyclerView imgGrid = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (imgGrid == null) {
        break missingId;
      }

      id = R.id.img_grid_count;
      TextView imgGridCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imgGridCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_grid_group;
      RecyclerView typeGridGroup = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (typeGridGroup == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // This return is reached only when all nine lookups succeed, and it reuses the root local
      // that was cast earlier instead of casting again.
      return new FeedbackBinding2(root, editCount, editInput, submit,
          imgGrid, imgGridCount, toolbar, typeGridGroup, typeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
