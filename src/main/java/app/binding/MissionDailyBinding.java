package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the daily mission row views. The root must be a ConstraintLayout or bind fails the cast.
 */
public final class MissionDailyBinding implements base.ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout missionDailyButton;
    public final ImageView missionDailyButtonImage;
    public final TextView missionDailyButtonText;
    public final TextView missionDailyDesc;
    public final TextView missionDailyName;
    public final ProgressBar missionDailyProgress;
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
    public static MissionDailyBinding bind(@NonNull View view) {
        // i is reassigned before each lookup. When a lookup returns null the chain stops, and i
        // still holds that view's id for the exception below.
        int i = R.ViewIds.mission_daily_button;
        FrameLayout frameLayout = (FrameLayout) utils.ViewBindings.findChildViewById(i, view);
        if (frameLayout != null) {
            i = R.ViewIds.mission_daily_button_image;
            ImageView imageView = (ImageView) utils.ViewBindings.findChildViewById(i, view);
            if (imageView != null) {
                i = R.ViewIds.mission_daily_button_text;
                TextView textView = (TextView) utils.ViewBindings.findChildViewById(i, view);
                if (textView != null) {
                    i = R.ViewIds.mission_daily_desc;
                    TextView textView2 = (TextView) utils.ViewBindings.findChildViewById(i, view);
                    if (textView2 != null) {
                        i = R.ViewIds.mission_daily_name;
                        TextView textView3 = (TextView) utils.ViewBindings.findChildViewById(i, view);
                        if (textView3 != null) {
                            i = R.ViewIds.mission_daily_progress;
                            ProgressBar progressBar = (ProgressBar) utils.ViewBindings.findChildViewById(i, view);
                            if (progressBar != null) {
                                i = R.ViewIds.top_line;
                                // top_line is bound as a plain View, so any view type with that id
                                // is accepted.
                                View findChildViewById = utils.ViewBindings.findChildViewById(i, view);
                                if (findChildViewById != null) {
                                    return new MissionDailyBinding((ConstraintLayout) view, frameLayout, imageView, textView, textView2, textView3, progressBar, findChildViewById);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message names the first missing id in
        // lookup order, not every missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // base.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
