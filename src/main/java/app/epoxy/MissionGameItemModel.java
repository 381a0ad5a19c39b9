/*
 * Describes one MissionGameItem cell whose only data is a GameItem, passed in through
 * daily(GameItem) before the model is added to a controller. addTo throws unless daily was
 * supplied, tracked by bit 0 of setFlags. Binding writes daily straight to the view's public
 * field, and handlePostBind then calls refreshView.
 */
package app.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.rewards.epoxy.MissionGameItem;

import app.reward.GameItem;

import java.util.BitSet;

public final class MissionGameItemModel
        extends EpoxyModel<MissionGameItem>
        implements GeneratedModel<MissionGameItem>
{

    // Tracks which required attributes have been set; checked in addTo.
    public final BitSet setFlags = new BitSet(1);
    /**
     * Required value. equals, hashCode and the diffing bind compare it with GameItem.equals, so an
     * equal but distinct instance counts as unchanged.
     */
    public GameItem daily;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MissionGameItemModel)) return false;
        if (!super.equals(o)) return false;

        MissionGameItemModel that = (MissionGameItemModel) o;

        return daily != null ? daily.equals(that.daily) : that.daily == null;
    }

    @Override
    public int hashCode() {
        // Only daily adds to the base hash: with super.hashCode() of 1 and a null daily, the
        // result is 28629151.
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + (daily != null ? daily.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MissionGameItemModel_{" +
                "daily_GameItem=" + daily +
                "}" + super.toString();
    }

    @Override
    public View buildView(ViewGroup parent) {
        MissionGameItem v = new MissionGameItem(parent.getContext());
        // Sized to its content in both directions, unlike the group rows, which take the full
        // parent width.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Bit 0 is set only in daily(GameItem), and it is set even when null is passed.
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for daily");
        }
    }


    @Override
    public void bind(MissionGameItem object) {
        object.daily = daily;
    }

    @Override
    public void bind(MissionGameItem object, EpoxyModel previousModel) {
        // With no earlier model of this class there is nothing to compare, so the full bind runs.
        if (!(previousModel instanceof MissionGameItemModel)) {
            bind(object);
            return;
        }
        MissionGameItemModel that = (MissionGameItemModel) previousModel;
        // An equal item skips the write, so the view keeps the instance it already holds.
        if (daily != null ? !daily.equals(that.daily) : that.daily != null) {
            object.daily = daily;
        }
    }

    @Override
    public void unbind(MissionGameItem object) {
        super.unbind(object);
    }

    /**
     * Sets the id from a string but returns nothing, so, unlike
     * MissionGameGroupModel.withStringId, it cannot start a chain.
     */
    public void withStringId(String param) {
        this.id(param);
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Still claims every span of a grid row, for example 2 of 2, even though the view is sized
        // to its content.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel hide() {
        // Delegates to EpoxyModel and returns this. The id, show and spanSizeOverride overrides
        // below follow the same pattern.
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
        // Clearing setFlags means daily must be set again before the next addTo.
        setFlags.clear();
        daily = null;
        super.reset();
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MissionGameItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MissionGameItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void handlePostBind(MissionGameItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // refreshView runs once, after daily is already in place on the view.
        object.refreshView();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MissionGameItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public final MissionGameItemModel daily(GameItem daily) {
        // The flag is set first, then onMutation lets the base class see the change before the
        // field is written.
        setFlags.set(0);
        onMutation();
        this.daily = daily;
        return this;
    }
}
