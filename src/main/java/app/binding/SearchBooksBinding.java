/*
 * Binds the book search screen under a CoordinatorLayout root: a search text field with a cancel
 * icon, a toolbar, a results EpoxyRecyclerView and a FrameLayout container. bind requires seven
 * ids, stores five of them, and throws a NullPointerException naming the first one absent. The
 * results card and the app bar are checked for presence only.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.obvevel.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBooksBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EpoxyRecyclerView rvSearchBooks;

  @NonNull
  public final AppCompatEditText searchView;

  @NonNull
  public final AppCompatImageView searchViewCancel;

  @NonNull
  public final Toolbar toolbar;

  public SearchBooksBinding(@NonNull CoordinatorLayout root, @NonNull FrameLayout container,
      @NonNull EpoxyRecyclerView rvSearchBooks, @NonNull AppCompatEditText searchView,
      @NonNull AppCompatImageView searchViewCancel, @NonNull Toolbar toolbar) {
    this.root = root;
    this.container = container;
    this.rvSearchBooks = rvSearchBooks;
    this.searchView = searchView;
    this.searchViewCancel = searchViewCancel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * rootView is cast to CoordinatorLayout only in the final return. A layout with all seven
   * children but a different root type therefore fails with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public static SearchBooksBinding bind(@NonNull View rootView) {
    int id;
    // The unqualified R in this file is com.appsflyer.R from the imports, so container and
    // topPanel resolve there. Every other id is qualified with com.obvevel.app.R, so changing the
    // import changes only those two lines.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The card around the results list must exist for bind to succeed, but the found view is
      // dropped and not kept as a field.
      id = R.id.rv_container;
      MaterialCardView rvContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.rv_search_books;
      EpoxyRecyclerView rvSearchBooks = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearchBooks == null) {
        break missingId;
      }

      id = R.id.search_view;
      AppCompatEditText searchView = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_view_cancel;
      AppCompatImageView searchViewCancel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchViewCancel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Resolves topPanel through the imported R rather than through androidx.appcompat.R as
      // HomeBinding and RecyclerRefreshBinding do. The AppBarLayout found here serves only as a
      // presence check and is not stored.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new SearchBooksBinding((CoordinatorLayout) rootView, container, rvSearchBooks,
          searchView, searchViewCancel, toolbar);
    }
    // A layout without the cancel icon breaks out at search_view_cancel, so the message ends with
    // id/search_view_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
