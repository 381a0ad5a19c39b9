/*
 * Sends a message_item_show analytics event for one message and then marks that message as shown.
 * The message fields and the HomeExposureViewModel are captured at construction. invoke ignores
 * its argument, builds the JSON properties, tracks them through the Sensors API when one is set,
 * and moves the id from the pending set to the shown set.
 */
package com.briveto.app.ui.home;

import androidx.fragment.app.u0_2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import com.xm.analytics.SensorsEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class MessageItemShowTracker implements Function1 {

    public final String messageId;

    public final String messageType;

    public final String bookId;

    public final boolean hasImage;

    public final boolean isFold;

    public final HomeExposureViewModel viewModel;

    public MessageItemShowTracker(String messageId, String messageType, String bookId, boolean hasImage, boolean isFold, HomeExposureViewModel viewModel) {
        this.messageId = messageId;
        this.messageType = messageType;
        this.bookId = bookId;
        this.hasImage = hasImage;
        this.isFold = isFold;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        try {
            String messageId = this.messageId;
            String messageType = this.messageType;
            JSONObject jSONObject = u0_2.D(messageId, "messageId", messageType, "messageType");
            jSONObject.put("msg_id", messageId);
            jSONObject.put("type", messageType);
            String str = this.bookId;
            // book_id is left out entirely when bookId is null, rather than sent as null.
            if (str != null) {
                jSONObject.put("book_id", str);
            }
            jSONObject.put("has_image", this.hasImage);
            jSONObject.put("is_fold", this.isFold);
            SensorsDataAPI sensorsApi = SensorsEvents.sensorsApi;
            if (sensorsApi != null) {
                sensorsApi.track("message_item_show", jSONObject);
            }
            // Reached only when every put above succeeded; an exception there skips this step and
            // leaves the id pending. A missing Sensors API does not skip it.
            HomeExposureViewModel viewModel = this.viewModel;
            viewModel.shownMessageIds.add(messageId);
            viewModel.pendingMessageIds.remove(messageId);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any failure, including a JSONException from put, propagates unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows the checked JSONException without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as it is. The
        // RuntimeException return type exists only so that callers can write throw.
        throw (T) thrown;
    }
}
