/*
 * Binds a filter panel whose root is a FrameLayout and exposes the filter group, the sort and
 * status FlowLayouts and the submit control. bind requires seven children in all, including the
 * two section titles and the search filter control, but stores only four of them. The first
 * missing child stops the lookup and is named in a NullPointerException.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvevel.app.R;

import elritix.io.component.widget.FlowLayout;

public final class FilterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  @NonNull
  public final FlowLayout filterSort;

  @NonNull
  public final FlowLayout filterStatus;

  @NonNull
  public final AppCompatTextView filterSubmit;

  public FilterBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat filterGroup, @NonNull FlowLayout filterSort,
      @NonNull FlowLayout filterStatus, @NonNull AppCompatTextView filterSubmit) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.filterSort = filterSort;
    this.filterStatus = filterStatus;
    this.filterSubmit = filterSubmit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // The labelled block gives one exit for every missing view: each break leaves id on the failed
    // lookup, so the message names the first absent view in lookup order, e.g. filter_sort_title
    // when both titles are missing.
    int id;
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.filter_sort;
      FlowLayout filterSort = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterSort == null) {
        break missingId;
      }

      id = R.id.filter_sort_title;
      TextView filterSortTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterSortTitle == null) {
        break missingId;
      }

      id = R.id.filter_status;
      FlowLayout filterStatus = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterStatus == null) {
        break missingId;
      }

      id = R.id.filter_status_title;
      TextView filterStatusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filterStatusTitle == null) {
        break missingId;
      }

      id = R.id.filter_submit;
      AppCompatTextView filterSubmit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (filterSubmit == null) {
        break missingId;
      }

      // search_filter is required for the binding to succeed yet is not passed on, so callers
      // cannot reach it through this class.
      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all seven lookups pass, so a root of the wrong
      // type shows up here as a ClassCastException.
      return new FilterBinding((FrameLayout) rootView, filterGroup, filterSort, filterStatus,
          filterSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
