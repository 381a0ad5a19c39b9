/*
 * Wraps an already inflated account header layout and gives typed references to its avatar, VIP
 * badge, ID and nickname text and sign-in container. Callers pass a root view to bind, which looks
 * up each required child by resource ID and casts it to its expected type. When every child is
 * found, bind builds an immutable binding. Otherwise the first ID that cannot be found ends the
 * lookup and is reported by name in a NullPointerException. The instance holds no other state.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBindings;

public final class AccountCenterBinding implements ViewBinding {
    /**
     * Root passed to bind; rootContainer refers to this same object, so both fields point at one
     * FrameLayout.
     */
    @NonNull public final FrameLayout rootView;

    @NonNull public final CircleImageView avatar;

    @NonNull public final FrameLayout avatarLayout;

    @NonNull public final AppCompatImageView avatarVip;

    @NonNull public final TextView accountId;

    @NonNull public final TextView accountNick;

    @NonNull public final ConstraintLayout signInLayout;

    @NonNull public final FrameLayout rootContainer;

    /**
     * Stores the views as given with no checks; bind is the path that guarantees each one was
     * found.
     */
    public AccountCenterBinding(
            @NonNull FrameLayout rootView,
            @NonNull CircleImageView avatar,
            @NonNull FrameLayout avatarLayout,
            @NonNull AppCompatImageView avatarVip,
            @NonNull TextView accountId,
            @NonNull TextView accountNick,
            @NonNull ConstraintLayout signInLayout,
            @NonNull FrameLayout rootContainer) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarLayout = avatarLayout;
        this.avatarVip = avatarVip;
        this.accountId = accountId;
        this.accountNick = accountNick;
        this.signInLayout = signInLayout;
        this.rootContainer = rootContainer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountCenterBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup, so breaking out of this block leaves id set to
        // the first missing view; the code after the block relies on that to name it.
        missingId:
        {
            id = R.id.account_center_header_avatar;
            CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.account_center_header_avatar_layout;
            FrameLayout avatarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = R.id.account_center_header_avatar_vip;
            AppCompatImageView avatarVip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarVip == null) {
                break missingId;
            }

            id = R.id.account_center_header_id;
            TextView accountId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountId == null) {
                break missingId;
            }

            id = R.id.account_center_header_nick;
            TextView accountNick = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountNick == null) {
                break missingId;
            }

            id = R.id.account_center_out;
            ConstraintLayout accountSignInLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (accountSignInLayout == null) {
                break missingId;
            }

            id = R.id.cl_sign_in;
            ConstraintLayout signInLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (signInLayout == null) {
                break missingId;
            }

            // The root cast happens only after the seven lookups above succeed, so a missing child
            // is reported as a NullPointerException before a non-FrameLayout root would raise
            // ClassCastException.
            FrameLayout rootContainer = (FrameLayout) rootView;

            id = R.id.ll_copy;
            LinearLayout copyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (copyLayout == null) {
                break missingId;
            }

            // All eight IDs had to be found to reach this line; the same root object fills both
            // the rootView and rootContainer slots.
            return new AccountCenterBinding(
                    rootContainer,
                    avatar,
                    avatarLayout,
                    avatarVip,
                    accountId,
                    accountNick,
                    signInLayout,
                    rootContainer);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message,
        // so a missing nickname view is reported by its account_center_header_nick entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
