/*
 * Describes one full-width MissionGameGroup row for an Epoxy list. Callers fill in total,
 * allTaskFinished, models, group and the play callback through the chained setters, then add the
 * model to a controller. addTo refuses the model if models or group was never supplied; these are
 * tracked by bits 2 and 3 of setFlags. When the row is shown, bind pushes every value onto the
 * view. When there is a previous model, only the values that differ are pushed, and handlePostBind
 * then runs the view's refresh step. equals and hashCode cover the same values that binding
 * compares.
 */
package app.epoxy;

import app.model.BenefitItem;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.rewards.epoxy.MissionGameGroup;

import app.reward.GameGroup;

import java.util.ArrayList;
import java.util.BitSet;

public final class MissionGameGroupModel
        extends EpoxyModel<MissionGameGroup>
        implements GeneratedModel<MissionGameGroup>
{

    // Tracks which required attributes have been set; checked in addTo.
    public final BitSet setFlags = new BitSet(5);
    /**
     * Passed straight to the view's setTotal. It defaults to 0 and addTo does not require it.
     */
    public int total = 0;
    public boolean allTaskFinished = false;
    /**
     * Holds a private copy made in models(List), so later edits to the caller's list do not reach
     * this model once it has been added.
     */
    public ArrayList models;
    public GameGroup group;
    /**
     * Optional; null means no callback. Only whether it is null takes part in equals, hashCode and
     * the diffing bind.
     */
    public kotlin.jvm.functions.Function1 playListener = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MissionGameGroupModel)) return false;
        if (!super.equals(o)) return false;

        MissionGameGroupModel that = (MissionGameGroupModel) o;

        if (total != that.total) return false;
        if (allTaskFinished != that.allTaskFinished) return false;
        if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }
        if (group != null ? !group.equals(that.group) : that.group != null) return false;
        // Two different non-null callback instances still count as equal, so building a fresh
        // callback on each pass does not make the row look changed.
        return (playListener == null) == (that.playListener == null);
    }

    @Override
    public int hashCode() {
        // With super.hashCode() of 1 and total 2, the first step gives 28629151 + 2 = 28629153.
        // Each later step multiplies by 31 and adds the next value, and int overflow wraps
        // silently.
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + total;
        result = 31 * result + (allTaskFinished ? 1 : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        result = 31 * result + (group != null ? group.hashCode() : 0);
        result = 31 * result + (playListener == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        // Lists the data fields but leaves out the callback, followed by the base class text.
        return "MissionGameGroupModel_{" +
                "total_Int=" + total +
                ", allTaskFinished_Boolean=" + allTaskFinished +
                ", models_List=" + models +
                ", group_GameGroup=" + group +
                "}" + super.toString();
    }

    @Override
    public View buildView(ViewGroup parent) {
        // The view is built in code, taking the full parent width and a height that fits its
        // content. No layout resource is involved, which is why getDefaultLayout and layout throw.
        MissionGameGroup v = new MissionGameGroup(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Bits 2 and 3 are set only by models(List) and group(GameGroup), so leaving out either
        // one fails here with IllegalStateException.
        if (!setFlags.get(2)) {
            throw new IllegalStateException("A value is required for setModels");
        }
        if (!setFlags.get(3)) {
            throw new IllegalStateException("A value is required for group");
        }
    }


    @Override
    public void bind(MissionGameGroup object) {
        // Used for a fresh view, or when the previous model is of another class. group is written
        // directly to the view's public field rather than through a setter.
        object.setTotal(total);
        object.setAllTaskFinished(allTaskFinished);
        object.setPlayListener(playListener);
        object.setModels(models);
        object.group = group;
    }

    @Override
    public void bind(MissionGameGroup object, EpoxyModel previousModel) {
        // A previous model of another class cannot be compared field by field, so every value is
        // pushed.
        if (!(previousModel instanceof MissionGameGroupModel)) {
            bind(object);
            return;
        }
        MissionGameGroupModel that = (MissionGameGroupModel) previousModel;
        if (total != that.total) {
            object.setTotal(total);
        }
        if (allTaskFinished != that.allTaskFinished) {
            object.setAllTaskFinished(allTaskFinished);
        }
        // The callback is re-applied only when it switches between null and non-null, in line with
        // equals.
        if ((playListener == null) != (that.playListener == null)) {
            object.setPlayListener(playListener);
        }
        if (models != null ? !models.equals(that.models) : that.models != null) {
            object.setModels(models);
        }
        if (group != null ? !group.equals(that.group) : that.group != null) {
            object.group = group;
        }
    }

    @Override
    public void unbind(MissionGameGroup object) {
        super.unbind(object);
        // Clears the view's reference to the callback while the view waits to be reused.
        object.setPlayListener(null);
    }

    /**
     * Sets the id from a string and returns this typed as MissionGameGroupModel, so the typed
     * setters can follow in the same chain.
     */
    public MissionGameGroupModel withStringId(String param) {
        this.id(param);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Fills the whole row of a grid: with 3 spans in total it returns 3, whatever the
        // position.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel hide() {
        // Like the other base overrides below, this delegates to EpoxyModel and returns this so
        // chained calls keep working.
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
        // Clears setFlags first, so models and group must be set again before addTo succeeds, then
        // restores every field to its default.
        setFlags.clear();
        total = 0;
        allTaskFinished = false;
        models = null;
        group = null;
        playListener = null;
        super.reset();
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, MissionGameGroup object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MissionGameGroup object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void handlePostBind(MissionGameGroup object, int position) {
        // The check comes first, and refreshView runs only after all of bind's setters, so it sees
        // the complete new state.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.refreshView();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MissionGameGroup object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public final MissionGameGroupModel total(int total) {
        // onMutation is called before each write, so the base class sees every change made through
        // these setters before the field holds it.
        onMutation();
        this.total = total;
        return this;
    }

    public final MissionGameGroupModel allTaskFinished(boolean allTaskFinished) {
        onMutation();
        this.allTaskFinished = allTaskFinished;
        return this;
    }

    public final MissionGameGroupModel group(GameGroup group) {
        // Marks group as supplied even when null is passed, so the addTo check also passes for a
        // null group.
        setFlags.set(3);
        onMutation();
        this.group = group;
        return this;
    }

    public final MissionGameGroupModel clickPlayListener(kotlin.jvm.functions.Function1<? super BenefitItem, kotlin.Unit> clickPlayListener) {
        onMutation();
        this.playListener = clickPlayListener;
        return this;
    }

    public final MissionGameGroupModel models(java.util.List models) {
        // The flag is set before the copy is made. A null list makes the ArrayList constructor
        // throw NullPointerException, with the bit already set and the old list kept.
        setFlags.set(2);
        onMutation();
        this.models = new java.util.ArrayList(models);
        return this;
    }
}
