package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.obvevel.app.R;

public final class GenreBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final EpoxyRecyclerView genreTopList;

    @NonNull public final EpoxyRecyclerView genrePageList;

    public GenreBinding(@NonNull LinearLayout rootView,
            @NonNull EpoxyRecyclerView genreTopList,
            @NonNull EpoxyRecyclerView genrePageList) {
        this.rootView = rootView;
        this.genreTopList = genreTopList;
        this.genrePageList = genrePageList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.genre_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.genre_top_list;
            EpoxyRecyclerView genreTopList = ViewBindings.findChildViewById(rootView, id);
            if (genreTopList == null) {
                break missingId;
            }

            id = R.id.genre_page_list;
            EpoxyRecyclerView genrePageList = ViewBindings.findChildViewById(rootView, id);
            if (genrePageList == null) {
                break missingId;
            }

            return new GenreBinding((LinearLayout) rootView, genreTopList, genrePageList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
