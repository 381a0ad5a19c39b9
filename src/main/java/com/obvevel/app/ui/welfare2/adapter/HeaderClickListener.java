/*
 * Handles the two clicks in the welfare header, chosen by type. Type 0 sends the sign-in event and
 * type 1 sends the new-user banner event, each tagged with the clicked view's resource id. The
 * header adapter's eventCallback is read when the click happens, so a callback set later still
 * receives clicks. When no callback is set, the click is dropped.
 */
package com.obvevel.app.ui.welfare2.adapter;

import android.view.View;

import com.obvevel.app.R;
import com.obvevel.app.ui.home.bookstore.adapter.Event;

import core.common.app.event.base.util.ext.AppUtils;
import core.ui.base.page.event.listener.WelfareListener;

public final class HeaderClickListener implements View.OnClickListener {
    /**
     * Stored as Object but cast to HeaderWelfareAdapter on every click, so it must be one.
     */
    public final Object adapter;
    public final int type;

    @Override
    public final void onClick(View it) {
        // 0: sign-in button, 1: banner
        switch(type){
            case 0:
                WelfareListener signCallback = ((HeaderWelfareAdapter)adapter).eventCallback;
                if (signCallback != null) {
                    AppUtils.sendEvent(signCallback, Event.ACT_SIGN_WELFARE, R.id.welfare_sign_in, (Object)null, 4, (Object)null);
                }
                break;
            case 1:
                WelfareListener bannerCallback = ((HeaderWelfareAdapter)adapter).eventCallback;
                if (bannerCallback != null) {
                    AppUtils.sendEvent(bannerCallback, Event.ACT_NEW_USER_WELFARE, R.id.item_benefits_header_layout, (Object)null, 4, (Object)null);
                }
                break;
            default:
                throw null;
        }
    }

    public HeaderClickListener(int type, Object adapter) {
        this.type = type;
        this.adapter = adapter;
    }
}
