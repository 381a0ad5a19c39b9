/*
 * Binds the item_history_search layout, a FrameLayout root with a LinearLayout and a TextView
 * inside it, so callers can reach those views without their own lookups. Both inflate overloads
 * end in bind, which resolves history_word_layout and then history_word. It returns a binding only
 * when both exist. If the first is missing, the second is never looked up and the exception names
 * the first.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class ItemHistorySearchBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final LinearLayout historyWordLayout;

    @NonNull public final TextView historyWord;

    public ItemHistorySearchBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout historyWordLayout,
            @NonNull TextView historyWord) {
        this.rootView = rootView;
        this.historyWordLayout = historyWordLayout;
        this.historyWord = historyWord;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistorySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is used only for layout params here; attachToParent below decides
        // whether the root joins it.
        View root = inflater.inflate(R.layout.item_history_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistorySearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.history_word_layout;
            LinearLayout historyWordLayout = ViewBindings.findChildViewById(rootView, id);
            if (historyWordLayout == null) {
                break missingId;
            }

            id = R.id.history_word;
            TextView historyWord = ViewBindings.findChildViewById(rootView, id);
            if (historyWord == null) {
                break missingId;
            }

            // The root view is cast, not looked up, so it is the view passed in and must be a
            // FrameLayout.
            return new ItemHistorySearchBinding((FrameLayout) rootView, historyWordLayout, historyWord);
        }
        // Only break statements reach this point, and each has set id to the view that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
