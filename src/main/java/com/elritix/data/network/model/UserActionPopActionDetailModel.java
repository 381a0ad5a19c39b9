package com.elritix.data.network.model;

import java.util.List;

import kotlin.collections.EmptyList;

import p1.q.b.o;

import s0.p.a.h;
import s0.p.a.l;

/**
 * One pop-up action entry. The eight reference parameters must be non-null; the int fields have no
 * range check.
 */
@l(generateAdapter = true)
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
    public final float[] cancelRect;
    public final float[] confirmRect;
    public final List<BookModel> books;

    /**
     * cancelRect and confirmRect are stored as the arrays passed in, and their length is not
     * checked. books is kept as the given list.
     */
    public UserActionPopActionDetailModel(@h(name = "id") int id, @h(name = "title") String title, @h(name = "desc") String desc, @h(name = "action") String action, @h(name = "action_name") String actionName, @h(name = "start_time") int startTime, @h(name = "end_time") int endTime, @h(name = "update_time") int updateTime, @h(name = "image") String image, @h(name = "popup_weight") int popupWeight, @h(name = "isLoop") int isLoop, @h(name = "loop_time") int loopTime, @h(name = "show_type") int showType, @h(name = "cancel_rect") float[] cancelRect, @h(name = "confirm_rect") float[] confirmRect, @h(name = "books") List<BookModel> books) {
        if (title == null) {
            o.j("title");
            throw null;
        }
        if (desc == null) {
            o.j("desc");
            throw null;
        }
        if (action == null) {
            o.j("action");
            throw null;
        }
        if (actionName == null) {
            o.j("actionName");
            throw null;
        }
        if (image == null) {
            o.j("image");
            throw null;
        }
        if (cancelRect == null) {
            o.j("cancelRectF");
            throw null;
        }
        if (confirmRect == null) {
            o.j("confirmRectF");
            throw null;
        }
        if (books == null) {
            o.j("books");
            throw null;
        }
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
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : null, (mask & 4) != 0 ? "" : null, (mask & 8) != 0 ? "" : null, (mask & 16) != 0 ? "" : null, (mask & 32) != 0 ? 0 : startTime, (mask & 64) != 0 ? 0 : endTime, (mask & 128) != 0 ? 0 : updateTime, (mask & 256) == 0 ? null : "", (mask & 512) != 0 ? 0 : popupWeight, (mask & 1024) != 0 ? 0 : isLoop, (mask & 2048) != 0 ? 0 : loopTime, (mask & 4096) == 0 ? showType : 0, (mask & 8192) != 0 ? new float[]{0.0f, 0.0f, 0.0f, 0.0f} : null, (mask & 16384) != 0 ? new float[]{0.0f, 0.0f, 0.0f, 0.0f} : null, (mask & 32768) != 0 ? EmptyList.INSTANCE : null);
    }

    /**
     * 65535 = 2^16 - 1 sets all sixteen bits. That gives ints 0, strings "", both rects {0, 0, 0,
     * 0} and books EmptyList.
     */
    public UserActionPopActionDetailModel()  {
        this(0, null, null, null, null, 0, 0, 0, null, 0, 0, 0, 0, null, null, null, 65535);
    }
}
