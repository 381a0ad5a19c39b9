package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.obvevel.app.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the account centre screen. Some views that bind requires are checked but not stored
 * as fields, so the layout must still contain them.
 */
public final class AccountCenterBinding2 implements base.ViewBinding {
    public final CircleImageView accountCenterHeaderAvatar;
    public final ShapeableImageView bgLoginMethod;
    public final ConstraintLayout clReadingPreference;
    public final AppCompatImageView iconVip;
    public final TextView nickName;
    public final CoordinatorLayout rootView;
    public final Toolbar toolbar;
    public final ConstraintLayout topHeader;
    public final TextView userId;
    public final ConstraintLayout userIdGroup;
    public final ConstraintLayout userNickNameGroup;

    /**
     * Parameter order differs from field order. bind passes views by position, so any reordering
     * here must be mirrored there.
     */
    public AccountCenterBinding2(CoordinatorLayout coordinatorLayout, CircleImageView circleImageView, ShapeableImageView shapeableImageView, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, TextView textView, Toolbar toolbar, ConstraintLayout constraintLayout2, TextView textView2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4) {
        this.rootView = coordinatorLayout;
        this.accountCenterHeaderAvatar = circleImageView;
        this.bgLoginMethod = shapeableImageView;
        this.clReadingPreference = constraintLayout;
        this.iconVip = appCompatImageView;
        this.nickName = textView;
        this.toolbar = toolbar;
        this.topHeader = constraintLayout2;
        this.userId = textView2;
        this.userIdGroup = constraintLayout3;
        this.userNickNameGroup = constraintLayout4;
    }

    @NonNull
    public static AccountCenterBinding2 bind(@NonNull View view) {
        // Lookups run in a fixed order and stop at the first null. i is set before each one so the
        // exception names the view that was missing.
        int i = R.ViewIds.account_center_header_avatar;
        CircleImageView circleImageView = (CircleImageView) utils.ViewBindings.findChildViewById(i, view);
        if (circleImageView != null) {
            i = R.ViewIds.bg_login_method;
            ShapeableImageView shapeableImageView = (ShapeableImageView) utils.ViewBindings.findChildViewById(i, view);
            if (shapeableImageView != null) {
                i = R.ViewIds.cl_reading_preference;
                ConstraintLayout constraintLayout = (ConstraintLayout) utils.ViewBindings.findChildViewById(i, view);
                if (constraintLayout != null) {
                    i = R.ViewIds.icon_vip;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) utils.ViewBindings.findChildViewById(i, view);
                    if (appCompatImageView != null) {
                        i = R.ViewIds.nick_name;
                        TextView textView = (TextView) utils.ViewBindings.findChildViewById(i, view);
                        if (textView != null) {
                            // nick_name_des and nick_name_more must exist for bind to succeed, yet
                            // neither is kept on the binding.
                            i = R.ViewIds.nick_name_des;
                            TextView textView2 = (TextView) utils.ViewBindings.findChildViewById(i, view);
                            if (textView2 != null) {
                                i = R.ViewIds.nick_name_more;
                                ImageView imageView2 = (ImageView) utils.ViewBindings.findChildViewById(i, view);
                                if (imageView2 != null) {
                                    i = R.ViewIds.toolbar;
                                    Toolbar toolbar = (Toolbar) utils.ViewBindings.findChildViewById(i, view);
                                    if (toolbar != null) {
                                        i = R.ViewIds.top_header;
                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) utils.ViewBindings.findChildViewById(i, view);
                                        if (constraintLayout3 != null) {
                                            // This id comes from com.appsflyer.R rather than the
                                            // app's own id class. The AppBarLayout is required but
                                            // not stored.
                                            i = com.appsflyer.R.id.topPanel;
                                            AppBarLayout appBarLayout = (AppBarLayout) utils.ViewBindings.findChildViewById(i, view);
                                            if (appBarLayout != null) {
                                                i = R.ViewIds.userId;
                                                TextView textView3 = (TextView) utils.ViewBindings.findChildViewById(i, view);
                                                if (textView3 != null) {
                                                    i = R.ViewIds.user_id_group;
                                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) utils.ViewBindings.findChildViewById(i, view);
                                                    if (constraintLayout4 != null) {
                                                        i = R.ViewIds.user_nick_name_group;
                                                        ConstraintLayout constraintLayout5 = (ConstraintLayout) utils.ViewBindings.findChildViewById(i, view);
                                                        if (constraintLayout5 != null) {
                                                            // The root is cast to CoordinatorLayout. A different
                                                            // root type throws ClassCastException rather than
                                                            // the NullPointerException below.
                                                            return new AccountCenterBinding2((CoordinatorLayout) view, circleImageView, shapeableImageView, constraintLayout, appCompatImageView, textView, toolbar, constraintLayout3, textView3, constraintLayout4, constraintLayout5);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown for any missing required view, including those that are checked but not stored as
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // base.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
