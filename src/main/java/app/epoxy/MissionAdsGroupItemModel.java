/*
 * Describes one full-width row for a group of ads, drawn by a MissionAdsGroupItem built in code.
 * It holds the AdsGroup, a list of models and two callbacks. adsGroup and models each mark a bit
 * in setFlags, and addTo throws unless both were called. During binding, the four values go onto
 * the view before handlePostBind calls the view's own bind(). The diffing bind, equals and
 * hashCode compare the group and the list by value and the callbacks only by whether they are
 * null.
 */
package app.epoxy;

import app.reward.AdsItem;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.rewards.epoxy.MissionAdsGroupItem;

import java.util.ArrayList;
import java.util.BitSet;

import app.reward.AdsGroup;

    public final class MissionAdsGroupItemModel extends EpoxyModel<MissionAdsGroupItem>
    implements GeneratedModel<MissionAdsGroupItem> {
  /**
   * Bit 0 is set by models() and bit 1 by adsGroup(); addTo checks both and reset clears them.
   */
  public final BitSet setFlags = new BitSet(4);
  /**
   * Written straight into the view's adsGroup field rather than through a setter.
   */
  public AdsGroup adsGroup;
  public kotlin.jvm.functions.Function0 timerFinishedListener;
  public kotlin.jvm.functions.Function1 adClickedListener;
  /**
   * Holds a copy made by models(), so later changes to the caller's list do not reach this model.
   */
  public ArrayList models;

  public MissionAdsGroupItemModel() {
  }

  /**
   * The row always spans the full grid width, for example 4 of 4 spans.
   */
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  public void handlePostBind(MissionAdsGroupItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bind();
  }

  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MissionAdsGroupItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Every row made this way shares one fixed string id.
   */
  public MissionAdsGroupItemModel missionWatchAdItemId() {
    super.id("MissionWatchAdItemModel");
    return this;
  }

  @Override
  public EpoxyModel<MissionAdsGroupItem> id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EpoxyModel<MissionAdsGroupItem> id(CharSequence key, CharSequence[] otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EpoxyModel<MissionAdsGroupItem> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EpoxyModel<MissionAdsGroupItem> id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public EpoxyModel<MissionAdsGroupItem> id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public EpoxyModel<MissionAdsGroupItem> id(Number[] ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EpoxyModel<MissionAdsGroupItem> layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public EpoxyModel<MissionAdsGroupItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // adsGroup is checked before models, so a model missing both reports adsGroup.
    if (!setFlags.get(1)) {
      throw new IllegalStateException("A value is required for adsGroup");
    }
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  public EpoxyModel<MissionAdsGroupItem> show() {
    super.show();
    return this;
  }

  @Override
  public EpoxyModel<MissionAdsGroupItem> show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EpoxyModel<MissionAdsGroupItem> hide() {
    super.hide();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public View buildView(ViewGroup parent) {
    MissionAdsGroupItem v = new MissionAdsGroupItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(MissionAdsGroupItem object) {
    object.adsGroup = adsGroup;
    object.setTimerFinishedListener(timerFinishedListener);
    object.setAdClickedListener(adClickedListener);
    // The list is handed to the view's setModels on every full bind.
    object.setModels(models);
  }

  @Override
  public void bind(MissionAdsGroupItem object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof MissionAdsGroupItemModel)) {
      bind(object);
      return;
    }

    MissionAdsGroupItemModel that = (MissionAdsGroupItemModel) previousModel;

    // Null-safe comparison: both null counts as equal, and exactly one null counts as a change.
    if (adsGroup != null ? !adsGroup.equals(that.adsGroup) : that.adsGroup != null) {
      object.adsGroup = adsGroup;
    }
    // The callbacks are reapplied only when they change between null and non-null.
    if ((timerFinishedListener == null) != (that.timerFinishedListener == null)) {
      object.setTimerFinishedListener(timerFinishedListener);
    }
    if ((adClickedListener == null) != (that.adClickedListener == null)) {
      object.setAdClickedListener(adClickedListener);
    }
    // ArrayList.equals compares elements in order, so the same entries in a new order count as a
    // change and reach setModels.
    if (models != null ? !models.equals(that.models) : that.models != null) {
      object.setModels(models);
    }
  }

  @Override
  public void unbind(MissionAdsGroupItem object) {
    // Both callbacks are cleared so a recycled view drops them; the group and the list stay on the
    // view.
    super.unbind(object);
    object.setTimerFinishedListener(null);
    object.setAdClickedListener(null);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;

    MissionAdsGroupItemModel that = (MissionAdsGroupItemModel) o;

    if (models != null ? !models.equals(that.models) : that.models != null) return false;
    if (adsGroup != null ? !adsGroup.equals(that.adsGroup) : that.adsGroup != null) return false;
    if ((timerFinishedListener == null) != (that.timerFinishedListener == null)) return false;
    if ((adClickedListener == null) != (that.adClickedListener == null)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + (models != null ? models.hashCode() : 0);
    result = 31 * result + (adsGroup != null ? adsGroup.hashCode() : 0);
    result = 31 * result + (timerFinishedListener != null ? 1 : 0);
    result = 31 * result + (adClickedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callbacks are left out of the text.
    return "MissionAdsGroupItemModel_{" +
        "models_List=" + models +
        ", adsGroup_AdsGroup=" + adsGroup +
        "}" + super.toString();
  }

  public void onVisibilityStateChanged(int visibilityState, MissionAdsGroupItem view) {
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MissionAdsGroupItem view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public EpoxyModel<MissionAdsGroupItem> reset() {
    // Clearing the flags means adsGroup and models must both be set again before the next addTo.
    setFlags.clear();
    models = null;
    adsGroup = null;
    timerFinishedListener = null;
    adClickedListener = null;
    super.reset();
    return this;
  }

    public final MissionAdsGroupItemModel adsGroup(AdsGroup adsGroup) {
        // Bit 1 is marked even when null is passed, because addTo checks only that the setter was
        // called.
        setFlags.set(1);
        onMutation();
        this.adsGroup = adsGroup;
        return this;
    }

    public final MissionAdsGroupItemModel adClickedListener(kotlin.jvm.functions.Function1<? super AdsItem, kotlin.Unit> adClickedListener) {
        onMutation();
        this.adClickedListener = adClickedListener;
        return this;
    }

    public final MissionAdsGroupItemModel timerFinishedListener(kotlin.jvm.functions.Function0 timerFinishedListener) {
        onMutation();
        this.timerFinishedListener = timerFinishedListener;
        return this;
    }

    public final MissionAdsGroupItemModel models(java.util.List models) {
        setFlags.set(0);
        onMutation();
        // Copying into a new ArrayList throws NullPointerException for a null list; by then bit 0
        // is already set.
        this.models = new java.util.ArrayList(models);
        return this;
    }
}
