/*
 * Describes one full-width MissionDailyGroup row for an Epoxy list whose content is a list of
 * child models, built in code. The list is set through models, which copies it and marks it as
 * given, and addTo throws if that never happened. On bind the list is handed to the view with
 * setModels; then handlePostBind calls refreshView so the view redraws from it. equals and
 * hashCode use the list's own element-wise equality, so two models built from equal lists count as
 * unchanged.
 */
package app.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.rewards.epoxy.MissionDailyGroup;

import java.util.ArrayList;
import java.util.BitSet;

public final class MissionDailyGroupModel extends EpoxyModel implements GeneratedModel {

  /**
   * Bit 0 records that models was called; addTo requires it and reset clears it.
   */
  public final BitSet validationState;
  public ArrayList models;

  public MissionDailyGroupModel() {
    this.validationState = new BitSet(1);
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View overload = new MissionDailyGroup(parent.getContext());
    // Fills the parent's width and wraps its height; margin params allow parent margins.
    overload.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return overload;
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
    // Fails if the model's hash changed since it was added, so the list must not be replaced
    // between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(Object obj, int position) {
    MissionDailyGroup object = (MissionDailyGroup) obj;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // refreshView follows the setModels call made in bind, so the view redraws from the current
    // list.
    object.refreshView();
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added before bit 0 is checked, so a missing list throws from the add call.
    addWithDebugValidation(controller);
    if (!validationState.get(0)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  public final MissionDailyGroupModel withMissionOnceGroupId() {
    // Fixed id shared by every model built with it.
    super.id("missionOnceGroup");
    return this;
  }

  @Override
  public final void bind(Object obj, EpoxyModel previousModel) {
    MissionDailyGroup object = (MissionDailyGroup) obj;
    // Without a previous model of this class there is nothing to diff, so the list is always set.
    if (!(previousModel instanceof MissionDailyGroupModel)) {
      object.setModels(models);
      return;
    }
    MissionDailyGroupModel that = (MissionDailyGroupModel) previousModel;
    // ArrayList.equals compares element by element, so a rebuilt list with equal children is not
    // set again; two nulls also count as equal.
    if (models != null ? !models.equals(that.models) : that.models != null) {
      object.setModels(models);
    }
  }

  @Override
  public final void bind(Object obj) {
    ((MissionDailyGroup) obj).setModels(models);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object obj) {
    super.onVisibilityStateChanged(visibilityState, (MissionDailyGroup) obj);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int offsetHeightPx, int offsetWidthPx, Object obj) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, offsetHeightPx, offsetWidthPx, (MissionDailyGroup) obj);
  }

  @Override
  public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void unbind(Object obj) {
    MissionDailyGroup object = (MissionDailyGroup) obj;
    // Only the base unbind runs; the view keeps its list until the next bind.
    super.unbind(object);
  }

  @Override
  public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public final EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel id(Number... numbers) {
    super.id(numbers);
    return this;
  }

  @Override
  public final EpoxyModel id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always the full row: in a 2-span grid this returns 2.
    return totalSpanCount;
  }

  @Override
  public final EpoxyModel layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public final EpoxyModel show() {
    super.show();
    return this;
  }

  @Override
  public final EpoxyModel show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public final EpoxyModel hide() {
    super.hide();
    return this;
  }

  @Override
  public final String toString() {
    return "MissionDailyGroupModel_{models_List=" + this.models + "}" + super.toString();
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (!(object instanceof MissionDailyGroupModel)) {
      return false;
    } else if (!super.equals(object)) {
      return false;
    } else {
      MissionDailyGroupModel that = (MissionDailyGroupModel) object;
      // Equal only when base state matches and both lists are equal element by element, or both
      // are null.
      return !(models != null ? !models.equals(that.models) : that.models != null);
    }
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // Example: base hash 1 and an empty list (hash 1) give 28629151 + 1 = 28629152.
    result = result + (models != null ? models.hashCode() : 0);
    return result;
  }

  @Override
  public final EpoxyModel reset() {
    // Clearing bit 0 means models must be called again before this reset model can be added.
    this.validationState.clear();
    this.models = null;
    super.reset();
    return this;
  }

    public final MissionDailyGroupModel models(java.util.List models) {
        // The bit is set and onMutation runs before the copy, so the bit stays set even if the
        // copy below fails.
        validationState.set(0);
        onMutation();
        // Copying keeps later changes to the caller's list out of this model's equality and hash;
        // a null argument makes the ArrayList constructor throw NullPointerException.
        this.models = new java.util.ArrayList(models);
        return this;
    }
}
