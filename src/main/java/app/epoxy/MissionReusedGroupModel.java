/*
 * Describes one full-width list row that shows a MissionReusedGroup view, built in code, from a
 * total count and a nested list of child models. Callers set total and models through the chaining
 * setters and then add the model to an EpoxyController. addTo rejects the model if models was
 * never called. Binding pushes both fields into the view, only the changed ones when a previous
 * model of this type is given, and handlePostBind then calls refreshView so the view redraws from
 * the values it was just given. equals and hashCode cover both fields, so the controller's diffing
 * can tell when a row needs rebinding.
 */
package app.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.rewards.epoxy.MissionReusedGroup;

import java.util.ArrayList;
import java.util.BitSet;

public final class MissionReusedGroupModel extends EpoxyModel implements GeneratedModel {
    /**
     * Private copy of the child list made by models(); it stays null until that setter runs and
     * becomes null again after reset.
     */
    public ArrayList<EpoxyModel<?>> models;
    // Bit 1 marks that the models have been assigned
    public final BitSet setFlags = new BitSet(2);
    /**
     * Count handed to the view through setTotal; it stays 0 unless total() is called.
     */
    public int total = 0;

    /**
     * The required-field check runs after the base registration and debug validation, so a model
     * built without models() fails here with IllegalStateException instead of reaching bind.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.setFlags.get(1)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    /**
     * Gives a fixed string id, so every group model built through this method has the same
     * identity within one controller build.
     */
    public final MissionReusedGroupModel missionReusedGroupId() {
        id("missionReusedGroup");
        return this;
    }

    @Override
    public final void bind(Object object) {
        MissionReusedGroup group = (MissionReusedGroup) object;
        group.setTotal(this.total);
        group.setModels(this.models);
    }

    /**
     * With a previous model of another type it falls back to the full bind; otherwise it calls
     * only the setters whose values differ. For example, a previous total of 3, a new total of 5
     * and equal lists lead to setTotal(5) alone.
     */
    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        MissionReusedGroup group = (MissionReusedGroup) object;
        if (!(previousModel instanceof MissionReusedGroupModel)) {
            bind(group);
            return;
        }
        MissionReusedGroupModel that = (MissionReusedGroupModel) previousModel;
        int i = this.total;
        if (i != that.total) {
            group.setTotal(i);
        }
        ArrayList<EpoxyModel<?>> arrayList = this.models;
        if (arrayList != null) {
            // ArrayList.equals compares the lists element by element through each child model's
            // equals, so a rebuilt but equal list does not call setModels.
            if (!arrayList.equals(that.models)) {
                group.setModels(this.models);
                return;
            }
            return;
        }
        // Covers a change from a list to null, which still reaches the view as setModels(null);
        // two null lists skip the call.
        if (that.models != null) {
            group.setModels(this.models);
        }
    }

    @Override
    public final void unbind(Object object) {
        super.unbind((MissionReusedGroup) object);
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * The view comes from buildView, so both layout-resource paths here and in layout(int) throw.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // super.equals compares the base model state such as the id before the fields are checked.
        if (!(o instanceof MissionReusedGroupModel) || !super.equals(o)) {
            return false;
        }
        MissionReusedGroupModel that = (MissionReusedGroupModel) o;
        if (this.total != that.total) {
            return false;
        }
        ArrayList<EpoxyModel<?>> arrayList = this.models;
        ArrayList<EpoxyModel<?>> arrayList2 = that.models;
        if (arrayList != null) {
            return arrayList.equals(arrayList2);
        }
        return arrayList2 == null;
    }

    @Override
    public final int hashCode() {
        // Mixes the base hash, total and the list's hash. A null list adds 0, which matches equals
        // treating two null lists as equal.
        int result = ((super.hashCode() * 28629151) + this.total) * 31;
        ArrayList<EpoxyModel<?>> arrayList = this.models;
        return result + (arrayList != null ? arrayList.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MissionReusedGroupModel_{");
        sb.append("total_Int=");
        sb.append(this.total);
        sb.append(", models_List=");
        sb.append(this.models);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * Clears the required-field flag together with the values, so a reused instance needs models()
     * again before addTo accepts it.
     */
    @Override
    public final EpoxyModel reset() {
        this.setFlags.clear();
        this.total = 0;
        this.models = null;
        super.reset();
        return this;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Runs after either bind path. It validates first and then calls refreshView, so the view
     * redraws once with total and models both set.
     */
    @Override
    public final void handlePostBind(Object object, int position) {
        MissionReusedGroup missionReusedGroup = (MissionReusedGroup) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        missionReusedGroup.refreshView();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Spans every column of a grid regardless of position.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionReusedGroup) view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object view) {
        super.onVisibilityStateChanged(visibilityState, (MissionReusedGroup) view);
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        View view = new MissionReusedGroup(viewGroup.getContext());
        // Fills the parent's width and wraps its content in height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public final MissionReusedGroupModel total(int total) {
        onMutation();
        this.total = total;
        return this;
    }

    /**
     * Marks the field as set before onMutation and then copies the argument, so later changes to
     * the caller's list do not reach this model. A null argument makes the ArrayList constructor
     * throw NullPointerException.
     */
    public final MissionReusedGroupModel models(java.util.List models) {
        setFlags.set(1);
        onMutation();
        this.models = new java.util.ArrayList(models);
        return this;
    }
}
