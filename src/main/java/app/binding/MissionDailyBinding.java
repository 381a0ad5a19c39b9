/*
 * Binds a reusable mission row inflated from item_mission_reused_layout. Its ConstraintLayout root
 * holds a button frame with an image and a text, a name, a description, a progress bar and a top
 * divider. The inflate overloads create the row and, when asked, add it to a parent before
 * delegating to bind. bind resolves each child by id in a fixed order and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;

public final class MissionDailyBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout missionDailyButton;
    public final ImageView missionDailyButtonImage;
    public final TextView missionDailyButtonText;
    public final TextView missionDailyDesc;
    public final TextView missionDailyName;
    public final ProgressBar missionDailyProgress;
    /**
     * Typed as a plain View, so whatever view class sits under top_line is accepted.
     */
    public final View topLine;

    public MissionDailyBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, ProgressBar progressBar, View view) {
        this.rootView = constraintLayout;
        this.missionDailyButton = frameLayout;
        this.missionDailyButtonImage = imageView;
        this.missionDailyButtonText = textView;
        this.missionDailyDesc = textView2;
        this.missionDailyName = textView3;
        this.missionDailyProgress = progressBar;
        this.topLine = view;
    }

    @NonNull
    public static MissionDailyBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false leaves the row unattached, and its root layout attributes are
        // not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MissionDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then calling addView keeps root as the inflated row itself.
        // With attachToRoot true, inflate would return the parent, and bind would cast the parent
        // instead. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_mission_reused_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MissionDailyBinding bind(@NonNull View view) {
        // i follows each lookup so the throw below can name the id that came back null.
        int i = R.id.mission_daily_button;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.mission_daily_button_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.mission_daily_button_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.mission_daily_desc;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.mission_daily_name;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            i = R.id.mission_daily_progress;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                            if (progressBar != null) {
                                i = R.id.top_line;
                                View findChildViewById = ViewBindings.findChildViewById(view, i);
                                if (findChildViewById != null) {
                                    // The given view is cast to ConstraintLayout only after all
                                    // seven children are found.
                                    return new MissionDailyBinding((ConstraintLayout) view, frameLayout, imageView, textView, textView2, textView3, progressBar, findChildViewById);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if mission_daily_progress is missing, the first five lookups succeed, i is left
        // at R.id.mission_daily_progress, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
