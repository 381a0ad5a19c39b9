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

  @NonNull
  public static FolderLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.folder_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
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
      ConstraintLayout bgFolderLayout = ViewBindings.findChildViewById(rootView, R.id.bg_folder_view);
      if (bgFolderLayout == null) {
        break missingId;
      }

      id = R.id.et_folder_name;
      AppCompatEditText folderNameInput = ViewBindings.findChildViewById(rootView, R.id.et_folder_name);
      if (folderNameInput == null) {
        break missingId;
      }

      id = R.id.folder_close;
      AppCompatImageView folderCloseButton = ViewBindings.findChildViewById(rootView, R.id.folder_close);
      if (folderCloseButton == null) {
        break missingId;
      }

      id = R.id.folder_rv;
      RecyclerView folderList = ViewBindings.findChildViewById(rootView, R.id.folder_rv);
      if (folderList == null) {
        break missingId;
      }

      id = R.id.folder_top;
      View folderTopDivider = ViewBindings.findChildViewById(rootView, R.id.folder_top);
      if (folderTopDivider == null) {
        break missingId;
      }

      id = R.id.library_list_state;
      StatusLayout libraryListState = ViewBindings.findChildViewById(rootView, R.id.library_list_state);
      if (libraryListState == null) {
        break missingId;
      }

      id = R.id.library_recommend_banner;
      BannerView libraryRecommendBanner = ViewBindings.findChildViewById(rootView, R.id.library_recommend_banner);
      if (libraryRecommendBanner == null) {
        break missingId;
      }

      id = R.id.library_recommend_banner_card;
      CardView libraryRecommendBannerCard = ViewBindings.findChildViewById(rootView, R.id.library_recommend_banner_card);
      if (libraryRecommendBannerCard == null) {
        break missingId;
      }

      id = R.id.library_sort_type;
      CardView librarySortTypeCard = ViewBindings.findChildViewById(rootView, R.id.library_sort_type);
      if (librarySortTypeCard == null) {
        break missingId;
      }

      id = R.id.select_group;
      ConstraintLayout selectGroupLayout = ViewBindings.findChildViewById(rootView, R.id.select_group);
      if (selectGroupLayout == null) {
        break missingId;
      }

      id = R.id.shelf_delete;
      FrameLayout shelfDeleteLayout = ViewBindings.findChildViewById(rootView, R.id.shelf_delete);
      if (shelfDeleteLayout == null) {
        break missingId;
      }

      id = R.id.shelf_delete_tv;
      AppCompatTextView shelfDeleteText = ViewBindings.findChildViewById(rootView, R.id.shelf_delete_tv);
      if (shelfDeleteText == null) {
        break missingId;
      }

      id = R.id.shelf_list;
      RecyclerView shelfList = ViewBindings.findChildViewById(rootView, R.id.shelf_list);
      if (shelfList == null) {
        break missingId;
      }

      id = R.id.shelf_move;
      FrameLayout shelfMoveLayout = ViewBindings.findChildViewById(rootView, R.id.shelf_move);
      if (shelfMoveLayout == null) {
        break missingId;
      }

      id = R.id.shelf_move_tv;
      AppCompatTextView shelfMoveText = ViewBindings.findChildViewById(rootView, R.id.shelf_move_tv);
      if (shelfMoveText == null) {
        break missingId;
      }

      id = R.id.sort_read;
      TextView sortReadText = ViewBindings.findChildViewById(rootView, R.id.sort_read);
      if (sortReadText == null) {
        break missingId;
      }

      id = R.id.sort_self;
      TextView sortSelfText = ViewBindings.findChildViewById(rootView, R.id.sort_self);
      if (sortSelfText == null) {
        break missingId;
      }

      id = R.id.sort_update;
      TextView sortUpdateText = ViewBindings.findChildViewById(rootView, R.id.sort_update);
      if (sortUpdateText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another library's R class. The view is checked but not kept, yet
      // removing it from the layout still makes bind fail.
      id = androidx.appcompat.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, androidx.appcompat.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      AppCompatTextView folderTitleText = ViewBindings.findChildViewById(rootView, R.id.tv_folder_name);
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
