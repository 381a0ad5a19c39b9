/*
 * Holds the views of the dialog_gift_pack_vote layout. bind looks up four required children under
 * a root that must be a ConstraintLayout, and both inflate overloads inflate that layout, attach
 * it if asked, then go through bind. A missing child makes bind throw and name the first absent
 * id, so a built holder has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.obvevel.app.R;

public final class BookDetailHolder implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final FrameLayout frameLayout;

    @NonNull public final ImageView dialogRewardClose;

    @NonNull public final ViewPager2 viewPager;

    @NonNull public final TextView sendGiftInfo;

    public BookDetailHolder(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameLayout,
            @NonNull ImageView dialogRewardClose,
            @NonNull ViewPager2 viewPager,
            @NonNull TextView sendGiftInfo) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.dialogRewardClose = dialogRewardClose;
        this.viewPager = viewPager;
        this.sendGiftInfo = sendGiftInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookDetailHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookDetailHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params, and the root
        // is added below only when asked. With a null parent, attachToParent must be false, or the
        // addView call throws.
        View root = inflater.inflate(R.layout.dialog_gift_pack_vote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookDetailHolder bind(@NonNull View rootView) {
        // id always holds the id being looked up, so a failed lookup that breaks out of the
        // labeled block leaves it naming that view for the message below. For example, with
        // frame_layout and dialog_reward_close found but view_pager absent, the exception names
        // view_pager's resource name and send_gift_info is never looked up.
        int id;
        missingId: {
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.dialog_reward_close;
            ImageView dialogRewardClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogRewardClose == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.send_gift_info;
            TextView sendGiftInfo = ViewBindings.findChildViewById(rootView, id);
            if (sendGiftInfo == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // ConstraintLayout.
            return new BookDetailHolder((ConstraintLayout) rootView, frameLayout, dialogRewardClose, viewPager, sendGiftInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
