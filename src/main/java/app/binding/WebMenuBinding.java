/*
 * Binds an inflated web page menu layout to typed fields: back, forward, refresh and report
 * sections, each with its own top background view, plus a close icon, an external menu list and
 * container, a divider line and a title. bind looks up every required id in order, casts each
 * found view and passes them to the constructor in field order. The first id with no view stops
 * the lookups and is reported by name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound from the id back; several fields here do not share their id's name (back, forward,
   * refresh, report, close), so trace them by the id in bind.
   */
  @NonNull
  public final ConstraintLayout backLayout;

  /**
   * Kept as a plain View, and bind looks it up without a cast, so any view class at this id is
   * accepted.
   */
  @NonNull
  public final View backTopBg;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView externalMenuList;

  @NonNull
  public final FrameLayout externalView;

  @NonNull
  public final ConstraintLayout forwardLayout;

  @NonNull
  public final View forwardTopBg;

  @NonNull
  public final ConstraintLayout refreshLayout;

  @NonNull
  public final View refreshTopBg;

  @NonNull
  public final ConstraintLayout reportLayout;

  @NonNull
  public final View reportTopBg;

  @NonNull
  public final View secondLine;

  @NonNull
  public final TextView webMenuTitle;

  /**
   * Only assigns fields, in the same order as the parameters; bind passes the cast root first.
   */
  public WebMenuBinding(
      @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout backLayout,
      @NonNull View backTopBg,
      @NonNull ImageView closeIcon,
      @NonNull RecyclerView externalMenuList,
      @NonNull FrameLayout externalView,
      @NonNull ConstraintLayout forwardLayout,
      @NonNull View forwardTopBg,
      @NonNull ConstraintLayout refreshLayout,
      @NonNull View refreshTopBg,
      @NonNull ConstraintLayout reportLayout,
      @NonNull View reportTopBg,
      @NonNull View secondLine,
      @NonNull TextView webMenuTitle) {
    this.root = root;
    this.backLayout = backLayout;
    this.backTopBg = backTopBg;
    this.closeIcon = closeIcon;
    this.externalMenuList = externalMenuList;
    this.externalView = externalView;
    this.forwardLayout = forwardLayout;
    this.forwardTopBg = forwardTopBg;
    this.refreshLayout = refreshLayout;
    this.refreshTopBg = refreshTopBg;
    this.reportLayout = reportLayout;
    this.reportTopBg = reportTopBg;
    this.secondLine = secondLine;
    this.webMenuTitle = webMenuTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static WebMenuBinding bind(@NonNull View rootView) {
    int id;
    // Every break below leaves this block for the throw at the end, with id set to the view that
    // could not be found.
    missingId:
    {
      id = R.id.back;
      // The view at this id must be a ConstraintLayout or a subclass; another class throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout backLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.back_top_bg;
      View backTopBg = ViewBindings.findChildViewById(rootView, id);
      if (backTopBg == null) {
        break missingId;
      }

      id = R.id.close;
      // Looked up by the id close, which becomes the closeIcon field.
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.external_menu_list;
      RecyclerView externalMenuList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (externalMenuList == null) {
        break missingId;
      }

      id = R.id.external_view;
      FrameLayout externalView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (externalView == null) {
        break missingId;
      }

      id = R.id.forward;
      ConstraintLayout forwardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (forwardLayout == null) {
        break missingId;
      }

      id = R.id.forward_top_bg;
      View forwardTopBg = ViewBindings.findChildViewById(rootView, id);
      if (forwardTopBg == null) {
        break missingId;
      }

      // Uses the appcompat library's icon id; an ImageView must exist there for bind to succeed.
      id = androidx.appcompat.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.refresh;
      ConstraintLayout refreshLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refresh_top_bg;
      View refreshTopBg = ViewBindings.findChildViewById(rootView, id);
      if (refreshTopBg == null) {
        break missingId;
      }

      id = R.id.report;
      ConstraintLayout reportLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.report_top_bg;
      View reportTopBg = ViewBindings.findChildViewById(rootView, id);
      if (reportTopBg == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      // This title id comes from the appcompat library's R class and is separate from
      // web_menu_title, which is looked up next and stored in webMenuTitle.
      id = androidx.appcompat.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_menu_title;
      TextView webMenuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (webMenuTitle == null) {
        break missingId;
      }

      // The root cast runs only after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException at this point.
      return new WebMenuBinding((ConstraintLayout) rootView, backLayout, backTopBg, closeIcon,
          externalMenuList, externalView, forwardLayout, forwardTopBg, refreshLayout, refreshTopBg,
          reportLayout, reportTopBg, secondLine, webMenuTitle);
    }
    // Turns the last id tried into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name, so a layout lacking the close view fails
    // with the prefix followed by close's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
