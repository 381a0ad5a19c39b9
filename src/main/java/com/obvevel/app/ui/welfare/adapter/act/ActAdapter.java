/*
 * BaseQuickAdapter that fills each cqsc_item_act_welfare row from an ActItem. It sets the title
 * text and loads imageUrl into the row image through the request manager for the adapter's
 * context.
 */
package com.obvevel.app.ui.welfare.adapter.act;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;

import lib.common.code.helper.CoreHelper;
import lib.remote.data.model.ActItem;

import media.image.loader.request.RequestBuilder;

import tool.base.feature.app.res.common.CommonUtils;

public final class ActAdapter extends BaseQuickAdapter {

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // The data must hold ActItem objects; any other type fails this cast.
        ActItem actItem = (ActItem) item;
        baseViewHolder.setText(R.id.welfare_act_title, actItem.title);
        RequestBuilder requestBuilder = CommonUtils.getRequestManager(this.mContext).load(actItem.imageUrl);
        requestBuilder.into((ImageView) CoreHelper.getView(requestBuilder, baseViewHolder, R.id.welfare_act_img));
    }

    public ActAdapter() {
        super(R.layout.cqsc_item_act_welfare);
    }
}
