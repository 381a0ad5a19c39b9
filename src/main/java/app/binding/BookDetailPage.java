/*
 * Holds typed references to the views of the book detail page layout, rooted in a
 * CoordinatorLayout. inflate builds R.layout.book_detail_page and passes its root to bind. bind
 * resolves ten children by id in a fixed order, stops at the first one missing, and reports it as
 * a NullPointerException carrying the resource name. One looked-up app bar is required but not
 * stored, so the binding exposes nine children plus the root, all in final fields set only by the
 * constructor.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.obvevel.app.R;

import group.deny.app.widgets.StatusLayout;

public final class BookDetailPage implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView bookDetailAdd;

  @NonNull
  public final AppCompatImageView bookDetailDownload;

  @NonNull
  public final EpoxyRecyclerView bookDetailList;

  @NonNull
  public final StatusLayout bookDetailListStatus;

  @NonNull
  public final AppCompatTextView bookDetailRead;

  @NonNull
  public final ConstraintLayout bottomCard;

  @NonNull
  public final FrameLayout giftSuccessFrame;

  @NonNull
  public final AppCompatImageView giftSuccessImage;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameters follow the same order as the fields; bind is the caller here and passes every value
   * non-null.
   */
  public BookDetailPage(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView bookDetailAdd, @NonNull AppCompatImageView bookDetailDownload,
      @NonNull EpoxyRecyclerView bookDetailList, @NonNull StatusLayout bookDetailListStatus,
      @NonNull AppCompatTextView bookDetailRead, @NonNull ConstraintLayout bottomCard,
      @NonNull FrameLayout giftSuccessFrame, @NonNull AppCompatImageView giftSuccessImage,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bookDetailAdd = bookDetailAdd;
    this.bookDetailDownload = bookDetailDownload;
    this.bookDetailList = bookDetailList;
    this.bookDetailListStatus = bookDetailListStatus;
    this.bookDetailRead = bookDetailRead;
    this.bottomCard = bottomCard;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailPage inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached page root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailPage inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the view returned is the page root itself and bind searches the
    // right tree; attaching happens by hand below, and a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.book_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailPage bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each lookup assigns id before searching so that, after a break, the code below knows which
    // view was absent. For example, a layout lacking both book_detail_list and toolbar reports
    // book_detail_list, since it is searched first.
    missingId: {
      id = R.id.book_detail_add;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. A child of the wrong class surfaces as ClassCastException here
      // rather than as the missing-view message.
      AppCompatImageView bookDetailAdd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailAdd == null) {
        break missingId;
      }

      id = R.id.book_detail_download;
      AppCompatImageView bookDetailDownload = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDownload == null) {
        break missingId;
      }

      id = R.id.book_detail_list;
      EpoxyRecyclerView bookDetailList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailList == null) {
        break missingId;
      }

      id = R.id.book_detail_list_status;
      StatusLayout bookDetailListStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailListStatus == null) {
        break missingId;
      }

      id = R.id.book_detail_read;
      AppCompatTextView bookDetailRead = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailRead == null) {
        break missingId;
      }

      id = R.id.bottom_card;
      ConstraintLayout bottomCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      // The root is cast here, mid-sequence, so a root that is not a CoordinatorLayout throws
      // ClassCastException before the gift and toolbar lookups run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView giftSuccessImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftSuccessImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar id comes from com.appsflyer.R.id, not R.id. The view is only checked for
      // presence and is not stored.
      id = androidx.appcompat.R.id.topPanel;
      // Unlike the other ids, this one is taken from androidx.appcompat.R.id, so the page's app
      // bar must carry that library's topPanel id to pass.
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // coordinatorLayout is the same object as rootView, cast once earlier.
      return new BookDetailPage(coordinatorLayout, bookDetailAdd, bookDetailDownload, bookDetailList,
          bookDetailListStatus, bookDetailRead, bottomCard, giftSuccessFrame, giftSuccessImage,
          toolbar);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // string, and it can itself throw Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
