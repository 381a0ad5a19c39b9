/*
 * Gives typed access to the reader screen, whose root is a CustomDrawerLayout holding the page
 * view, the catalog and bookmark panels, the settings panel, the toolbar and an ad area. Only bind
 * is offered, so the caller inflates the layout and passes its root in. Bind walks the required
 * ids in a fixed order, storing each in a shared local before its lookup. On the first miss it
 * leaves the labeled block and raises an error naming that id. A few views are checked but not
 * kept, and the toolbar's menu view is handed to a nested binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.reader_group.ReaderView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.obvevel.app.R;
import com.briveto.app.ui.reader.AutoReadingLineView;
import com.briveto.app.ui.reader.ReaderSettingView;
import com.briveto.app.ui.reader.mark.CustomDrawerLayout;
import com.briveto.app.widgets.CustomDrawableTextView;
import com.briveto.app.widgets.LimitChronometer;
import com.briveto.app.widgets.LoadingView;
import com.xm.sdk.widget.XmAdView;

import group.deny.app.reader.InsetsHeaderLayout;
import group.deny.app.widgets.StatusLayout;
import androidx.viewbinding.ViewBindings;


public final class ReaderLayoutBinding implements ViewBinding {
  /**
   * The root itself. The same object is also stored in readerDrawerLayout, and getRoot returns
   * this field.
   */
  public final CustomDrawerLayout drawerLayout;

  /**
   * The ad area is bound as four separate required views: a container, its close text, a plain
   * View mark and a ConstraintLayout parent. Each is looked up on its own, so none of them is
   * optional.
   */
  public final LinearLayout adContainer;

  public final AppCompatTextView adContainerClose;

  /**
   * Typed only as View, so any view class carrying this id satisfies the lookup.
   */
  public final View adContainerMark;

  public final ConstraintLayout adContainerParent;

  public final LimitChronometer adFreeLimitTime;

  public final AutoReadingLineView autoReadLine;

  public final LinearLayout bookMarkView;

  /**
   * StatusLayout is bound three times: here, for the catalog state and for the whole reader. These
   * are three distinct ids, each required.
   */
  public final StatusLayout bookmarkStatusLayout;

  public final RecyclerView bookmarksList;

  public final TextView chaptersTotalDes;

  public final TextView commentSwitch;

  public final FrameLayout drawerViewContent;

  public final FrameLayout giftSuccessFrame;

  public final AppCompatImageView giftSuccessImage;

  public final ShapeableImageView indexBookImage;

  /**
   * Typed as the custom CustomDrawableTextView. A plain TextView under this id would make the
   * assignment in bind throw ClassCastException.
   */
  public final CustomDrawableTextView readerAutoReadingController;

  public final TextView readerBookName;

  public final ConstraintLayout readerBottomPanel;

  /**
   * readerCatalog is a ListView while bookmarksList is a RecyclerView. The declared type must
   * match the inflated class, or the assignment in bind throws.
   */
  public final ListView readerCatalog;

  public final AppCompatTextView readerCatalogCurrentChapter;

  public final InsetsHeaderLayout readerCatalogPanel;

  /**
   * The position pointer frame and its top and bottom texts are three separate required lookups.
   */
  public final FrameLayout readerCatalogPositionPointer;

  public final AppCompatTextView readerCatalogPositionPointerBottom;

  public final AppCompatTextView readerCatalogPositionPointerTop;

  public final StatusLayout readerCatalogState;

  public final ImageView readerCommentSwitch;

  public final FrameLayout readerContainer;

  public final TextView readerDownload;

  /**
   * Holds the root again. Bind takes it by cast rather than by lookup.
   */
  public final CustomDrawerLayout readerDrawerLayout;

  public final LoadingView readerLoadingIndicator;

  public final ReaderView readerPageView;

  public final TextView readerSettingAddLibraryText;

  public final TextView readerSettingAutoRead;

  public final FrameLayout readerSettingBackground;

  public final FrameLayout readerSettingOutline;

  public final ReaderSettingView readerSettingView;

  public final StatusLayout readerStatus;

  public final TextView sloganText;

  public final AppCompatTextView tableContent;

  public final AppCompatTextView tableMark;

  public final Toolbar toolbar;

  /**
   * An AppBarLayout from the material library, but bind finds it through an appcompat id.
   */
  public final AppBarLayout topPanel;

  /**
   * Stores every reference as given, with no null checks; bind is the path that guarantees each
   * one was found. Parameters follow the field order, and many share a type, so a direct caller
   * must keep that order exactly.
   */
  public ReaderLayoutBinding(CustomDrawerLayout rootView,
      LinearLayout adContainer, AppCompatTextView adContainerClose,
      View adContainerMark, ConstraintLayout adContainerParent,
      LimitChronometer adFreeLimitTime, AutoReadingLineView autoReadLine,
      LinearLayout bookMarkView, StatusLayout bookmarkStatusLayout,
      RecyclerView bookmarksList, TextView chaptersTotalDes,
      TextView commentSwitch, FrameLayout drawerViewContent,
      FrameLayout giftSuccessFrame, AppCompatImageView giftSuccessImage,
      ShapeableImageView indexBookImage,
      CustomDrawableTextView readerAutoReadingController,
      TextView readerBookName, ConstraintLayout readerBottomPanel,
      ListView readerCatalog, AppCompatTextView readerCatalogCurrentChapter,
      InsetsHeaderLayout readerCatalogPanel,
      FrameLayout readerCatalogPositionPointer,
      AppCompatTextView readerCatalogPositionPointerBottom,
      AppCompatTextView readerCatalogPositionPointerTop,
      StatusLayout readerCatalogState, ImageView readerCommentSwitch,
      FrameLayout readerContainer, TextView readerDownload,
      CustomDrawerLayout readerDrawerLayout,
      LoadingView readerLoadingIndicator, ReaderView readerPageView,
      TextView readerSettingAddLibraryText, TextView readerSettingAutoRead,
      FrameLayout readerSettingBackground, FrameLayout readerSettingOutline,
      ReaderSettingView readerSettingView, StatusLayout readerStatus,
      TextView sloganText, AppCompatTextView tableContent,
      AppCompatTextView tableMark, Toolbar toolbar,
      AppBarLayout topPanel) {
    this.drawerLayout = rootView;
    this.adContainer = adContainer;
    this.adContainerClose = adContainerClose;
    this.adContainerMark = adContainerMark;
    this.adContainerParent = adContainerParent;
    this.adFreeLimitTime = adFreeLimitTime;
    this.autoReadLine = autoReadLine;
    this.bookMarkView = bookMarkView;
    this.bookmarkStatusLayout = bookmarkStatusLayout;
    this.bookmarksList = bookmarksList;
    this.chaptersTotalDes = chaptersTotalDes;
    this.commentSwitch = commentSwitch;
    this.drawerViewContent = drawerViewContent;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.indexBookImage = indexBookImage;
    this.readerAutoReadingController = readerAutoReadingController;
    this.readerBookName = readerBookName;
    this.readerBottomPanel = readerBottomPanel;
    this.readerCatalog = readerCatalog;
    this.readerCatalogCurrentChapter = readerCatalogCurrentChapter;
    this.readerCatalogPanel = readerCatalogPanel;
    this.readerCatalogPositionPointer = readerCatalogPositionPointer;
    this.readerCatalogPositionPointerBottom = readerCatalogPositionPointerBottom;
    this.readerCatalogPositionPointerTop = readerCatalogPositionPointerTop;
    this.readerCatalogState = readerCatalogState;
    this.readerCommentSwitch = readerCommentSwitch;
    this.readerContainer = readerContainer;
    this.readerDownload = readerDownload;
    this.readerDrawerLayout = readerDrawerLayout;
    this.readerLoadingIndicator = readerLoadingIndicator;
    this.readerPageView = readerPageView;
    this.readerSettingAddLibraryText = readerSettingAddLibraryText;
    this.readerSettingAutoRead = readerSettingAutoRead;
    this.readerSettingBackground = readerSettingBackground;
    this.readerSettingOutline = readerSettingOutline;
    this.readerSettingView = readerSettingView;
    this.readerStatus = readerStatus;
    this.sloganText = sloganText;
    this.tableContent = tableContent;
    this.tableMark = tableMark;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
  }

  @Override
  public final View getRoot() {
    return drawerLayout;
  }

  /**
   * rootView must be the inflated reader layout's root and must be a CustomDrawerLayout. On
   * success every field of the result is non-null; otherwise a NullPointerException names the
   * first id that failed.
   */
  @NonNull
  public static ReaderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each check breaks out of this labeled block to the shared error path below. Because id is
    // reassigned just before each lookup, it holds the id that failed when the break fires.
    missingId: {
      id = R.id.adContainer;
      // findChildViewById searches below rootView but not rootView itself. An id carried only by
      // the root would not be found here.
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.adContainer);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adContainer_close;
      // The ad lookups come first. When several views are missing, an ad id is the one reported if
      // any ad view is absent.
      AppCompatTextView adContainerClose = ViewBindings.findChildViewById(rootView, R.id.adContainer_close);
      if (adContainerClose == null) {
        break missingId;
      }

      id = R.id.adContainer_mark;
      View adContainerMark = ViewBindings.findChildViewById(rootView, R.id.adContainer_mark);
      if (adContainerMark == null) {
        break missingId;
      }

      id = R.id.adContainer_parent;
      ConstraintLayout adContainerParent = ViewBindings.findChildViewById(rootView, R.id.adContainer_parent);
      if (adContainerParent == null) {
        break missingId;
      }

      id = R.id.ad_free_limit_time;
      // findChildViewById returns a generic type, so the cast to LimitChronometer happens silently
      // at this assignment. A view of another class throws ClassCastException here rather than
      // being reported as missing.
      LimitChronometer adFreeLimitTime = ViewBindings.findChildViewById(rootView, R.id.ad_free_limit_time);
      if (adFreeLimitTime == null) {
        break missingId;
      }

      id = R.id.auto_read_line;
      AutoReadingLineView autoReadLine = ViewBindings.findChildViewById(rootView, R.id.auto_read_line);
      if (autoReadLine == null) {
        break missingId;
      }

      id = R.id.book_mark_view;
      LinearLayout bookMarkView = ViewBindings.findChildViewById(rootView, R.id.book_mark_view);
      if (bookMarkView == null) {
        break missingId;
      }

      id = R.id.bookmark_status_layout;
      StatusLayout bookmarkStatusLayout = ViewBindings.findChildViewById(rootView, R.id.bookmark_status_layout);
      if (bookmarkStatusLayout == null) {
        break missingId;
      }

      id = R.id.bookmarks_list;
      RecyclerView bookmarksList = ViewBindings.findChildViewById(rootView, R.id.bookmarks_list);
      if (bookmarksList == null) {
        break missingId;
      }

      id = R.id.chapters_total_des;
      TextView chaptersTotalDes = ViewBindings.findChildViewById(rootView, R.id.chapters_total_des);
      if (chaptersTotalDes == null) {
        break missingId;
      }

      id = R.id.comment_switch;
      TextView commentSwitch = ViewBindings.findChildViewById(rootView, R.id.comment_switch);
      if (commentSwitch == null) {
        break missingId;
      }

      id = R.id.drawer_view_content;
      FrameLayout drawerViewContent = ViewBindings.findChildViewById(rootView, R.id.drawer_view_content);
      if (drawerViewContent == null) {
        break missingId;
      }

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = ViewBindings.findChildViewById(rootView, R.id.gift_success_frame);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView giftSuccessImage = ViewBindings.findChildViewById(rootView, R.id.gift_success_image);
      if (giftSuccessImage == null) {
        break missingId;
      }

      id = R.id.index_book_image;
      ShapeableImageView indexBookImage = ViewBindings.findChildViewById(rootView, R.id.index_book_image);
      if (indexBookImage == null) {
        break missingId;
      }

      id = R.id.reader_auto_reading_controller;
      CustomDrawableTextView readerAutoReadingController = ViewBindings.findChildViewById(rootView, R.id.reader_auto_reading_controller);
      if (readerAutoReadingController == null) {
        break missingId;
      }

      id = R.id.reader_book_name;
      TextView readerBookName = ViewBindings.findChildViewById(rootView, R.id.reader_book_name);
      if (readerBookName == null) {
        break missingId;
      }

      id = R.id.reader_bottom_card;
      // The bottom card is checked for presence and then dropped; no field or constructor
      // parameter receives it.
      CardView readerBottomCard = ViewBindings.findChildViewById(rootView, R.id.reader_bottom_card);
      if (readerBottomCard == null) {
        break missingId;
      }

      // The id mixes cases as reader_bottomPanel. R fields are case-sensitive Java identifiers, so
      // the layout's id must match exactly.
      id = R.id.reader_bottomPanel;
      ConstraintLayout readerBottomPanel = ViewBindings.findChildViewById(rootView, R.id.reader_bottomPanel);
      if (readerBottomPanel == null) {
        break missingId;
      }

      id = R.id.reader_catalog;
      ListView readerCatalog = ViewBindings.findChildViewById(rootView, R.id.reader_catalog);
      if (readerCatalog == null) {
        break missingId;
      }

      id = R.id.reader_catalog_current_chapter;
      AppCompatTextView readerCatalogCurrentChapter = ViewBindings.findChildViewById(rootView, R.id.reader_catalog_current_chapter);
      if (readerCatalogCurrentChapter == null) {
        break missingId;
      }

      id = R.id.reader_catalog_panel;
      InsetsHeaderLayout readerCatalogPanel = ViewBindings.findChildViewById(rootView, R.id.reader_catalog_panel);
      if (readerCatalogPanel == null) {
        break missingId;
      }

      id = R.id.reader_catalog_position_pointer;
      FrameLayout readerCatalogPositionPointer = ViewBindings.findChildViewById(rootView, R.id.reader_catalog_position_pointer);
      if (readerCatalogPositionPointer == null) {
        break missingId;
      }

      id = R.id.reader_catalog_position_pointer_bottom;
      AppCompatTextView readerCatalogPositionPointerBottom = ViewBindings.findChildViewById(rootView, R.id.reader_catalog_position_pointer_bottom);
      if (readerCatalogPositionPointerBottom == null) {
        break missingId;
      }

      id = R.id.reader_catalog_position_pointer_top;
      AppCompatTextView readerCatalogPositionPointerTop = ViewBindings.findChildViewById(rootView, R.id.reader_catalog_position_pointer_top);
      if (readerCatalogPositionPointerTop == null) {
        break missingId;
      }

      id = R.id.reader_catalog_state;
      StatusLayout readerCatalogState = ViewBindings.findChildViewById(rootView, R.id.reader_catalog_state);
      if (readerCatalogState == null) {
        break missingId;
      }

      id = R.id.reader_comment_switch;
      ImageView readerCommentSwitch = ViewBindings.findChildViewById(rootView, R.id.reader_comment_switch);
      if (readerCommentSwitch == null) {
        break missingId;
      }

      id = R.id.reader_container;
      FrameLayout readerContainer = ViewBindings.findChildViewById(rootView, R.id.reader_container);
      if (readerContainer == null) {
        break missingId;
      }

      id = R.id.reader_download;
      TextView readerDownload = ViewBindings.findChildViewById(rootView, R.id.reader_download);
      if (readerDownload == null) {
        break missingId;
      }

      // The root is cast here, partway through the sequence. A root of the wrong class throws
      // ClassCastException before the remaining ids are checked, even if one of them is missing.
      CustomDrawerLayout readerDrawerLayout = (CustomDrawerLayout) rootView;

      id = R.id.reader_loading_indicator;
      LoadingView readerLoadingIndicator = ViewBindings.findChildViewById(rootView, R.id.reader_loading_indicator);
      if (readerLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.reader_page_view;
      ReaderView readerPageView = ViewBindings.findChildViewById(rootView, R.id.reader_page_view);
      if (readerPageView == null) {
        break missingId;
      }

      id = R.id.reader_setting_add_library_container;
      // Required but not stored. The add-library text below is looked up from rootView, not from
      // this container.
      ConstraintLayout readerSettingAddLibraryContainer = ViewBindings.findChildViewById(rootView, R.id.reader_setting_add_library_container);
      if (readerSettingAddLibraryContainer == null) {
        break missingId;
      }

      id = R.id.reader_setting_add_library_text;
      TextView readerSettingAddLibraryText = ViewBindings.findChildViewById(rootView, R.id.reader_setting_add_library_text);
      if (readerSettingAddLibraryText == null) {
        break missingId;
      }

      id = R.id.reader_setting_auto_read;
      TextView readerSettingAutoRead = ViewBindings.findChildViewById(rootView, R.id.reader_setting_auto_read);
      if (readerSettingAutoRead == null) {
        break missingId;
      }

      id = R.id.reader_setting_background;
      FrameLayout readerSettingBackground = ViewBindings.findChildViewById(rootView, R.id.reader_setting_background);
      if (readerSettingBackground == null) {
        break missingId;
      }

      id = R.id.reader_setting_outline;
      FrameLayout readerSettingOutline = ViewBindings.findChildViewById(rootView, R.id.reader_setting_outline);
      if (readerSettingOutline == null) {
        break missingId;
      }

      id = R.id.reader_setting_view;
      // The settings view is found like any other child; bind does not look into its own children.
      ReaderSettingView readerSettingView = ViewBindings.findChildViewById(rootView, R.id.reader_setting_view);
      if (readerSettingView == null) {
        break missingId;
      }

      id = R.id.reader_status;
      StatusLayout readerStatus = ViewBindings.findChildViewById(rootView, R.id.reader_status);
      if (readerStatus == null) {
        break missingId;
      }

      id = R.id.reader_toolbar_setting_more;
      // Typed as plain View, so any view class with this id passes the presence check.
      View readerToolbarSettingMore = ViewBindings.findChildViewById(rootView, R.id.reader_toolbar_setting_more);
      if (readerToolbarSettingMore == null) {
        break missingId;
      }
      // The nested binding's return value is discarded, so no field of this binding refers to the
      // menu's views.
      ReaderMenuMoreBinding.bind(readerToolbarSettingMore);

      id = R.id.slogan_text;
      TextView sloganText = ViewBindings.findChildViewById(rootView, R.id.slogan_text);
      if (sloganText == null) {
        break missingId;
      }

      id = R.id.table_content;
      // tableContent and tableMark share a type, so only their ids keep them apart.
      AppCompatTextView tableContent = ViewBindings.findChildViewById(rootView, R.id.table_content);
      if (tableContent == null) {
        break missingId;
      }

      id = R.id.table_mark;
      AppCompatTextView tableMark = ViewBindings.findChildViewById(rootView, R.id.table_mark);
      if (tableMark == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from the appcompat library's R class rather than the app's own. The lookup
      // matches whichever view in this hierarchy carries that id.
      id = androidx.appcompat.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, androidx.appcompat.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.touch_view;
      // The touch view is checked but not kept. As the last lookup, it is reported only when every
      // earlier view was found.
      XmAdView touchView = ViewBindings.findChildViewById(rootView, R.id.touch_view);
      if (touchView == null) {
        break missingId;
      }

      // Passes the root twice, once as the drawer and once as readerDrawerLayout. The argument
      // order must mirror the constructor's parameters exactly: swapping two same-typed arguments,
      // such as tableContent and tableMark, would compile but bind the wrong views.
      return new ReaderLayoutBinding((CustomDrawerLayout) rootView, adContainer, adContainerClose,
          adContainerMark, adContainerParent, adFreeLimitTime, autoReadLine, bookMarkView,
          bookmarkStatusLayout, bookmarksList, chaptersTotalDes, commentSwitch, drawerViewContent,
          giftSuccessFrame, giftSuccessImage, indexBookImage, readerAutoReadingController,
          readerBookName, readerBottomPanel, readerCatalog, readerCatalogCurrentChapter,
          readerCatalogPanel, readerCatalogPositionPointer, readerCatalogPositionPointerBottom,
          readerCatalogPositionPointerTop, readerCatalogState, readerCommentSwitch,
          readerContainer, readerDownload, readerDrawerLayout, readerLoadingIndicator,
          readerPageView, readerSettingAddLibraryText, readerSettingAutoRead,
          readerSettingBackground, readerSettingOutline, readerSettingView, readerStatus,
          sloganText, tableContent, tableMark, toolbar, topPanel);
    }
    // Reached only through a break. getResourceName turns the id into a "package:type/entry" name,
    // for example "com.obvevel.app:id/toolbar". An id unknown to these resources makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised even though nothing was dereferenced, so callers handling
    // this failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
