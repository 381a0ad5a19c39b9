/*
 * Inflates and wraps the folder library screen, whose root is a CoordinatorLayout holding folder
 * editing, shelf list, sorting and banner views. Both inflate overloads call inflate on
 * R.layout.folder_library without attaching to a parent, optionally add the result to the parent
 * themselves, and then pass it to bind. bind looks up twenty-one children in a fixed order, and
 * twenty of them become final fields. The first child that cannot be found stops the process with
 * a NullPointerException naming its resource ID, so callers never receive a half-filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;

import group.deny.app.widgets.StatusLayout;

import elritix.io.component.widget.BannerView;
import androidx.viewbinding.ViewBindings;

public final class FolderLibraryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bgFolderView;

  @NonNull
  public final AppCompatEditText etFolderName;

  @NonNull
  public final AppCompatImageView folderClose;

  @NonNull
  public final RecyclerView folderRv;

  /**
   * Typed as a plain View, so any widget class under folder_top satisfies the lookup.
   */
  @NonNull
  public final View folderTop;

  /**
   * Found under library_list_state; the field name differs from the ID.
   */
  @NonNull
  public final StatusLayout statusLayout;

  /**
   * Found under library_recommend_banner. The card that contains it is kept separately in
   * libraryRecommendBannerCard.
   */
  @NonNull
  public final BannerView recommendBannerView;

  @NonNull
  public final CardView libraryRecommendBannerCard;

  @NonNull
  public final CardView librarySortType;

  @NonNull
  public final ConstraintLayout selectGroup;

  @NonNull
  public final FrameLayout shelfDelete;

  /**
   * Found under shelf_delete_tv, the label paired with the shelfDelete container.
   */
  @NonNull
  public final AppCompatTextView shelfDeleteLabel;

  @NonNull
  public final RecyclerView shelfList;

  @NonNull
  public final FrameLayout shelfMove;

  /**
   * Found under shelf_move_tv, the label paired with the shelfMove container.
   */
  @NonNull
  public final AppCompatTextView shelfMoveLabel;

  @NonNull
  public final TextView sortRead;

  @NonNull
  public final TextView sortSelf;

  @NonNull
  public final TextView sortUpdate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvFolderName;

  /**
   * Several parameters share a type: two RecyclerViews, two CardViews, two FrameLayouts, two
   * ConstraintLayouts, three AppCompatTextViews and three TextViews. The compiler therefore cannot
   * catch swapped arguments, so the call in bind must keep exactly this order.
   */
  public FolderLibraryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bgFolderView, @NonNull AppCompatEditText etFolderName,
      @NonNull AppCompatImageView folderClose, @NonNull RecyclerView folderRv,
      @NonNull View folderTop, @NonNull StatusLayout statusLayout,
      @NonNull BannerView recommendBannerView, @NonNull CardView libraryRecommendBannerCard,
      @NonNull CardView librarySortType, @NonNull ConstraintLayout selectGroup,
      @NonNull FrameLayout shelfDelete, @NonNull AppCompatTextView shelfDeleteLabel,
      @NonNull RecyclerView shelfList, @NonNull FrameLayout shelfMove,
      @NonNull AppCompatTextView shelfMoveLabel, @NonNull TextView sortRead,
      @NonNull TextView sortSelf, @NonNull TextView sortUpdate, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvFolderName) {
    this.rootView = rootView;
    this.bgFolderView = bgFolderView;
    this.etFolderName = etFolderName;
    this.folderClose = folderClose;
    this.folderRv = folderRv;
    this.folderTop = folderTop;
    this.statusLayout = statusLayout;
    this.recommendBannerView = recommendBannerView;
    this.libraryRecommendBannerCard = libraryRecommendBannerCard;
    this.librarySortType = librarySortType;
    this.selectGroup = selectGroup;
    this.shelfDelete = shelfDelete;
    this.shelfDeleteLabel = shelfDeleteLabel;
    this.shelfList = shelfList;
    this.shelfMove = shelfMove;
    this.shelfMoveLabel = shelfMoveLabel;
    this.sortRead = sortRead;
    this.sortSelf = sortSelf;
    this.sortUpdate = sortUpdate;
    this.toolbar = toolbar;
    this.tvFolderName = tvFolderName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root's own layout_ attributes get no parent
    // LayoutParams to apply to. This suits views that the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The parent is used only to
    // build fitting LayoutParams, and attaching is done by the explicit addView below so that
    // inflate always returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.folder_library, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. In that case parent is dereferenced, so this path
      // needs a non-null parent.
      parent.addView(root);
    }
    // Binding happens after any attachment, so the returned object describes the same view tree
    // that is now in the parent.
    return bind(root);
  }

  @NonNull
  public static FolderLibraryBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up so the code after the labelled block can report which of
    // the twenty-one views was absent. Only the first missing one in this order is reported.
    int id;
    missingId: {
      id = R.id.bg_folder_view;
      // findChildViewById searches beneath rootView and returns null on no match. That null is
      // what drives the break into the error path.
      ConstraintLayout bgFolderView = ViewBindings.findChildViewById(rootView, R.id.bg_folder_view);
      if (bgFolderView == null) {
        break missingId;
      }

      id = R.id.et_folder_name;
      AppCompatEditText etFolderName = ViewBindings.findChildViewById(rootView, R.id.et_folder_name);
      if (etFolderName == null) {
        break missingId;
      }

      id = R.id.folder_close;
      AppCompatImageView folderClose = ViewBindings.findChildViewById(rootView, R.id.folder_close);
      if (folderClose == null) {
        break missingId;
      }

      id = R.id.folder_rv;
      RecyclerView folderRv = ViewBindings.findChildViewById(rootView, R.id.folder_rv);
      if (folderRv == null) {
        break missingId;
      }

      id = R.id.folder_top;
      View folderTop = ViewBindings.findChildViewById(rootView, R.id.folder_top);
      if (folderTop == null) {
        break missingId;
      }

      id = R.id.library_list_state;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, R.id.library_list_state);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.library_recommend_banner;
      BannerView recommendBannerView = ViewBindings.findChildViewById(rootView, R.id.library_recommend_banner);
      if (recommendBannerView == null) {
        break missingId;
      }

      id = R.id.library_recommend_banner_card;
      CardView libraryRecommendBannerCard = ViewBindings.findChildViewById(rootView, R.id.library_recommend_banner_card);
      if (libraryRecommendBannerCard == null) {
        break missingId;
      }

      id = R.id.library_sort_type;
      CardView librarySortType = ViewBindings.findChildViewById(rootView, R.id.library_sort_type);
      if (librarySortType == null) {
        break missingId;
      }

      id = R.id.select_group;
      ConstraintLayout selectGroup = ViewBindings.findChildViewById(rootView, R.id.select_group);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.shelf_delete;
      FrameLayout shelfDelete = ViewBindings.findChildViewById(rootView, R.id.shelf_delete);
      if (shelfDelete == null) {
        break missingId;
      }

      id = R.id.shelf_delete_tv;
      AppCompatTextView shelfDeleteLabel = ViewBindings.findChildViewById(rootView, R.id.shelf_delete_tv);
      if (shelfDeleteLabel == null) {
        break missingId;
      }

      id = R.id.shelf_list;
      RecyclerView shelfList = ViewBindings.findChildViewById(rootView, R.id.shelf_list);
      if (shelfList == null) {
        break missingId;
      }

      id = R.id.shelf_move;
      FrameLayout shelfMove = ViewBindings.findChildViewById(rootView, R.id.shelf_move);
      if (shelfMove == null) {
        break missingId;
      }

      id = R.id.shelf_move_tv;
      AppCompatTextView shelfMoveLabel = ViewBindings.findChildViewById(rootView, R.id.shelf_move_tv);
      if (shelfMoveLabel == null) {
        break missingId;
      }

      id = R.id.sort_read;
      TextView sortRead = ViewBindings.findChildViewById(rootView, R.id.sort_read);
      if (sortRead == null) {
        break missingId;
      }

      id = R.id.sort_self;
      TextView sortSelf = ViewBindings.findChildViewById(rootView, R.id.sort_self);
      if (sortSelf == null) {
        break missingId;
      }

      id = R.id.sort_update;
      TextView sortUpdate = ViewBindings.findChildViewById(rootView, R.id.sort_update);
      if (sortUpdate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel comes from the appcompat library's R. It must be present for bind to succeed, but
      // it is the one looked-up view that no field keeps.
      id = androidx.appcompat.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, androidx.appcompat.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      AppCompatTextView tvFolderName = ViewBindings.findChildViewById(rootView, R.id.tv_folder_name);
      if (tvFolderName == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after every lookup has passed. A root of any
      // other type throws ClassCastException rather than the missing-view error.
      return new FolderLibraryBinding((CoordinatorLayout) rootView, bgFolderView,
          etFolderName, folderClose, folderRv, folderTop, statusLayout,
          recommendBannerView, libraryRecommendBannerCard, librarySortType,
          selectGroup, shelfDelete, shelfDeleteLabel, shelfList, shelfMove,
          shelfMoveLabel, sortRead, sortSelf, sortUpdate, toolbar, tvFolderName);
    }
    // For example, if sort_self is absent, id still equals R.id.sort_self at this point. The
    // message then carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
