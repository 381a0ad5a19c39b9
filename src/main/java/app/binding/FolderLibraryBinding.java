package app.binding;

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

import o8.g_2;
import elritix.io.component.widget.BannerView;

/**
 * Holds the views of the folder library layout, each resolved once by bind. The fields are final,
 * so a binding never switches to a different view later.
 */
public final class FolderLibraryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bgFolderLayout;

  @NonNull
  public final AppCompatEditText folderNameInput;

  @NonNull
  public final AppCompatImageView folderCloseButton;

  @NonNull
  public final RecyclerView folderList;

  @NonNull
  public final View folderTopDivider;

  @NonNull
  public final StatusLayout libraryListState;

  @NonNull
  public final BannerView libraryRecommendBanner;

  @NonNull
  public final CardView libraryRecommendBannerCard;

  @NonNull
  public final CardView librarySortTypeCard;

  @NonNull
  public final ConstraintLayout selectGroupLayout;

  @NonNull
  public final FrameLayout shelfDeleteLayout;

  @NonNull
  public final AppCompatTextView shelfDeleteText;

  @NonNull
  public final RecyclerView shelfList;

  @NonNull
  public final FrameLayout shelfMoveLayout;

  @NonNull
  public final AppCompatTextView shelfMoveText;

  @NonNull
  public final TextView sortReadText;

  @NonNull
  public final TextView sortSelfText;

  @NonNull
  public final TextView sortUpdateText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView folderTitleText;

  public FolderLibraryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bgFolderLayout, @NonNull AppCompatEditText folderNameInput,
      @NonNull AppCompatImageView folderCloseButton, @NonNull RecyclerView folderList,
      @NonNull View folderTopDivider, @NonNull StatusLayout libraryListState,
      @NonNull BannerView libraryRecommendBanner, @NonNull CardView libraryRecommendBannerCard,
      @NonNull CardView librarySortTypeCard, @NonNull ConstraintLayout selectGroupLayout,
      @NonNull FrameLayout shelfDeleteLayout, @NonNull AppCompatTextView shelfDeleteText,
      @NonNull RecyclerView shelfList, @NonNull FrameLayout shelfMoveLayout,
      @NonNull AppCompatTextView shelfMoveText, @NonNull TextView sortReadText,
      @NonNull TextView sortSelfText, @NonNull TextView sortUpdateText, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView folderTitleText) {
    this.rootView = rootView;
    this.bgFolderLayout = bgFolderLayout;
    this.folderNameInput = folderNameInput;
    this.folderCloseButton = folderCloseButton;
    this.folderList = folderList;
    this.folderTopDivider = folderTopDivider;
    this.libraryListState = libraryListState;
    this.libraryRecommendBanner = libraryRecommendBanner;
    this.libraryRecommendBannerCard = libraryRecommendBannerCard;
    this.librarySortTypeCard = librarySortTypeCard;
    this.selectGroupLayout = selectGroupLayout;
    this.shelfDeleteLayout = shelfDeleteLayout;
    this.shelfDeleteText = shelfDeleteText;
    this.shelfList = shelfList;
    this.shelfMoveLayout = shelfMoveLayout;
    this.shelfMoveText = shelfMoveText;
    this.sortReadText = sortReadText;
    this.sortSelfText = sortSelfText;
    this.sortUpdateText = sortUpdateText;
    this.toolbar = toolbar;
    this.folderTitleText = folderTitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Resolves every required id in a fixed order and throws on the first null result. When several
   * views are missing, only the earliest in this order is named.
   */
  @NonNull
  public static FolderLibraryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Breaking out of this block is the only way to reach the throw below; a full run returns from
    // inside it.
    missingId: {
      // Each id is assigned before its lookup. Moving an assignment after the check would make the
      // message name the previous view.
      id = R.id.bg_folder_view;
      ConstraintLayout bgFolderLayout = g_2.u(R.id.bg_folder_view, rootView);
      if (bgFolderLayout == null) {
        break missingId;
      }

      id = R.id.et_folder_name;
      AppCompatEditText folderNameInput = g_2.u(R.id.et_folder_name, rootView);
      if (folderNameInput == null) {
        break missingId;
      }

      id = R.id.folder_close;
      AppCompatImageView folderCloseButton = g_2.u(R.id.folder_close, rootView);
      if (folderCloseButton == null) {
        break missingId;
      }

      id = R.id.folder_rv;
      RecyclerView folderList = g_2.u(R.id.folder_rv, rootView);
      if (folderList == null) {
        break missingId;
      }

      id = R.id.folder_top;
      View folderTopDivider = g_2.u(R.id.folder_top, rootView);
      if (folderTopDivider == null) {
        break missingId;
      }

      id = R.id.library_list_state;
      StatusLayout libraryListState = g_2.u(R.id.library_list_state, rootView);
      if (libraryListState == null) {
        break missingId;
      }

      id = R.id.library_recommend_banner;
      BannerView libraryRecommendBanner = g_2.u(R.id.library_recommend_banner, rootView);
      if (libraryRecommendBanner == null) {
        break missingId;
      }

      id = R.id.library_recommend_banner_card;
      CardView libraryRecommendBannerCard = g_2.u(R.id.library_recommend_banner_card, rootView);
      if (libraryRecommendBannerCard == null) {
        break missingId;
      }

      id = R.id.library_sort_type;
      CardView librarySortTypeCard = g_2.u(R.id.library_sort_type, rootView);
      if (librarySortTypeCard == null) {
        break missingId;
      }

      id = R.id.select_group;
      ConstraintLayout selectGroupLayout = g_2.u(R.id.select_group, rootView);
      if (selectGroupLayout == null) {
        break missingId;
      }

      id = R.id.shelf_delete;
      FrameLayout shelfDeleteLayout = g_2.u(R.id.shelf_delete, rootView);
      if (shelfDeleteLayout == null) {
        break missingId;
      }

      id = R.id.shelf_delete_tv;
      AppCompatTextView shelfDeleteText = g_2.u(R.id.shelf_delete_tv, rootView);
      if (shelfDeleteText == null) {
        break missingId;
      }

      id = R.id.shelf_list;
      RecyclerView shelfList = g_2.u(R.id.shelf_list, rootView);
      if (shelfList == null) {
        break missingId;
      }

      id = R.id.shelf_move;
      FrameLayout shelfMoveLayout = g_2.u(R.id.shelf_move, rootView);
      if (shelfMoveLayout == null) {
        break missingId;
      }

      id = R.id.shelf_move_tv;
      AppCompatTextView shelfMoveText = g_2.u(R.id.shelf_move_tv, rootView);
      if (shelfMoveText == null) {
        break missingId;
      }

      id = R.id.sort_read;
      TextView sortReadText = g_2.u(R.id.sort_read, rootView);
      if (sortReadText == null) {
        break missingId;
      }

      id = R.id.sort_self;
      TextView sortSelfText = g_2.u(R.id.sort_self, rootView);
      if (sortSelfText == null) {
        break missingId;
      }

      id = R.id.sort_update;
      TextView sortUpdateText = g_2.u(R.id.sort_update, rootView);
      if (sortUpdateText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = g_2.u(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another library's R class. The view is checked but not kept, yet
      // removing it from the layout still makes bind fail.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = g_2.u(com.appsflyer.R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      AppCompatTextView folderTitleText = g_2.u(R.id.tv_folder_name, rootView);
      if (folderTitleText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new FolderLibraryBinding((CoordinatorLayout) rootView, bgFolderLayout,
          folderNameInput, folderCloseButton, folderList, folderTopDivider, libraryListState,
          libraryRecommendBanner, libraryRecommendBannerCard, librarySortTypeCard,
          selectGroupLayout, shelfDeleteLayout, shelfDeleteText, shelfList, shelfMoveLayout,
          shelfMoveText, sortReadText, sortSelfText, sortUpdateText, toolbar, folderTitleText);
    }
    // getResourceName returns the package-qualified name with type and entry, so a missing
    // folder_rv is reported ending in "id/folder_rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
