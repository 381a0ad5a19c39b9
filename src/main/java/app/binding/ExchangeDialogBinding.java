/*
 * Binds a dialog layout that the caller inflated elsewhere, since only bind is offered. bind walks
 * eight ids in a fixed order, nesting each lookup inside the previous null check. It returns a
 * binding that holds the root ConstraintLayout and seven of those views. The first id that
 * resolves to nothing ends the walk and is named in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * The fields are final and set only by the constructor, so a binding keeps the view references
 * found at bind time.
 */
public final class ExchangeDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ProgressBar balanceProgress;
    public final TextView balanceProgressText;
    public final ImageView close;
    public final TextView exchangeButton;
    public final TextView exchangeSubTitle;
    public final TextView exchangeTitle;
    public final TextView exchangeVipTip;

    public ExchangeDialogBinding(ConstraintLayout root, ProgressBar balanceProgress, TextView balanceProgressText,
            ImageView close, TextView exchangeButton, TextView exchangeSubTitle, TextView exchangeTitle,
            TextView exchangeVipTip) {
        this.root = root;
        this.balanceProgress = balanceProgress;
        this.balanceProgressText = balanceProgressText;
        this.close = close;
        this.exchangeButton = exchangeButton;
        this.exchangeSubTitle = exchangeSubTitle;
        this.exchangeTitle = exchangeTitle;
        this.exchangeVipTip = exchangeVipTip;
    }

    @NonNull
    public static ExchangeDialogBinding bind(@NonNull View view) {
        // i tracks the id of the lookup in progress. If balance_progress is present but
        // balance_progress_text is not, i already holds balance_progress_text, and the message
        // ends in "id/balance_progress_text".
        int i = R.id.balance_progress;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
        if (progressBar != null) {
            i = R.id.balance_progress_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.close;
                // Each cast fixes the class a view must have. For example, a close view that is
                // not an ImageView throws ClassCastException instead of the NullPointerException
                // used for absent views.
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.exchange_button;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.exchange_sub_title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            i = R.id.exchange_title;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView4 != null) {
                                i = R.id.exchange_vip_tip;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView5 != null) {
                                    // title_layout must exist for bind to succeed, but no field or
                                    // constructor argument carries it. Code that needs it has to
                                    // find it on getRoot().
                                    i = R.id.title_layout;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                    if (constraintLayout != null) {
                                        // The arguments follow lookup order: textView is
                                        // balanceProgressText, textView2 the button, textView3 the
                                        // subtitle, textView4 the title and textView5 the VIP tip.
                                        // All five are TextView, so swapping two still compiles.
                                        return new ExchangeDialogBinding((ConstraintLayout) view, progressBar, textView, imageView,
                                                textView2, textView3, textView4, textView5);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
