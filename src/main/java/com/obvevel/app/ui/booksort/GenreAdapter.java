/*
 * Binds genre models to grid cells, showing each genre's name and its cover image with rounded
 * corners, a loading placeholder and an error image.
 */
package com.obvevel.app.ui.booksort;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;
import com.elritix.data.network.model.GenreModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class GenreAdapter extends BaseQuickAdapter<GenreModel, BaseViewHolder> {
    public GenreAdapter() {
        super(R.layout.book_sort_item_genre);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GenreModel genre) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6));
        View view = baseViewHolder.itemView;
        // Both option sets are applied to one request. The second apply adds the 6-pixel corner
        // rounding and keeps the placeholder and error drawables from the first.
        RequestBuilder<?> request = Glide.with(view.getContext()).load(genre.getCover())
                .apply(new RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.book_error_cover))
                .apply(options);
        request.into((ImageView) baseViewHolder.getView(R.id.sort_img));
        baseViewHolder.setText(R.id.sort_name, genre.getName());
    }
}
