/*
 * Binds an inflated filter panel: a LinearLayout root holding a filter row, three FlowLayout
 * groups for sort, status and tag, and a submit text. bind looks up nine ids and throws on the
 * first missing one, but only five children reach the binding. The three section titles and the
 * search filter text must exist but are not kept.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvevel.app.R;

import elritix.io.component.widget.FlowLayout;


public final class FilterPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  @NonNull
  public final FlowLayout filterSort;

  @NonNull
  public final FlowLayout filterStatus;

  @NonNull
  public final AppCompatTextView submitText;

  @NonNull
  public final FlowLayout filterTag;

  /**
   * The three FlowLayout parameters share a type, so passing sort, status and tag out of order
   * still compiles and binds the wrong groups.
   */
  public FilterPanelBinding(@NonNull LinearLayout root,
      @NonNull LinearLayoutCompat filterGroup, @NonNull FlowLayout filterSort,
      @NonNull FlowLayout filterStatus, @NonNull AppCompatTextView submitText,
      @NonNull FlowLayout filterTag) {
    this.root = root;
    this.filterGroup = filterGroup;
    this.filterSort = filterSort;
    this.filterStatus = filterStatus;
    this.submitText = submitText;
    this.filterTag = filterTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FilterPanelBinding bind(@NonNull View rootView) {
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

      // Each title is checked between its group and the next group. For example, a layout missing
      // both filter_sort_title and filter_tag reports filter_sort_title.
      id = R.id.filter_sort_title;
      TextView sortTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      id = R.id.filter_status;
      FlowLayout filterStatus = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterStatus == null) {
        break missingId;
      }

      id = R.id.filter_status_title;
      TextView statusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.filter_submit;
      AppCompatTextView submitText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.filter_tag;
      FlowLayout filterTag = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterTag == null) {
        break missingId;
      }

      id = R.id.filter_tag_title;
      TextView tagTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      // This is the same search_filter id that BookListBinding keeps as searchFilterText; here it
      // is only required to exist.
      id = R.id.search_filter;
      AppCompatTextView searchFilterText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchFilterText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all nine lookups succeeded.
      return new FilterPanelBinding((LinearLayout) rootView, filterGroup, filterSort,
          filterStatus, submitText, filterTag);
    }
    // The thrown message names the id that ended the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
