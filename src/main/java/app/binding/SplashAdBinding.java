/*
 * Binds an already-inflated splash layout. It requires nine views below a ConstraintLayout root
 * but keeps only the root and the open_ad_layout FrameLayout. bottom_progress is also passed to
 * AnimatedProgressBinding.bind, whose result is discarded, so that call acts only as a class check
 * on the progress view. The other lookups run in order, and the first absent id is reported in a
 * NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SplashAdBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout openAdLayout;

    public SplashAdBinding(ConstraintLayout root, FrameLayout openAdLayout) {
        this.root = root;
        this.openAdLayout = openAdLayout;
    }

    @NonNull
    public static SplashAdBinding bind(@NonNull View view) {
        // id follows each lookup. If bottom_progress is present and open_ad_layout is absent, the
        // message names open_ad_layout.
        int id = R.id.bottom_progress;
        View bottomProgress = ViewBindings.findChildViewById(view, id);
        if (bottomProgress != null) {
            // bottomProgress is non-null at this point, so the null branch of
            // AnimatedProgressBinding.bind cannot run. Its only possible failure is
            // ClassCastException when the view is not an AnimatedProgressView.
            AnimatedProgressBinding.bind(bottomProgress);
            id = R.id.open_ad_layout;
            FrameLayout openAdLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (openAdLayout != null) {
                // The splash_active views, splash_countdown and splash_countdown_num must all
                // exist with the cast classes, but none are stored. Code that needs them must find
                // them on getRoot().
                id = R.id.splash_active;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    id = R.id.splash_active_logo;
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                    if (linearLayoutCompat != null) {
                        id = R.id.splash_active_logo_iv;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (appCompatImageView2 != null) {
                            id = R.id.splash_active_logo_tv;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (appCompatTextView != null) {
                                id = R.id.splash_active_view;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (constraintLayout != null) {
                                    id = R.id.splash_countdown;
                                    LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                                    if (linearLayoutCompat2 != null) {
                                        id = R.id.splash_countdown_num;
                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (appCompatTextView2 != null) {
                                            // The root is cast to ConstraintLayout only after all
                                            // nine lookups succeed.
                                            return new SplashAdBinding((ConstraintLayout) view, openAdLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
