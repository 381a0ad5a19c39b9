/*
 * Binds a dialog layout whose ConstraintLayout root holds a title, a content text and two buttons,
 * all of them TextViews. bind looks up the four ids in order and throws a NullPointerException
 * naming the first one missing. Otherwise it returns a binding with the given view cast to
 * ConstraintLayout as the root.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;

public final class CommonDialogBinding implements ViewBinding {
    public final TextView content;
    public final TextView leftButton;
    public final ConstraintLayout rootView;
    public final TextView rightButton;
    public final TextView title;

    /**
     * Arguments follow bind's lookup order: content, left button, right button, then title.
     */
    public CommonDialogBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.content = textView;
        this.leftButton = textView2;
        this.rightButton = textView3;
        this.title = textView4;
    }

    @NonNull
    public static CommonDialogBinding bind(@NonNull View view) {
        int i = R.id.dialog_content;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.dialog_left_btn;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.dialog_right_btn;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView3 != null) {
                    i = R.id.dialog_title;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView4 != null) {
                        return new CommonDialogBinding((ConstraintLayout) view, textView, textView2, textView3, textView4);
                    }
                }
            }
        }
        // i still holds the id that failed. For example, it is R.id.dialog_left_btn when the
        // content is present but the left button is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
