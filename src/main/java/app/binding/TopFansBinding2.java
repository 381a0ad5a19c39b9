/*
 * Inflates the book_reward_top_fans layout, or takes an already inflated root, and exposes the
 * root CoordinatorLayout and seven descendants as non-null fields. Among them are a toolbar, a
 * swipe-refresh layout, a status layout, a RecyclerView, a send-gift TextView and a frame with an
 * image. Both inflate overloads pass the root to bind. bind looks up every child by id in a fixed
 * order and builds the holder only when all are present, so an instance never holds a missing
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briveto.app.widgets.ScrollChildSwipeRefreshLayout;
import com.obvevel.app.R;
import group.deny.app.widgets.StatusLayout;

public final class TopFansBinding2 implements ViewBinding {
    @NonNull public final CoordinatorLayout rootView;

    @NonNull public final Toolbar navigationBar;

    @NonNull public final ScrollChildSwipeRefreshLayout giftListRefresh;

    @NonNull public final StatusLayout status;

    @NonNull public final RecyclerView recyclerview;

    @NonNull public final TextView sendGift;

    @NonNull public final FrameLayout giftSuccessFrame;

    @NonNull public final AppCompatImageView giftSuccessImage;

    public TopFansBinding2(@NonNull CoordinatorLayout rootView,
            @NonNull Toolbar navigationBar,
            @NonNull ScrollChildSwipeRefreshLayout giftListRefresh,
            @NonNull StatusLayout status,
            @NonNull RecyclerView recyclerview,
            @NonNull TextView sendGift,
            @NonNull FrameLayout giftSuccessFrame,
            @NonNull AppCompatImageView giftSuccessImage) {
        this.rootView = rootView;
        this.navigationBar = navigationBar;
        this.giftListRefresh = giftListRefresh;
        this.status = status;
        this.recyclerview = recyclerview;
        this.sendGift = sendGift;
        this.giftSuccessFrame = giftSuccessFrame;
        this.giftSuccessImage = giftSuccessImage;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopFansBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the root's layout_ attributes, so the container
        // that later adds getRoot() must supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopFansBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root gets matching layout params. When attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.book_reward_top_fans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopFansBinding2 bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first
        // missing view. For example, if navigation_bar is found but gift_list_refresh is not, the
        // block exits at the second lookup and the lookups after it never run.
        missingId: {
            id = R.id.navigation_bar;
            // ViewBindings.findChildViewById searches only the root's descendants, not the root
            // itself, and returns null when nothing matches.
            Toolbar navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }

            id = R.id.gift_list_refresh;
            ScrollChildSwipeRefreshLayout giftListRefresh = ViewBindings.findChildViewById(rootView, id);
            if (giftListRefresh == null) {
                break missingId;
            }

            id = R.id.status;
            StatusLayout status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.send_gift;
            TextView sendGift = ViewBindings.findChildViewById(rootView, id);
            if (sendGift == null) {
                break missingId;
            }

            id = R.id.gift_success_frame;
            FrameLayout giftSuccessFrame = ViewBindings.findChildViewById(rootView, id);
            if (giftSuccessFrame == null) {
                break missingId;
            }

            id = R.id.gift_success_image;
            AppCompatImageView giftSuccessImage = ViewBindings.findChildViewById(rootView, id);
            if (giftSuccessImage == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a CoordinatorLayout. Any other root
            // type throws ClassCastException here instead of the missing-view message.
            return new TopFansBinding2((CoordinatorLayout) rootView, navigationBar, giftListRefresh, status, recyclerview, sendGift, giftSuccessFrame, giftSuccessImage);
        }
        // getResourceName turns the int id into its package:type/entry name, so the exception
        // tells which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
