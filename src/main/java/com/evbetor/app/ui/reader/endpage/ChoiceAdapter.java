/*
 * Binds ChoiceBook rows made of name and intro text, a follower count built from a format pattern,
 * and a cover loaded into a RatioImageView.
 */
package com.evbetor.app.ui.reader.endpage;

import android.graphics.drawable.Drawable;

import com.book.data.model.ChoiceBook;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;
import com.evbetor.app.widget.RatioImageView;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import s0.f.a.m.k.c.u;

import v1.b.f.a.r.c.x1_2;

import elritix.io.component.glide.GlideRequest;

public final class ChoiceAdapter extends BaseQuickAdapter<ChoiceBook, BaseViewHolder> {
    protected ChoiceAdapter() {
        super(0);
    }

    @Override
    public long getItemId(int i) {
        // A null item at this position falls through to throw null, which raises a
        // NullPointerException.
        if (this.mData.get(i - getHeaderLayoutCount()) != null) {
            return Long.parseLong(null);
        }
        throw null;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ChoiceBook choiceBook) {
        if (choiceBook != null) {
            BaseViewHolder holder = baseViewHolder.setText(R.id.item_choice_name, null).setText(R.id.item_choice_intro, null);
            // Fills the pattern's single %s with the value 0, giving that number followed by the
            // pattern's suffix.
            String format = String.format("%s人追读", Arrays.copyOf(new Object[]{0}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(this, *args)");
            holder.setText(R.id.item_choice_count, format);
            RatioImageView ratioImageView = (RatioImageView) baseViewHolder.getView(R.id.item_choice_cover);
            float size = 0;
            ratioImageView.setRatio(size / size);
            // The cover request applies bitmapTransform with u(19) and then a cross-fade
            // transition before loading into the ratio view.
            GlideRequest<Drawable> request = x1_2.Y2(null).load((String) null).apply(RequestOptions.bitmapTransform(new u(19)));
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.into(ratioImageView);
            return;
        }
        // A null item raises Kotlin's parameter-null exception; the throw null after it is never
        // reached.
        Intrinsics.throwParameterIsNullException("item");
        throw null;
    }
}
