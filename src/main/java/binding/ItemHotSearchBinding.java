/*
 * Binds the item_hot_search layout, a LinearLayout root holding an ImageView and a TextView.
 * inflate builds the root and passes it to bind. bind finds item_hot_word_ic, then item_hot_word,
 * and returns the binding or throws with the resource name of whichever one was not found first.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class ItemHotSearchBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final ImageView itemHotWordIc;

    @NonNull public final TextView itemHotWord;

    public ItemHotSearchBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView itemHotWordIc,
            @NonNull TextView itemHotWord) {
        this.rootView = rootView;
        this.itemHotWordIc = itemHotWordIc;
        this.itemHotWord = itemHotWord;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a standalone root; the caller must place getRoot() in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that attaching stays under the control of attachToParent, which
        // the addView below carries out.
        View root = inflater.inflate(R.layout.item_hot_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHotSearchBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block means a lookup returned null; the return inside is the only
        // normal way out.
        missingId: {
            id = R.id.item_hot_word_ic;
            ImageView itemHotWordIc = ViewBindings.findChildViewById(rootView, id);
            if (itemHotWordIc == null) {
                break missingId;
            }

            id = R.id.item_hot_word;
            TextView itemHotWord = ViewBindings.findChildViewById(rootView, id);
            if (itemHotWord == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the passed view is not a LinearLayout.
            return new ItemHotSearchBinding((LinearLayout) rootView, itemHotWordIc, itemHotWord);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
