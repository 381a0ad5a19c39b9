/*
 * Describes one notification row for an Epoxy list. It holds a message, a same-day flag and four
 * callbacks, builds a full-width NotificationItem in code, and copies its fields onto that view
 * when Epoxy binds it. When rebinding over a previous model of the same class, only the values
 * that differ are pushed to the view. After binding, handlePostBind lets the view render itself,
 * and unbind strips the callbacks. Visibility state changes are forwarded to the view's visibility
 * callbacks, and equals and hashCode treat each callback only by whether it is set.
 */
package com.briveto.app.ui.message;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.model.DLMessage;

public final class NotificationItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Tracks which attributes were assigned and is sized for six. Only bit 1 is read here, by
     * addTo, which throws unless that bit is set; reset clears every bit.
     */
    public final BitSet assignedAttributes = new BitSet(6);
    public boolean sameDay = false;
    public DLMessage message;
    /**
     * Callbacks are handed to the view as they are, and null is an accepted value. Comparisons
     * elsewhere look only at whether each one is null or set.
     */
    public Function1 listener = null;
    public Function2 actionListener = null;
    public Function2 visibleChangeListener = null;
    public Function2 fullVisibleChangeListener = null;

    public NotificationItemModel() {
    }

    /**
     * The view is built in code rather than from a layout resource. MATCH_PARENT width and
     * WRAP_CONTENT height make each row span the list and size to its content.
     */
    public final View buildView(ViewGroup parent) {
        NotificationItem v = new NotificationItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    public void bind(Object view) {
        this.bindProperties((NotificationItem)view);
    }

    /**
     * Full bind that pushes every attribute to the view. message is written straight into the
     * view's field with no setter, so the view acts on it only when its own bind() runs in
     * handlePostBind.
     */
    public final void bindProperties(NotificationItem item) {
        item.setSameDay(this.sameDay);
        item.setVisibleChangeListener(this.visibleChangeListener);
        item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        item.setListener(this.listener);
        item.setActionListener(this.actionListener);
        item.message = this.message;
    }

    /**
     * Partial bind used when a view is reused for an updated model. Each attribute is set only if
     * it differs from the previous model, and a previous model of any other class falls back to a
     * full bind.
     */
    public void bind(Object view, EpoxyModel previousModel) {
        if(!(previousModel instanceof NotificationItemModel)) {
            this.bind(view);
        } else {
            NotificationItemModel that = (NotificationItemModel)previousModel;
            NotificationItem item = (NotificationItem)view;
            if(this.sameDay != that.sameDay) {
                item.setSameDay(this.sameDay);
            }

            // Listeners count as changed only when one side is null and the other is not, matching
            // equals and hashCode. Swapping one non-null callback for another therefore leaves the
            // view holding the older one.
            if((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
                item.setVisibleChangeListener(this.visibleChangeListener);
            }

            if((this.fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
                item.setFullVisibleChangeListener(this.fullVisibleChangeListener);
            }

            if((this.listener == null) != (that.listener == null)) {
                item.setListener(this.listener);
            }

            if((this.actionListener == null) != (that.actionListener == null)) {
                item.setActionListener(this.actionListener);
            }

            // Null-safe message comparison. A non-null message is written when it does not equal
            // the old one, and a null message replaces a non-null one; two nulls write nothing.
            if(this.message != null) {
                if(!this.message.equals(that.message)) {
                    item.message = this.message;
                }
            } else if(that.message != null) {
                item.message = this.message;
            }

        }
    }

    /**
     * Drops all four callbacks from the view so a recycled view no longer calls into this model's
     * lambdas. sameDay and message stay on the view until the next bind.
     */
    public void unbind(Object viewx) {
        NotificationItem view = (NotificationItem)viewx;
        super.unbind(view);
        view.setListener((Function1)null);
        view.setActionListener((Function2)null);
        view.setVisibleChangeListener((Function2)null);
        view.setFullVisibleChangeListener((Function2)null);
    }

    /**
     * Runs after bind. It first checks that the model was not modified during binding, then calls
     * the view's own bind() so the view can render from the values just set.
     */
    public void handlePostBind(Object object, int position) {
        NotificationItem notificationitem = (NotificationItem)object;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        notificationitem.bind();
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        NotificationItem notificationitem = (NotificationItem)object;
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * These checks run after the base class has taken the model for the controller. Without bit 1
     * of assignedAttributes, for example right after reset, adding throws IllegalStateException.
     */
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if(!(this.assignedAttributes.get(1))) {
            throw new IllegalStateException("A value is required for message");
        }
    }

    /**
     * Always takes the whole row: with 3 grid spans this returns 3, so each item fills its own
     * row.
     */
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Sets a string id and returns the concrete model type for chaining, unlike the id overloads
     * below, which return EpoxyModel.
     */
    public NotificationItemModel withId(String key) {
        this.id((CharSequence)key);
        return this;
    }

    public int getViewType() {
        return 0;
    }

    /**
     * Both layout-resource hooks throw because the view comes from buildView, so any caller asking
     * for a layout id fails at once.
     */
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public void onVisibilityStateChanged(int visibilityState, Object viewx) {
        NotificationItem view = (NotificationItem)viewx;
        // States 3 and 4 report to the view's full-visibility listener, 5 and 6 to its visibility listener.
        switch(visibilityState) {
            // Every listed state, including 0 to 2, calls view.getMessage().getId(). A view with
            // no message therefore throws NullPointerException on any state from 0 to 6.
            case 0: {
                int messageId = view.getMessage().getId();
                break;
            }
            case 1: {
                int messageId = view.getMessage().getId();
                break;
            }
            case 2: {
                int messageId = view.getMessage().getId();
                break;
            }
            case 3: {
                // Passes false for state 3 and true for state 4, along with the message the view
                // currently holds rather than this model's field.
                Function2 fullVisibleListener = view.getFullVisibleChangeListener();
                if(fullVisibleListener != null) {
                    fullVisibleListener.invoke(Boolean.FALSE, view.getMessage());
                }
                int messageId = view.getMessage().getId();
                break;
            }
            case 4: {
                Function2 fullVisibleListener = view.getFullVisibleChangeListener();
                if(fullVisibleListener != null) {
                    fullVisibleListener.invoke(Boolean.TRUE, view.getMessage());
                }
                int messageId = view.getMessage().getId();
                break;
            }
            case 5: {
                // The order is reversed here: state 5 passes true and state 6 passes false.
                Function2 visibleListener = view.getVisibleChangeListener();
                if(visibleListener != null) {
                    visibleListener.invoke(Boolean.TRUE, view.getMessage());
                }
                int messageId = view.getMessage().getId();
                break;
            }
            case 6: {
                Function2 visibleListener = view.getVisibleChangeListener();
                if(visibleListener != null) {
                    visibleListener.invoke(Boolean.FALSE, view.getMessage());
                }
                int messageId = view.getMessage().getId();
                break;
            }
            default:
                break;
        }

        // The base handling runs after the callbacks, for every state including those outside 0 to
        // 6.
        super.onVisibilityStateChanged(visibilityState, view);
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object viewx) {
        NotificationItem view = (NotificationItem)viewx;
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Value equality used for diffing. After the base check, sameDay and message must be equal,
     * and each callback must be null on both sides or set on both.
     */
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof NotificationItemModel)) {
            return false;
        } else if(!super.equals(o)) {
            return false;
        } else {
            NotificationItemModel that = (NotificationItemModel)o;
            if(this.sameDay != that.sameDay) {
                return false;
            }

            if(this.message != null) {
                if(!this.message.equals(that.message)) {
                    return false;
                }
            } else if(that.message != null) {
                return false;
            }

            if((this.listener == null) != (that.listener == null)) {
                return false;
            } else if((this.actionListener == null) != (that.actionListener == null)) {
                return false;
            } else if((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
                return false;
            } else if((this.fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Mirrors equals: message adds its own hash and each callback adds only 1 or 0. Two models
     * that differ only in which non-null lambda they hold therefore hash the same.
     */
    public int hashCode() {
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + (this.sameDay?1:0);
        result = 31 * result + (this.message != null?this.message.hashCode():0);
        result = 31 * result + (this.listener != null?1:0);
        result = 31 * result + (this.actionListener != null?1:0);
        result = 31 * result + (this.visibleChangeListener != null?1:0);
        result = 31 * result + (this.fullVisibleChangeListener != null?1:0);
        return result;
    }

    public String toString() {
        // Prints only sameDay and message and leaves the callbacks out.
        return "NotificationItemModel_{sameDay_Boolean=" + this.sameDay + ", message_DLMessage=" + this.message + "}" + super.toString();
    }

    /**
     * Each id, show, hide and span override below delegates to the base and returns this, typed as
     * EpoxyModel, so calls can chain. withId returns the concrete type.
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
     * Returns the model to its defaults and clears assignedAttributes. addTo then throws again
     * until bit 1 is set.
     */
    public final EpoxyModel reset() {
        this.assignedAttributes.clear();
        this.sameDay = false;
        this.message = (DLMessage)null;
        this.listener = (Function1)null;
        this.actionListener = (Function2)null;
        this.visibleChangeListener = (Function2)null;
        this.fullVisibleChangeListener = (Function2)null;
        super.reset();
        return this;
    }
}
