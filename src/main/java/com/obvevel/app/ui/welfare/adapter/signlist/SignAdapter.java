/*
 * Binds one SignDay to each cell of the sign-in grid. Each cell gets a "+premium" label, a day
 * description from a string resource, and an icon chosen by status. Signed days get a fixed signed
 * drawable and return early. Unsigned days load iconUrl with Glide when it is non-empty; otherwise
 * the last item in the data gets a reward drawable and the others an unsigned drawable.
 */
package com.obvevel.app.ui.welfare.adapter.signlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;

import kotlin.jvm.internal.Intrinsics;

import base.lib.core.app.util.common.CommonUtils;
import lib.image.glide.api.GlideRequest;
import shared.core.common.helper.CoreHelper;
import shared.remote.data.model.SignDay;

public final class SignAdapter extends BaseQuickAdapter<SignDay, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder holder, SignDay item) {
        // A null item throws here, before any view is touched.
        Intrinsics.checkNotNullParameter(item, "item");
        int channelId = R.id.item_welfare_sign_premium;
        BaseViewHolder premium = holder.setText(channelId,
                String.valueOf("+").concat(String.valueOf(item.premium)));
        Context mContext = this.mContext;
        String format = mContext.getString(R.string.welfare_sign_item_hint, item.signedDay);
        Intrinsics.checkExpressionValueIsNotNull(format, "mContext.getString(R.str…tem_hint, item.signedDay)");
        CoreHelper.setFormattedText(new Object[0], 0, format, "java.lang.String.format(format, *args)", premium, R.id.item_welfare_sign_desc)
                .setGone(R.id.item_welfare_sign_premium, !item.hidePremium)
                .setTextColor(R.id.item_welfare_sign_premium, Color.parseColor("#FF6E44"));
        // Signed days stop here, so neither the Glide load nor the fallback drawable can replace
        // the signed icon.
        if (Intrinsics.areEqual(item.status, "signed")) {
            holder.setImageResource(R.id.item_welfare_sign_icon, R.drawable.bg_welfare_sign_signed);
            holder.setTextColor(R.id.item_welfare_sign_premium, Color.parseColor("#FE630A"))
                    .setGone(R.id.item_welfare_sign_premium, true);
            return;
        }
        // A non-empty iconUrl takes priority over the bundled drawables for unsigned days and also
        // recolours the premium label.
        if (item.iconUrl.length() > 0) {
            GlideRequest<Drawable> request = CommonUtils.glideWith(this.mContext).load(item.iconUrl);
            request.into((ImageView) CoreHelper.getTargetView(request, holder, R.id.item_welfare_sign_icon));
            holder.setTextColor(R.id.item_welfare_sign_premium, Color.parseColor("#FE630A"));
        } else {
            // Only the final position in the data gets the reward drawable. With seven days,
            // position 6 equals size 7 minus 1, and positions 0 to 5 get the unsigned drawable.
            int imgId = holder.getLayoutPosition() == this.getData().size() - 1
                    ? R.drawable.bg_welfare_sign_reward
                    : R.drawable.bg_welfare_sign_unsign;
            holder.setImageResource(R.id.item_welfare_sign_icon, imgId);
        }
    }

    public SignAdapter() {
        // Every cell inflates the same item layout.
        super(R.layout.cqsc_item_welfare_sign2);
    }
}
