/*
 * Validates an inflated reader "more" menu layout whose root is a ConstraintLayout. bind requires
 * four children to be present but keeps only the root. Callers must therefore find those children
 * themselves after binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;


public final class ReaderMenuMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ReaderMenuMoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderMenuMoreBinding bind(@NonNull View rootView) {
    // id records each ID before its lookup. A null result breaks out of the block, and the code
    // below reports that ID.
    int id;
    missingId: {
      id = R.id.reader_menu_more_bg;
      ImageView readerMenuMoreBg = ViewBindings.findChildViewById(rootView, R.id.reader_menu_more_bg);
      if (readerMenuMoreBg == null) {
        break missingId;
      }

      id = R.id.reader_menu_more_bookmark;
      AppCompatTextView readerMenuMoreBookmark = ViewBindings.findChildViewById(rootView, R.id.reader_menu_more_bookmark);
      if (readerMenuMoreBookmark == null) {
        break missingId;
      }

      id = R.id.reader_menu_more_report;
      AppCompatTextView readerMenuMoreReport = ViewBindings.findChildViewById(rootView, R.id.reader_menu_more_report);
      if (readerMenuMoreReport == null) {
        break missingId;
      }

      // This is the last required child. Reaching the return means all four lookups found a view.
      id = R.id.reader_more_view;
      ConstraintLayout moreView = ViewBindings.findChildViewById(rootView, R.id.reader_more_view);
      if (moreView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. None of the four looked-up children
      // are stored.
      return new ReaderMenuMoreBinding((ConstraintLayout) rootView);
    }
    // For example, if reader_menu_more_report is missing, id equals R.id.reader_menu_more_report
    // when this runs, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
