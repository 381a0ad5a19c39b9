/*
 * Describes the header row of the notification list: a type, a flag for showing a read-all
 * control, and one no-argument callback. These are applied to a full-width NotificationTopItem
 * built in code. bind copies all three to the view, or only the changed ones when rebinding over a
 * previous model of this class, and handlePostBind then lets the view render. Unlike the row
 * model, it requires no attribute before being added and adds no visibility callbacks.
 */
package com.briveto.app.ui.message;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ValueSupplier;
import kotlin.jvm.functions.Function0;

public final class NotificationTopItemModel extends EpoxyModel implements GeneratedModel {
    public int type;
    public boolean showReadAll;
    public Function0 listener;

    public NotificationTopItemModel() {
    }

    public final View buildView(ViewGroup parent) {
        NotificationTopItem v = new NotificationTopItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Full bind that sets the listener before type and showReadAll. The view's own bind() runs
     * later, in handlePostBind.
     */
    public void bind(Object view) {
        NotificationTopItem item = (NotificationTopItem)view;
        item.setListener(this.listener);
        item.setType(this.type);
        item.setShowReadAll(this.showReadAll);
    }

    /**
     * Partial bind for a reused view. type and showReadAll are pushed only when they differ from
     * the previous model, and the listener only when it switches between null and set, so a
     * different non-null callback is not reapplied.
     */
    public void bind(Object view, EpoxyModel previousModel) {
        if(!(previousModel instanceof NotificationTopItemModel)) {
            this.bind(view);
        } else {
            NotificationTopItemModel that = (NotificationTopItemModel)previousModel;
            NotificationTopItem item = (NotificationTopItem)view;
            if((this.listener == null) != (that.listener == null)) {
                item.setListener(this.listener);
            }

            if(this.type != that.type) {
                item.setType(this.type);
            }

            if(this.showReadAll != that.showReadAll) {
                item.setShowReadAll(this.showReadAll);
            }

        }
    }

    /**
     * Clears only the callback; type and showReadAll stay on the view until it is bound again.
     */
    public void unbind(Object viewx) {
        NotificationTopItem view = (NotificationTopItem)viewx;
        super.unbind(view);
        view.setListener((Function0)null);
    }

    /**
     * Checks that the model was not changed while binding, then calls the view's bind() to render
     * from the values set.
     */
    public void handlePostBind(Object object, int position) {
        NotificationTopItem notificationtopitem = (NotificationTopItem)object;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        notificationtopitem.bind();
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        NotificationTopItem notificationtopitem = (NotificationTopItem)object;
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * No attribute is required, so a model left at its defaults (type 0, showReadAll false, no
     * listener) can be added.
     */
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    /**
     * Full span: returns the grid's total span count, for example 2 in a two-column grid.
     */
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Calls the base id directly and returns this model's own type for chaining.
     */
    public NotificationTopItemModel withId(String key) {
        super.id((CharSequence)key);
        return this;
    }

    public int getViewType() {
        return 0;
    }

    /**
     * Both layout hooks throw because buildView creates the view in code.
     */
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Visibility events go straight to the base class with no extra callbacks.
     */
    public void onVisibilityStateChanged(int visibilityState, Object viewx) {
        NotificationTopItem view = (NotificationTopItem)viewx;
        super.onVisibilityStateChanged(visibilityState, view);
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object viewx) {
        NotificationTopItem view = (NotificationTopItem)viewx;
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Two models are equal when the base check passes, type and showReadAll match, and both or
     * neither have a listener.
     */
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof NotificationTopItemModel)) {
            return false;
        } else if(!super.equals(o)) {
            return false;
        } else {
            NotificationTopItemModel that = (NotificationTopItemModel)o;
            if(this.type != that.type) {
                return false;
            } else if(this.showReadAll != that.showReadAll) {
                return false;
            } else {
                return (this.listener == null) == (that.listener == null);
            }
        }
    }

    /**
     * With base hash h, type 2, showReadAll true and a listener set, the result is ((28629151·h +
     * 2)·31 + 1)·31 + 1, all in wrapping int arithmetic.
     */
    public int hashCode() {
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + this.type;
        result = 31 * result + (this.showReadAll?1:0);
        result = 31 * result + (this.listener != null?1:0);
        return result;
    }

    /**
     * The callback is left out of the text.
     */
    public String toString() {
        return "NotificationTopItemModel_{type_Int=" + this.type + ", showReadAll_Boolean=" + this.showReadAll + "}" + super.toString();
    }

    /**
     * These overloads delegate to the base and return this as EpoxyModel so calls chain.
     */
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    public final EpoxyModel id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    public final EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    public final EpoxyModel show() {
        super.show();
        return this;
    }

    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Restores type 0, showReadAll false and no listener before the base reset.
     */
    public final EpoxyModel reset() {
        this.type = 0;
        this.showReadAll = false;
        this.listener = (Function0)null;
        super.reset();
        return this;
    }
}
