/*
 * Holds typed references to the views of an account-center screen whose root is a
 * CoordinatorLayout. The static bind method looks up each required child by resource id in a fixed
 * order. It stops at the first lookup that returns null and throws a NullPointerException naming
 * that id. Once every lookup succeeds, it passes the kept views to the constructor. Callers reach
 * the views through the public final fields and reach the root through getRoot, which returns the
 * view bind was given, cast to CoordinatorLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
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
 * Each child field is assigned once in the constructor, and bind only constructs after checking
 * that every one of those children is non-null.
 */
public final class AccountCenterBinding2 implements ViewBinding {
    public final CircleImageView avatar;
    public final ShapeableImageView bgLoginMethod;
    public final ConstraintLayout readingPreference;
    public final AppCompatImageView vipIcon;
    public final TextView nickName;
    public final CoordinatorLayout rootView;
    public final Toolbar toolbar;
    public final ConstraintLayout topHeader;
    /**
     * Filled from the view with id userId; bind also finds nick_name_des as a TextView, but that
     * view reaches no field.
     */
    public final TextView userId;
    public final ConstraintLayout userIdGroup;
    public final ConstraintLayout userNickNameGroup;

    /**
     * Argument order is not field order: the root comes first, then the kept children in the order
     * bind finds them, so the second TextView argument becomes userId.
     */
    public AccountCenterBinding2(CoordinatorLayout coordinatorLayout, CircleImageView circleImageView, ShapeableImageView shapeableImageView, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, TextView textView, Toolbar toolbar, ConstraintLayout constraintLayout2, TextView textView2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4) {
        this.rootView = coordinatorLayout;
        this.avatar = circleImageView;
        this.bgLoginMethod = shapeableImageView;
        this.readingPreference = constraintLayout;
        this.vipIcon = appCompatImageView;
        this.nickName = textView;
        this.toolbar = toolbar;
        this.topHeader = constraintLayout2;
        this.userId = textView2;
        this.userIdGroup = constraintLayout3;
        this.userNickNameGroup = constraintLayout4;
    }

    @NonNull
    public static AccountCenterBinding2 bind(@NonNull View view) {
        // i always holds the id of the current lookup, so when a lookup returns null, the throw at
        // the end reports exactly that id.
        int i = R.id.account_center_header_avatar;
        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, i);
        if (circleImageView != null) {
            i = R.id.bg_login_method;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
            if (shapeableImageView != null) {
                i = R.id.cl_reading_preference;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    i = R.id.icon_vip;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView != null) {
                        i = R.id.nick_name;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.nick_name_des;
                            // nick_name_des and nick_name_more must both be present for binding to
                            // succeed, yet neither one is passed to the constructor.
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.nick_name_more;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView2 != null) {
                                    i = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                    if (toolbar != null) {
                                        i = R.id.top_header;
                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                        if (constraintLayout3 != null) {
                                            // This id comes from the AppCompat library's R class,
                                            // not the app's own R. The AppBarLayout is checked for
                                            // presence only and is not stored.
                                            i = androidx.appcompat.R.id.topPanel;
                                            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
                                            if (appBarLayout != null) {
                                                i = R.id.userId;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView3 != null) {
                                                    i = R.id.user_id_group;
                                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                    if (constraintLayout4 != null) {
                                                        i = R.id.user_nick_name_group;
                                                        ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                        if (constraintLayout5 != null) {
                                                            // The root is cast to CoordinatorLayout only here,
                                                            // so a root of any other class fails with a
                                                            // ClassCastException after all child lookups have
                                                            // passed.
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
        // Reached when any lookup returns null. getResourceName turns the failing id into its full
        // resource name. For example, if the toolbar is missing, i equals R.id.toolbar and the
        // message ends with that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
