/*
 * Binds the message list screen and nests the header's own binding in the result. bind casts the
 * root first, then finds header_root and passes that view to MessageHeaderBinding.bind, so any
 * exception thrown there propagates out of this method unchanged. After that it checks the list,
 * the refresh container, two status layouts, a toolbar and an app bar in order; the app bar is
 * checked but not stored. A missing id ends in a NullPointerException carrying that id's resource
 * name.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;
import com.briveto.app.widgets.ScrollChildSwipeRefreshLayout;

import group.deny.app.widgets.StatusLayout;


public final class MessageListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Holds the nested binding returned by MessageHeaderBinding.bind, not the header View itself.
   */
  @NonNull
  public final MessageHeaderBinding headerRoot;

  @NonNull
  public final EpoxyRecyclerView messageList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout messageListRefresh;

  @NonNull
  public final StatusLayout messageListState;

  @NonNull
  public final StatusLayout messagePageState;

  @NonNull
  public final Toolbar toolbar;

  public MessageListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MessageHeaderBinding headerRoot, @NonNull EpoxyRecyclerView messageList,
      @NonNull ScrollChildSwipeRefreshLayout messageListRefresh,
      @NonNull StatusLayout messageListState, @NonNull StatusLayout messagePageState,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.headerRoot = headerRoot;
    this.messageList = messageList;
    this.messageListRefresh = messageListRefresh;
    this.messageListState = messageListState;
    this.messagePageState = messagePageState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before any lookup means a root of the wrong type fails with ClassCastException at
      // once, before any child is checked.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;
      id = R.id.header_root;
      // Looked up as a plain View because only the binding built from it is stored.
      View headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot != null) {
        // Runs before the remaining lookups, so a failure inside the header binding stops this
        // method before message_list is examined.
        MessageHeaderBinding headerRootBinding = MessageHeaderBinding.bind(headerRoot);
        id = R.id.message_list;
        EpoxyRecyclerView messageList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (messageList != null) {
          id = R.id.message_list_refresh;
          ScrollChildSwipeRefreshLayout messageListRefresh =
              (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
          if (messageListRefresh != null) {
            id = R.id.message_list_state;
            StatusLayout messageListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
            if (messageListState != null) {
              id = R.id.message_page_state;
              StatusLayout messagePageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
              if (messagePageState != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                  // Uses the AppCompat library's topPanel id, not one from the app's R, so the
                  // layout's AppBarLayout must carry that id.
                  id = androidx.appcompat.R.id.topPanel;
                  AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                  if (topPanel != null) {
                    return new MessageListBinding(rootView2, headerRootBinding,
                        messageList, messageListRefresh, messageListState, messagePageState, toolbar
                    );
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // id still names the lookup that returned null when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
