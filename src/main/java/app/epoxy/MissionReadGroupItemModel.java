/*
 * Describes a full-width MissionReadGroupItem row built from a list of models, a total, a button
 * state, a pending position and an optional callback that takes an Integer. models(List) sets bit
 * 3 of setFlags, and addTo throws if that bit is missing. bind sends all five values to the view's
 * setters, while the diffing bind sends only those that differ from the previous model.
 * handlePostBind then validates the model and calls refreshView.
 */
package app.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.rewards.epoxy.MissionReadGroupItem;

import java.util.ArrayList;
import java.util.BitSet;

public final class MissionReadGroupItemModel
        extends EpoxyModel<MissionReadGroupItem>
        implements GeneratedModel<MissionReadGroupItem>
{

    // Tracks which required attributes have been set; checked in addTo.
    public final BitSet setFlags = new BitSet(5);
    /**
     * buttonState, pendingPos and total default to 0, are optional, and reach the view unchanged
     * through its setters; no range is checked here.
     */
    public int buttonState = 0;
    public int pendingPos = 0;
    public int total = 0;
    /**
     * Private copy made in models(List). It is compared with List.equals, so the same elements in
     * the same order count as unchanged.
     */
    public ArrayList models;
    /**
     * Optional. Only whether it is null is compared in equals, hashCode and the diffing bind, and
     * unbind clears it from the view.
     */
    public kotlin.jvm.functions.Function1 readingClickedListener = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MissionReadGroupItemModel)) return false;
        if (!super.equals(o)) return false;

        MissionReadGroupItemModel that = (MissionReadGroupItemModel) o;

        if (buttonState != that.buttonState) return false;
        if (pendingPos != that.pendingPos) return false;
        if (total != that.total) return false;
        if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }
        // A new callback instance on each build leaves two models equal, as long as both callbacks
        // are non-null.
        return (readingClickedListener == null) == (that.readingClickedListener == null);
    }

    @Override
    public int hashCode() {
        // With super.hashCode() of 1, buttonState 2 and pendingPos 0, the first two steps give
        // 28629153 and then 31 × 28629153 = 887503743. Later steps wrap on int overflow.
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + buttonState;
        result = 31 * result + pendingPos;
        result = 31 * result + total;
        result = 31 * result + (models != null ? models.hashCode() : 0);
        result = 31 * result + (readingClickedListener == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        return "MissionReadGroupItemModel_{" +
                "buttonState_Int=" + buttonState +
                ", pendingPos_Int=" + pendingPos +
                ", total_Int=" + total +
                ", models_List=" + models +
                "}" + super.toString();
    }

    @Override
    public View buildView(ViewGroup parent) {
        MissionReadGroupItem v = new MissionReadGroupItem(parent.getContext());
        // Full parent width, with the height taken from the content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only the list is checked. An empty list still sets the bit, so addTo accepts it.
        if (!setFlags.get(3)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }


    @Override
    public void bind(MissionReadGroupItem object) {
        // The setters run in the order total, buttonState, models, listener, pendingPos, and the
        // diffing overload below keeps the same order.
        object.setTotal(total);
        object.setButtonState(buttonState);
        object.setModels(models);
        object.setReadingClickedListener(readingClickedListener);
        object.setPendingPos(pendingPos);
    }

    @Override
    public void bind(MissionReadGroupItem object, EpoxyModel previousModel) {
        // Falls back to the full bind when the earlier model is of another class.
        if (!(previousModel instanceof MissionReadGroupItemModel)) {
            bind(object);
            return;
        }
        MissionReadGroupItemModel that = (MissionReadGroupItemModel) previousModel;
        if (total != that.total) {
            object.setTotal(total);
        }
        if (buttonState != that.buttonState) {
            object.setButtonState(buttonState);
        }
        if (models != null ? !models.equals(that.models) : that.models != null) {
            object.setModels(models);
        }
        // Sent only when the callback switches between null and non-null. A new non-null callback
        // following an old non-null one is not passed to the view here.
        if ((readingClickedListener == null) != (that.readingClickedListener == null)) {
            object.setReadingClickedListener(readingClickedListener);
        }
        if (pendingPos != that.pendingPos) {
            object.setPendingPos(pendingPos);
        }
    }

    @Override
    public void unbind(MissionReadGroupItem object) {
        super.unbind(object);
        // Clears the callback on the view, so a view waiting for reuse holds no reference to it.
        object.setReadingClickedListener(null);
    }

    /**
     * Uses the class name as the id, so every instance built this way gets the same id, and two of
     * them in one controller would share it.
     */
    public MissionReadGroupItemModel withFixedId() {
        this.id("MissionReadGroupItemModel");
        return this;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the full grid row: with 4 spans in total it returns 4.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel hide() {
        // Delegates to EpoxyModel and returns this. The id, show and spanSizeOverride overrides
        // below do the same.
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel layout(int param0) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel id(long param0) {
        super.id(param0);
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel id(long param0, long param1) {
        super.id(param0, param1);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence param0) {
        super.id(param0);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence param0, CharSequence[] param1) {
        super.id(param0, param1);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence param0, long param1) {
        super.id(param0, param1);
        return this;
    }

    @Override
    public EpoxyModel id(Number[] param0) {
        super.id(param0);
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback param0) {
        super.spanSizeOverride(param0);
        return this;
    }

    @Override
    public EpoxyModel show(boolean param0) {
        super.show(param0);
        return this;
    }

    @Override
    public EpoxyModel reset() {
        // After the clear, models must be set again before addTo. The three ints return to 0 and
        // the callback to null.
        setFlags.clear();
        buttonState = 0;
        pendingPos = 0;
        total = 0;
        models = null;
        readingClickedListener = null;
        super.reset();
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MissionReadGroupItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MissionReadGroupItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void handlePostBind(MissionReadGroupItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // refreshView runs after bind's setters, so it sees all five values in place.
        object.refreshView();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MissionReadGroupItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public final MissionReadGroupItemModel buttonState(int buttonState) {
        // onMutation comes before the write in each setter here, so the base class sees the change
        // first.
        onMutation();
        this.buttonState = buttonState;
        return this;
    }

    public final MissionReadGroupItemModel pendingPos(int pendingPos) {
        onMutation();
        this.pendingPos = pendingPos;
        return this;
    }

    public final MissionReadGroupItemModel total(int total) {
        onMutation();
        this.total = total;
        return this;
    }

    /**
     * Optional; passing null leaves the row with no callback, and addTo does not check it.
     */
    public final MissionReadGroupItemModel readingClickedListener(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> readingClickedListener) {
        onMutation();
        this.readingClickedListener = readingClickedListener;
        return this;
    }

    public final MissionReadGroupItemModel models(java.util.List models) {
        // The bit is set before the copy is made. A null list makes the ArrayList constructor
        // throw NullPointerException, with the bit already set and the old list kept.
        setFlags.set(3);
        onMutation();
        this.models = new java.util.ArrayList(models);
        return this;
    }
}
