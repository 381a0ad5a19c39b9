/*
 * Holds the data of one entry: an id, several strings, int fields for times, weight, looping and
 * show type, an image string, two float arrays and a list of BookModel values. Each field is tied
 * to a JSON key by annotation, for a generated Moshi adapter. The mask constructor picks defaults
 * bit by bit, and the no-arg constructor sets every bit.
 */
package com.elritix.data.network.model;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class UserActionPopActionDetailModel {
    public final int id;
    public final String title;
    public final String desc;
    public final String action;
    public final String actionName;
    public final int startTime;
    public final int endTime;
    public final int updateTime;
    public final String image;
    public final int popupWeight;
    public final int isLoop;
    public final int loopTime;
    public final int showType;
    /**
     * The arrays are stored as passed, with no length check here; the defaults hold four zeros
     * each.
     */
    public final float[] cancelRect;
    public final float[] confirmRect;
    public final List<BookModel> books;

    /**
     * title, desc, action, actionName, image, both arrays and books must be non-null, and the int
     * fields are taken as given.
     */
    public UserActionPopActionDetailModel(@Json(name = "id") int id, @Json(name = "title") String title, @Json(name = "desc") String desc, @Json(name = "action") String action, @Json(name = "action_name") String actionName, @Json(name = "start_time") int startTime, @Json(name = "end_time") int endTime, @Json(name = "update_time") int updateTime, @Json(name = "image") String image, @Json(name = "popup_weight") int popupWeight, @Json(name = "isLoop") int isLoop, @Json(name = "loop_time") int loopTime, @Json(name = "show_type") int showType, @Json(name = "cancel_rect") float[] cancelRect, @Json(name = "confirm_rect") float[] confirmRect, @Json(name = "books") List<BookModel> books) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(desc, "desc");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(actionName, "actionName");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(cancelRect, "cancelRectF");
        Intrinsics.checkNotNullParameter(confirmRect, "confirmRectF");
        Intrinsics.checkNotNullParameter(books, "books");
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.action = action;
        this.actionName = actionName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.updateTime = updateTime;
        this.image = image;
        this.popupWeight = popupWeight;
        this.isLoop = isLoop;
        this.loopTime = loopTime;
        this.showType = showType;
        this.cancelRect = cancelRect;
        this.confirmRect = confirmRect;
        this.books = books;
    }

    // Default-arguments constructor: each bit of mask selects a default value.
    public UserActionPopActionDetailModel(int id, String title, String desc, String action, String actionName, int startTime, int endTime, int updateTime, String image, int popupWeight, int isLoop, int loopTime, int showType, float[] cancelRect, float[] confirmRect, List<BookModel> books, int mask) {
        // The bits run in parameter order from 1 (id) to 32768 (books); a set bit gives 0, "", a
        // new four-zero array or an empty list. For example, mask 6 (2+4) blanks title and desc
        // and keeps every other argument.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : desc, (mask & 8) != 0 ? "" : action, (mask & 16) != 0 ? "" : actionName, (mask & 32) != 0 ? 0 : startTime, (mask & 64) != 0 ? 0 : endTime, (mask & 128) != 0 ? 0 : updateTime, (mask & 256) == 0 ? image : "", (mask & 512) != 0 ? 0 : popupWeight, (mask & 1024) != 0 ? 0 : isLoop, (mask & 2048) != 0 ? 0 : loopTime, (mask & 4096) == 0 ? showType : 0, (mask & 8192) != 0 ? new float[]{0.0f, 0.0f, 0.0f, 0.0f} : cancelRect, (mask & 16384) != 0 ? new float[]{0.0f, 0.0f, 0.0f, 0.0f} : confirmRect, (mask & 32768) != 0 ? EmptyList.INSTANCE : books);
    }

    public UserActionPopActionDetailModel()  {
        // 65535 sets all sixteen bits, so every passed null is replaced before the null checks
        // run, and each call gets its own fresh zeroed arrays.
        this(0, null, null, null, null, 0, 0, 0, null, 0, 0, 0, 0, null, null, null, 65535);
    }
}
