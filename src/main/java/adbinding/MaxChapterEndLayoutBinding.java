/*
 * Binds the reader's chapter-end native ad layout (reader_chapter_end_max_layout), which has five
 * required children and no NativeAdView or MediaView. inflate builds the layout and delegates to
 * bind. bind looks up the icon, title, button and two mark views by id and either constructs the
 * binding or throws on the first id it cannot find.
 */
package adbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class MaxChapterEndLayoutBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final ImageView adIcon;

    @NonNull public final TextView adTitle;

    @NonNull public final TextView adBtn;

    @NonNull public final View adMarkView;

    @NonNull public final View mediaViewMark;

    public MaxChapterEndLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView adIcon,
            @NonNull TextView adTitle,
            @NonNull TextView adBtn,
            @NonNull View adMarkView,
            @NonNull View mediaViewMark) {
        this.rootView = rootView;
        this.adIcon = adIcon;
        this.adTitle = adTitle;
        this.adBtn = adBtn;
        this.adMarkView = adMarkView;
        this.mediaViewMark = mediaViewMark;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaxChapterEndLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root keeps no layout params from its XML and is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaxChapterEndLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at inflate time; a requested attach is done by addView
        // afterwards, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.reader_chapter_end_max_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaxChapterEndLayoutBinding bind(@NonNull View rootView) {
        // Tracks the id under check so a break from the labelled block can report which view was
        // missing.
        int id;
        missingId: {
            // Checked in order icon, title, button, ad mark, media mark. The first miss ends the
            // lookups, so only one missing id is ever reported.
            id = R.id.ad_icon;
            ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
            if (adIcon == null) {
                break missingId;
            }

            id = R.id.ad_title;
            TextView adTitle = ViewBindings.findChildViewById(rootView, id);
            if (adTitle == null) {
                break missingId;
            }

            id = R.id.ad_btn;
            TextView adBtn = ViewBindings.findChildViewById(rootView, id);
            if (adBtn == null) {
                break missingId;
            }

            id = R.id.ad_mark_view;
            View adMarkView = ViewBindings.findChildViewById(rootView, id);
            if (adMarkView == null) {
                break missingId;
            }

            id = R.id.media_view_mark;
            View mediaViewMark = ViewBindings.findChildViewById(rootView, id);
            if (mediaViewMark == null) {
                break missingId;
            }

            // The root must itself be a FrameLayout for this cast to succeed.
            return new MaxChapterEndLayoutBinding((FrameLayout) rootView, adIcon, adTitle, adBtn, adMarkView, mediaViewMark);
        }
        // Reached only after a break; the resource name has the form "<package>:id/<entry>", e.g.
        // "<package>:id/ad_btn".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
