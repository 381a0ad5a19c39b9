/*
 * Inflates end_book_status_layout, or wraps an existing copy of it, and gathers five required
 * child views into final fields beside the ConstraintLayout root. Both inflate overloads end in
 * bind. bind looks each child up by id in a fixed order and builds the binding only when all five
 * are found. The first id that resolves to nothing stops the chain, and its resource name is
 * reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AuthorFollowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayoutCompat authorFollow;
    public final AppCompatImageView authorFollowIv;
    public final TextView authorFollowTv;
    public final TextView bookStatus;
    public final TextView bookStatusDesc;

    public AuthorFollowBinding(ConstraintLayout root, LinearLayoutCompat authorFollow, AppCompatImageView authorFollowIv,
            TextView authorFollowTv, TextView bookStatus, TextView bookStatusDesc) {
        this.root = root;
        this.authorFollow = authorFollow;
        this.authorFollowIv = authorFollowIv;
        this.authorFollowTv = authorFollowTv;
        this.bookStatus = bookStatus;
        this.bookStatusDesc = bookStatusDesc;
    }

    @NonNull
    public static AuthorFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthorFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false still lets it supply LayoutParams. Attaching
        // is done by hand below so that bind always gets the layout root; inflate with attaching
        // on would return the parent instead.
        View root = inflater.inflate(R.layout.end_book_status_layout, parent, false);
        // attachToParent true requires a non-null parent, because addView on a null parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthorFollowBinding bind(@NonNull View view) {
        // id always holds the id currently being looked up, so the message at the end names
        // exactly the view that was absent. For example, if author_follow_iv is not found, id was
        // already set to it and the message ends in "id/author_follow_iv". findChildViewById
        // searches below the root and never matches the root itself.
        int id = R.id.author_follow;
        LinearLayoutCompat authorFollow = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
        if (authorFollow != null) {
            id = R.id.author_follow_iv;
            AppCompatImageView authorFollowIv = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (authorFollowIv != null) {
                id = R.id.author_follow_tv;
                TextView authorFollowTv = (TextView) ViewBindings.findChildViewById(view, id);
                if (authorFollowTv != null) {
                    id = R.id.book_status;
                    TextView bookStatus = (TextView) ViewBindings.findChildViewById(view, id);
                    if (bookStatus != null) {
                        id = R.id.book_status_desc;
                        TextView bookStatusDesc = (TextView) ViewBindings.findChildViewById(view, id);
                        if (bookStatusDesc != null) {
                            // The root is cast, not looked up. A root that is not a
                            // ConstraintLayout throws ClassCastException, and only after all five
                            // children were found.
                            return new AuthorFollowBinding((ConstraintLayout) view, authorFollow, authorFollowIv,
                                    authorFollowTv, bookStatus, bookStatusDesc);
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
