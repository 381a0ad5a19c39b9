/*
 * Binds one SignDay to each row of the sign-in list: the premium as "+N", a description formatted
 * with the signed day, and an icon chosen from the day's status and image URL. A signed day also
 * replaces the premium text with a checked-in label.
 */
package com.obvevel.app.ui.welfare2.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;

import java.util.Arrays;

import imaging.app.api.core.ImageRequest;

import kotlin.jvm.internal.Intrinsics;

import shared.core.common.outline.CoreHelper;
import shared.repository.data.model.SignDay;

import utility.base.framework.app.runtime.common.CommonUtils;

public final class SignAdapter extends BaseQuickAdapter {
    public SignAdapter() {
        super(R.layout.totoro_item_welfare_sign);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        // The item is cast before the null check, so an item of another type fails with
        // ClassCastException and a null item throws from checkNotNullParameter.
        SignDay signDay = (SignDay) obj;
        if (signDay == null) {
            Intrinsics.checkNotNullParameter(signDay, "item");
            throw null;
        } else {
            // setText returns the same holder, kept as text2 for the next call; a premium of 5
            // gives "+5".
            BaseViewHolder text2 = baseViewHolder.setText(R.id.item_welfare_sign_premium, new StringBuilder("+").append(String.valueOf(signDay.premium)).toString());
            Context context = this.mContext;
            String string = context.getString(R.string.welfare_sign_item_sign, signDay.signedDay);
            Intrinsics.checkExpressionValueIsNotNull(string, "mContext.getString(R.str…tem_sign, item.signedDay)");
            Object[] objArr = new Object[0];
            // The resource text is formatted a second time with an empty argument array, so the
            // text from getString must hold no further format specifiers.
            String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            text2.setText(R.id.item_welfare_sign_desc, format);
            TextView textView = (TextView) baseViewHolder.getView(R.id.item_welfare_sign_premium);
            if (Intrinsics.areEqual(signDay.status, "signed")) {
                baseViewHolder.setImageResource(R.id.item_welfare_sign_icon, (int) R.drawable.bg_welfare_sign_signed);
                // Overwrites the "+N" premium text set above.
                baseViewHolder.setText(R.id.item_welfare_sign_premium, this.mContext.getString(R.string.welfare_usr_text_checked_item_in));
            } else if (signDay.imageUrl.length() > 0) {
                ImageRequest request = CommonUtils.imageRequests(this.mContext).load(signDay.imageUrl);
                request.into((ImageView) CoreHelper.holderView(request, baseViewHolder, (int) R.id.item_welfare_sign_icon));
            } else {
                // The last day in the list shows the reward icon.
                baseViewHolder.setImageResource(R.id.item_welfare_sign_icon, baseViewHolder.getLayoutPosition() == getData().size() - 1 ? R.drawable.bg_welfare_sign_reward : R.drawable.bg_welfare_sign_unsign);
            }
        }
    }
}
