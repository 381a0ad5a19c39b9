/*
 * Gives typed access to a free-book item layout: a cover image, a name and two further text views.
 * Besides the usual inflate and bind entry points, a constructor taking a context and a parent
 * does three things in one call: it inflates the layout, binds it through bind and appends the
 * root to that parent. It does this through a private constructor that copies the fields of a
 * temporarily bound instance.
 */
package app.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class ChannelFreeBookHolder implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView cover;

    @NonNull public final TextView name;

    @NonNull public final TextView addOnIcon;

    @NonNull public final TextView tvTotalPv;

    public ChannelFreeBookHolder(@NonNull ConstraintLayout rootView,
            @NonNull ImageView cover,
            @NonNull TextView name,
            @NonNull TextView addOnIcon,
            @NonNull TextView tvTotalPv) {
        this.rootView = rootView;
        this.cover = cover;
        this.name = name;
        this.addOnIcon = addOnIcon;
        this.tvTotalPv = tvTotalPv;
    }

    /** Inflates the layout into parent and binds it. */
    public ChannelFreeBookHolder(@NonNull Context context, @NonNull ViewGroup parent) {
        // A delegating constructor call must be the first statement, so the freshly bound instance
        // is handed to a second constructor that can run the addView step afterwards. bind still
        // throws here if any of the four children is missing.
        this(bind(LayoutInflater.from(context).inflate(R.layout.item_channel_free_book, parent, false)), parent);
    }

    /**
     * Copies the four views out of bound, which is then discarded, and adds the shared root to
     * parent. Because the root was inflated with attachToRoot false it has no parent yet, so
     * addView accepts it.
     */
    private ChannelFreeBookHolder(@NonNull ChannelFreeBookHolder bound, @NonNull ViewGroup parent) {
        this(bound.rootView, bound.cover, bound.name, bound.addOnIcon, bound.tvTotalPv);
        parent.addView(rootView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelFreeBookHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelFreeBookHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the call returns the item root. The optional addView then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_channel_free_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelFreeBookHolder bind(@NonNull View rootView) {
        int id;
        // Children are checked in the order cover, name, add-on icon and total count; the first
        // one missing ends the block with id set to its ID.
        missingId: {
            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.add_on_icon;
            TextView addOnIcon = ViewBindings.findChildViewById(rootView, id);
            if (addOnIcon == null) {
                break missingId;
            }

            id = R.id.tv_total_pv;
            TextView tvTotalPv = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPv == null) {
                break missingId;
            }

            // Throws ClassCastException if the item root is not a ConstraintLayout.
            return new ChannelFreeBookHolder((ConstraintLayout) rootView, cover, name, addOnIcon, tvTotalPv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
