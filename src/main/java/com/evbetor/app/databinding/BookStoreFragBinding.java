/*
 * Inflates the book store fragment layout and binds its recycler list, custom refresh layout and
 * status layout to final fields, keeping the coordinator root for getRoot. The static inflate
 * method looks up each required child by ID in turn and builds the binding only after all three
 * are found; otherwise it reports the first ID that is missing.
 */
package com.evbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvevel.app.R;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;

public final class BookStoreFragBinding implements ViewBinding {

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final NewStatusLayout statusLayout;

  public BookStoreFragBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ScrollChildSwipeRefreshLayout swipeRefresh,
      @NonNull NewStatusLayout statusLayout) {
    this.coordinatorLayout = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return coordinatorLayout;
  }

  @NonNull
  public static BookStoreFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the caller decides when
    // to add the view.
    View root = inflater.inflate(R.layout.book_store_frag, parent, false);
    // Holds the ID currently being looked up, so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.book_store_recommends;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.book_store_refresh;
      ScrollChildSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(root, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.home_recommend_status;
      NewStatusLayout statusLayout = ViewBindings.findChildViewById(root, id);
      if (statusLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CoordinatorLayout.
      return new BookStoreFragBinding((CoordinatorLayout) root, recyclerView, swipeRefresh,
          statusLayout);
    }
    // For example, if book_store_refresh is absent, id still holds that resource and the message
    // ends with its full package:id/name form.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
