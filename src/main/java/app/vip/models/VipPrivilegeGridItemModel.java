/*
 * Epoxy model that shows one MemberPrivilege in a VipPrivilegeGridItem created in code, filling a
 * full grid row. Each setter first calls onMutation and then writes its field, and
 * memberPrivilege(...) also marks an assigned bit that addTo requires. On bind the privilege is
 * copied into the view, and handlePostBind then calls bindData, so the view renders the value just
 * copied. When rebinding against an earlier model of the same type, the privilege is copied again
 * only if it differs by equals.
 */
package app.vip.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.vip.epoxy_models.VipPrivilegeGridItem;

import java.util.BitSet;

import app.model.MemberPrivilege;

/**
 * A [com.airbnb.epoxy.EpoxyModel] for use with [VipPrivilegeGridItem].
 */
public final class VipPrivilegeGridItemModel
        extends EpoxyModel
        implements GeneratedModel {
    /**
     * Records which properties were assigned. Only bit 1, set by memberPrivilege(...), is read, in
     * addTo, and reset clears every bit.
     */
    public final BitSet assignedFlags;

    /**
     * Part of equals and hashCode, so a new value makes Epoxy's diff treat the model as changed.
     */
    public int realPos;

    /**
     * Required: addTo throws unless memberPrivilege(...) was called, and passing null to it counts
     * as assigned.
     */
    public MemberPrivilege memberPrivilege;

    @Override
    public void handlePostBind(Object object, int position) {
        VipPrivilegeGridItem vipPrivilegeGridItem = (VipPrivilegeGridItem) object;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bind(...) has already copied memberPrivilege into the view, so bindData sees the current
        // value.
        vipPrivilegeGridItem.bindData();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The required-property check below runs after the model was added, so a missing
        // memberPrivilege throws IllegalStateException out of addTo.
        this.addWithDebugValidation(controller);
        if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for memberPrivilege");
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        VipPrivilegeGridItem vipPrivilegeGridItem = (VipPrivilegeGridItem) object;
        // Throws if the model's state changed after it was added, because Epoxy's diff relied on
        // its state at that time.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(Object object) {
        ((VipPrivilegeGridItem) object).memberPrivilege = this.memberPrivilege;
    }

    @Override
    public View buildView(ViewGroup parent) {
        // The view is built in code, which is why getDefaultLayout and layout(int) throw instead
        // of returning a resource.
        View view = new VipPrivilegeGridItem(parent.getContext());
        // Takes the parent's full width, and the content sets the height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Returns this class rather than EpoxyModel, so property setters can follow in the same chain.
     */
    public VipPrivilegeGridItemModel withId(String id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof VipPrivilegeGridItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        VipPrivilegeGridItemModel that = (VipPrivilegeGridItemModel) object;
        // Compares the same fields that hashCode mixes in, so equal models always have equal
        // hashes.
        if (this.realPos != that.realPos) {
            return false;
        }
        MemberPrivilege memberPrivilege = this.memberPrivilege;
        MemberPrivilege memberPrivilegeObj = that.memberPrivilege;
        // Null-safe comparison: two nulls count as equal, while null against a non-null privilege
        // is unequal.
        if (memberPrivilege != null ? !memberPrivilege.equals(memberPrivilegeObj) : memberPrivilegeObj != null) {
            return false;
        }
        return true;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Returning the whole span count makes each item fill one full row of a grid.
        return spanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        // Folds realPos, then memberPrivilege's hash (0 when null), into the base hash, matching
        // what equals checks.
        hashCode = 28629151 * hashCode + this.realPos;
        hashCode = 31 * hashCode + (this.memberPrivilege != null ? this.memberPrivilege.hashCode() : 0);
        return hashCode;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel layout(int arg1) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public void onVisibilityChanged(float arg1, float arg2, int arg3, int arg4, Object object) {
        super.onVisibilityChanged(arg1, arg2, arg3, arg4, (VipPrivilegeGridItem) object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, (VipPrivilegeGridItem) object);
    }

    @Override
    public EpoxyModel reset() {
        // With the flags cleared, memberPrivilege(...) must be called again before the next addTo.
        this.assignedFlags.clear();
        this.realPos = 0;
        this.memberPrivilege = null;
        super.reset();
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback override) {
        super.spanSizeOverride(override);
        return this;
    }

    public VipPrivilegeGridItemModel() {
        // Two bits, of which index 1 marks memberPrivilege.
        this.assignedFlags = new BitSet(2);
        this.realPos = 0;
    }

    @Override
    public String toString() {
        return "VipPrivilegeGridItemModel_{realPos_Int=" + this.realPos + ", memberPrivilege_MemberPrivilege=" + this.memberPrivilege + "}" + super.toString();
    }

    @Override
    public void unbind(Object object) {
        VipPrivilegeGridItem vipPrivilegeGridItem = (VipPrivilegeGridItem) object;
        super.unbind(vipPrivilegeGridItem);
        vipPrivilegeGridItem.getClass();
    }

    @Override
    public EpoxyModel id(Number[] idNumbers) {
        super.id(idNumbers);
        return this;
    }

    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        VipPrivilegeGridItem vipPrivilegeGridItem = (VipPrivilegeGridItem) object;
        // With no previous model of this type there is nothing to diff against, so the privilege
        // is copied unconditionally.
        if (!(previousModel instanceof VipPrivilegeGridItemModel)) {
            vipPrivilegeGridItem.memberPrivilege = this.memberPrivilege;
            return;
        }
        VipPrivilegeGridItemModel that = (VipPrivilegeGridItemModel) previousModel;
        MemberPrivilege memberPrivilege = this.memberPrivilege;
        MemberPrivilege memberPrivilegeObj = that.memberPrivilege;
        // Writes only on a change. For example, null before and null now skips the write, while
        // null before and a privilege now writes it.
        if (memberPrivilege != null ? !memberPrivilege.equals(memberPrivilegeObj) : memberPrivilegeObj != null) {
            vipPrivilegeGridItem.memberPrivilege = this.memberPrivilege;
        }
        if (this.realPos != that.realPos) {
            vipPrivilegeGridItem.getClass();
        }
    }

    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    public EpoxyModel id(CharSequence key1, CharSequence[] others) {
        super.id(key1, others);
        return this;
    }

    public EpoxyModel id(CharSequence key, long id1) {
        super.id(key, id1);
        return this;
    }

    public VipPrivilegeGridItemModel memberPrivilege(MemberPrivilege memberPrivilege) {
        // Marks the property assigned even when the argument is null, and that mark is all addTo
        // checks.
        this.assignedFlags.set(1);
        // Called before the write so Epoxy can reject a change made after the model was added.
        onMutation();
        this.memberPrivilege = memberPrivilege;
        return this;
    }

    public VipPrivilegeGridItemModel realPos(int realPos) {
        // Sets no flag, so realPos is optional and stays 0 when unset.
        onMutation();
        this.realPos = realPos;
        return this;
    }
}
