/*
 * Binds a removable search-word chip inflated from item_filter_search_display. Its
 * LinearLayoutCompat root holds the word TextView and a clear icon. bind finds both by id, or
 * throws a NullPointerException naming the missing one.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;

public final class SearchWordBinding implements ViewBinding {
    public final AppCompatImageView clearIcon;
    public final LinearLayoutCompat rootView;
    public final TextView word;

    /**
     * Unlike the field order, the constructor takes the word first, then the clear icon, then the
     * root.
     */
    public SearchWordBinding(TextView textView, AppCompatImageView appCompatImageView, LinearLayoutCompat linearLayoutCompat) {
        this.rootView = linearLayoutCompat;
        this.clearIcon = appCompatImageView;
        this.word = textView;
    }

    public static SearchWordBinding inflate(LayoutInflater layoutInflater, LinearLayoutCompat linearLayoutCompat) {
        // The container is passed only to shape the layout params. Because attachToRoot is false,
        // the chip is not added, and the caller must add getRoot to the container.
        return bind(layoutInflater.inflate(R.layout.item_filter_search_display, linearLayoutCompat, false));
    }

    @NonNull
    public static SearchWordBinding bind(@NonNull View view) {
        // The clear icon is looked up before the word, so when both are absent the message names
        // item_clear.
        int i = R.id.item_clear;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.item_word;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new SearchWordBinding(textView, appCompatImageView, (LinearLayoutCompat) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
