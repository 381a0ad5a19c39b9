/*
 * Describes one MissionReadItem cell showing a BenefitItem together with a position and a total.
 * benefitItem(BenefitItem) must be called before addTo, which checks bit 2 of setFlags; pos and
 * total are optional and start at 0. bind calls setPos and setTotal and writes benefitItem to the
 * view's public field. The diffing bind touches only values that differ from the previous model,
 * and handlePostBind then calls refreshView.
 */
package app.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.rewards.epoxy.MissionReadItem;

import app.model.BenefitItem;

import java.util.BitSet;

public final class MissionReadItemModel
        extends EpoxyModel<MissionReadItem>
        implements GeneratedModel<MissionReadItem>
{

    // Tracks which required attributes have been set; checked in addTo.
    public final BitSet setFlags = new BitSet(3);
    /**
     * pos and total are passed to setPos and setTotal unchanged. No range check is made here, so
     * any int reaches the view.
     */
    public int pos = 0;
    public int total = 0;
    /**
     * Required. It is compared with BenefitItem.equals in equals and in the diffing bind.
     */
    public BenefitItem benefitItem;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MissionReadItemModel)) return false;
        if (!super.equals(o)) return false;

        MissionReadItemModel that = (MissionReadItemModel) o;

        if (pos != that.pos) return false;
        if (total != that.total) return false;
        return benefitItem != null ? benefitItem.equals(that.benefitItem) : that.benefitItem == null;
    }

    @Override
    public int hashCode() {
        // With super.hashCode() of 1, pos 0 and total 5, the first two steps give 28629151 and
        // then 31 × 28629151 + 5 = 887503686.
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + pos;
        result = 31 * result + total;
        result = 31 * result + (benefitItem != null ? benefitItem.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MissionReadItemModel_{" +
                "pos_Int=" + pos +
                ", total_Int=" + total +
                ", benefitItem_BenefitItem=" + benefitItem +
                "}" + super.toString();
    }

    @Override
    public View buildView(ViewGroup parent) {
        MissionReadItem v = new MissionReadItem(parent.getContext());
        // Sized to its content in both directions.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Bit 2 comes only from benefitItem(BenefitItem), which sets it even when null is passed.
        if (!setFlags.get(2)) {
            throw new IllegalStateException("A value is required for benefitItem");
        }
    }


    @Override
    public void bind(MissionReadItem object) {
        // pos is set before total, and the diffing bind keeps the same order.
        object.setPos(pos);
        object.setTotal(total);
        object.benefitItem = benefitItem;
    }

    @Override
    public void bind(MissionReadItem object, EpoxyModel previousModel) {
        // A previous model of another class means a full bind.
        if (!(previousModel instanceof MissionReadItemModel)) {
            bind(object);
            return;
        }
        MissionReadItemModel that = (MissionReadItemModel) previousModel;
        if (pos != that.pos) {
            object.setPos(pos);
        }
        if (total != that.total) {
            object.setTotal(total);
        }
        // An equal BenefitItem skips the field write, so the view keeps the instance it already
        // holds.
        if (benefitItem != null ? !benefitItem.equals(that.benefitItem) : that.benefitItem != null) {
            object.benefitItem = benefitItem;
        }
    }

    @Override
    public void unbind(MissionReadItem object) {
        super.unbind(object);
    }

    /**
     * Sets the string id and returns nothing, so it cannot be chained with the typed setters.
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
        // Takes every span of a grid row: 2 spans in total gives 2.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel hide() {
        // Delegates to EpoxyModel and returns this. The overrides below follow the same pattern.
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
        // Clears the flag so benefitItem is required again, and resets pos and total to 0.
        setFlags.clear();
        pos = 0;
        total = 0;
        benefitItem = null;
        super.reset();
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MissionReadItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MissionReadItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void handlePostBind(MissionReadItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // refreshView runs only after pos, total and benefitItem are all in place.
        object.refreshView();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MissionReadItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public final MissionReadItemModel benefitItem(BenefitItem benefitItem) {
        // The flag comes first, then onMutation, then the write.
        setFlags.set(2);
        onMutation();
        this.benefitItem = benefitItem;
        return this;
    }

    public final MissionReadItemModel pos(int pos) {
        // pos needs no flag because addTo does not check it. As in every setter here, onMutation
        // comes before the write.
        onMutation();
        this.pos = pos;
        return this;
    }

    public final MissionReadItemModel total(int total) {
        onMutation();
        this.total = total;
        return this;
    }
}
