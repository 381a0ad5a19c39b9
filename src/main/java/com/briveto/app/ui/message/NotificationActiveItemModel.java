/*
 * Epoxy model for one NotificationActiveItem row: it holds a DLMessage, a same-day flag and five
 * callbacks, builds the view in code, and copies its state onto the view on bind. Equality and
 * hashing look at sameDay, the message, and only whether each callback is null, so Epoxy's diffing
 * rebinds a row when those change. The two-argument bind pushes only the fields that differ from
 * the previous model. Numeric visibility states become calls to the view's visibility callbacks,
 * and unbind clears the view's callbacks.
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

public final class NotificationActiveItemModel extends EpoxyModel implements GeneratedModel {
    public boolean sameDay;
    public DLMessage message;
    /**
     * Callbacks are compared and hashed only by whether they are null, so swapping one non-null
     * callback for another does not count as a change.
     */
    public Function1 listener;
    public Function2 actionListener;
    public Function1 expandListener;
    public Function2 visibleChangeListener;
    public Function2 fullVisibleChangeListener;
    /**
     * Records which properties were set; addTo requires bit 1, the message bit, and reset clears
     * every bit.
     */
    public final BitSet setProperties;

    public NotificationActiveItemModel() {
        listener = null;
        actionListener = null;
        expandListener = null;
        visibleChangeListener = null;
        fullVisibleChangeListener = null;
        setProperties = new BitSet(7);
        sameDay = false;
    }

    /**
     * Runs after the fields are copied, so item.bind() sees the final sameDay, message and
     * callbacks; the check throws if the model was changed during binding.
     */
    @Override
    public final void handlePostBind(Object obj, int position) {
        NotificationActiveItem item = (NotificationActiveItem)obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        item.bind();
    }

    /**
     * The model is added to the controller before the message check, so a missing message throws
     * IllegalStateException after it is registered.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setProperties.get(1)) {
            throw new IllegalStateException("A value is required for message");
        }
        return;
    }

    /**
     * Throws if the model's state differs from its state when it was added to the controller.
     */
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void bind(Object obj) {
        bindItem((NotificationActiveItem)obj);
    }

    /**
     * Builds the row in code at full width and content height; no layout resource is involved,
     * which is why getDefaultLayout and layout throw.
     */
    @Override
    public final View buildView(ViewGroup parent) {
        NotificationActiveItem notificationActiveItem = new NotificationActiveItem(parent.getContext());
        notificationActiveItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return notificationActiveItem;
    }

    /**
     * Copies every field onto the view, null callbacks included, so the setters overwrite whatever
     * a recycled view held. The message is assigned as a field, not through a setter.
     */
    public final void bindItem(NotificationActiveItem notificationActiveItem) {
        notificationActiveItem.setSameDay(sameDay);
        notificationActiveItem.setVisibleChangeListener(visibleChangeListener);
        notificationActiveItem.setFullVisibleChangeListener(fullVisibleChangeListener);
        notificationActiveItem.setListener(listener);
        notificationActiveItem.setActionListener(actionListener);
        notificationActiveItem.setExpandListener(expandListener);
        notificationActiveItem.message = this.message;
    }

    /**
     * Same as id(CharSequence) but returns this type, so calls can chain without a cast.
     */
    public final NotificationActiveItemModel withId(String str) {
        super.id(str);
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // super.equals compares the base model state before any row field is checked.
        if (!(obj instanceof NotificationActiveItemModel) || !super.equals(obj)) {
            return false;
        }
        NotificationActiveItemModel other = (NotificationActiveItemModel)obj;
        if (sameDay != other.sameDay) {
            return false;
        }
        DLMessage dLMessage = message;
        if (dLMessage != null ? !dLMessage.equals(other.message) : other.message != null) {
            return false;
        }
        // For callbacks only null-ness is compared: a model with one listener equals a model with
        // a different non-null listener.
        return (listener == null) == (other.listener == null)
                && (actionListener == null) == (other.actionListener == null)
                && (expandListener == null) == (other.expandListener == null)
                && (visibleChangeListener == null) == (other.visibleChangeListener == null)
                && (fullVisibleChangeListener == null) == (other.fullVisibleChangeListener == null);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns the first argument, which is the total span count in Epoxy's signature, so the row
     * fills a whole grid row.
     */
    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // Example: with a base hash of 0, sameDay true, a null message and all callbacks null, the
        // result is 31 after the message step and 31^6 = 887503681 after the five callback steps.
        // Larger values wrap in int arithmetic.
        int result = (super.hashCode() * 28629151 + (sameDay ? 1 : 0)) * 31;
        DLMessage dLMessage = message;
        result += dLMessage != null ? dLMessage.hashCode() : 0;
        result = result * 31 + (listener != null ? 1 : 0);
        result = result * 31 + (actionListener != null ? 1 : 0);
        result = result * 31 + (expandListener != null ? 1 : 0);
        result = result * 31 + (visibleChangeListener != null ? 1 : 0);
        result = result * 31 + (fullVisibleChangeListener != null ? 1 : 0);
        return result;
    }

    /**
     * hide, show, spanSizeOverride and the id overloads only call the base method and return this,
     * for chaining.
     */
    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        super.onVisibilityChanged(f, f2, i, i2, (NotificationActiveItem)obj);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        NotificationActiveItem notificationActiveItem = (NotificationActiveItem)obj;
        // States 3 and 4 report false and true to the full-visibility callback, states 5 and 6
        // report true and false to the visibility callback, and states 0 to 2 only read the data
        // type. The callbacks come from the view, so they are the ones bind set and unbind
        // cleared.
        switch (i) {
            case 0: {
                int type = notificationActiveItem.getMessage().getDataType();
                break;
            }
            case 1: {
                int type = notificationActiveItem.getMessage().getDataType();
                break;
            }
            case 2: {
                int type = notificationActiveItem.getMessage().getDataType();
                break;
            }
            case 3: {
                Function2 fullListener = notificationActiveItem.getFullVisibleChangeListener();
                if (fullListener != null) {
                    fullListener.invoke(Boolean.FALSE, notificationActiveItem.getMessage());
                }
                int type = notificationActiveItem.getMessage().getDataType();
                break;
            }
            case 4: {
                Function2 fullListener = notificationActiveItem.getFullVisibleChangeListener();
                if (fullListener != null) {
                    fullListener.invoke(Boolean.TRUE, notificationActiveItem.getMessage());
                }
                int type = notificationActiveItem.getMessage().getDataType();
                break;
            }
            case 5: {
                Function2 visibleListener = notificationActiveItem.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.TRUE, notificationActiveItem.getMessage());
                }
                int type = notificationActiveItem.getMessage().getDataType();
                break;
            }
            case 6: {
                Function2 visibleListener = notificationActiveItem.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(Boolean.FALSE, notificationActiveItem.getMessage());
                }
                int type = notificationActiveItem.getMessage().getDataType();
                break;
            }
            default:
                break;
        }
        // The base handling runs after the callbacks for every state, including unknown ones.
        super.onVisibilityStateChanged(i, notificationActiveItem);
    }

    /**
     * After reset the message bit is clear, so addTo throws until a message is set again.
     */
    @Override
    public final EpoxyModel reset() {
        setProperties.clear();
        sameDay = false;
        message = null;
        listener = null;
        actionListener = null;
        expandListener = null;
        visibleChangeListener = null;
        fullVisibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Callbacks are left out; only sameDay, the message and the base model text are printed.
     */
    @Override
    public final String toString() {
        return "NotificationActiveItemModel_{sameDay_Boolean=" + this.sameDay + ", message_DLMessage=" + this.message + "}" + super.toString();
    }

    /**
     * Clears the view's five callbacks but leaves sameDay and the message on the view.
     */
    @Override
    public final void unbind(Object obj) {
        NotificationActiveItem item = (NotificationActiveItem)obj;
        super.unbind(item);
        item.setListener(null);
        item.setActionListener(null);
        item.setExpandListener(null);
        item.setVisibleChangeListener(null);
        item.setFullVisibleChangeListener(null);
    }

    /**
     * Diff bind: if the previous model is another type, this falls back to a full bindItem;
     * otherwise each field is pushed only when it differs. A callback is pushed only when it goes
     * from null to non-null or back.
     */
    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        NotificationActiveItem item = (NotificationActiveItem)obj;
        if (!(previousModel instanceof NotificationActiveItemModel)) {
            bindItem(item);
            return;
        }
        NotificationActiveItemModel previous = (NotificationActiveItemModel)previousModel;
        if (sameDay != previous.sameDay) {
            item.setSameDay(sameDay);
        }
        if ((visibleChangeListener == null) != (previous.visibleChangeListener == null)) {
            item.setVisibleChangeListener(visibleChangeListener);
        }
        if ((fullVisibleChangeListener == null) != (previous.fullVisibleChangeListener == null)) {
            item.setFullVisibleChangeListener(fullVisibleChangeListener);
        }
        if ((listener == null) != (previous.listener == null)) {
            item.setListener(listener);
        }
        if ((actionListener == null) != (previous.actionListener == null)) {
            item.setActionListener(actionListener);
        }
        if ((expandListener == null) != (previous.expandListener == null)) {
            item.setExpandListener(expandListener);
        }
        DLMessage previousMessage = previous.message;
        // The message is compared with equals, so an equal DLMessage instance leaves the view's
        // current message in place.
        if (message != null ? !message.equals(previousMessage) : previousMessage != null) {
            item.message = message;
        }
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }
}
