/*
 * Epoxy model for the top-of-list fans block, extending TopFansTopItemModel and inflating
 * item_top_fans_top_layout. The topList setter records the mutation and stores the list, and
 * equals and hashCode fold that list into the base-model state, so Epoxy's diff rebinds the block
 * when the list's contents or the base state change. The fluent id, layout, span and visibility
 * overrides call the base setter and return this type. addTo and the pre- and post-bind hooks keep
 * Epoxy's check that the model is unchanged between add and bind.
 */
package com.briveto.app.ui.bookdetail.topfans;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.obvevel.app.R;
import com.briveto.app.ui.home.model_helpers.ViewBindingHolder;

public class TopFansTopItemModel_ extends TopFansTopItemModel
        implements GeneratedModel<ViewBindingHolder> {

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof TopFansTopItemModel_)) return false;
        if (!super.equals(object)) return false;

        TopFansTopItemModel_ that = (TopFansTopItemModel_) object;

        // ArrayList.equals compares elements in order, so a fresh list holding equal rewards
        // counts as equal and the block is not rebound.
        if (topList != null ? !topList.equals(that.topList) : that.topList != null) return false;

        return true;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_top_fans_top_layout;
    }

    /** The first three fans (the attribute's setter). */
    public TopFansTopItemModel_ topList(java.util.ArrayList<app.model.BookReward> topList) {
        // onMutation runs before the write so Epoxy can fail a change made after the model is
        // added. The caller's list itself is stored, so changing that list after addTo changes
        // hashCode, which the bind checks then report.
        onMutation();
        this.topList = topList;
        return this;
    }

    /**
     * Chainable alias for id(CharSequence) taking a String.
     */
    public TopFansTopItemModel_ withId(String s) {
        super.id(s);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The list hash depends on each element in order; a null list adds 0, so with a base hash
        // of 1 the result is 28629151.
        result = 28629151 * result + (topList  != null ? topList .hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the list through ArrayList.toString, which shows each reward's own text.
        return "TopFansTopItemModel_{" +
                "topList=" + topList +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        // After bind, fails if the hash differs from the one recorded at addTo.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int position) {
        // Before bind, catches changes to the list or the base state made after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewBindingHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(visibilityState, viewBindingHolder);
    }

    /**
     * Each id overload forwards to the base id and returns this type so a controller can chain
     * calls.
     */
    @Override
    public TopFansTopItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopFansTopItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopFansTopItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopFansTopItemModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TopFansTopItemModel_ id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public TopFansTopItemModel_ id(Number... _ids) {
        super.id(_ids);
        return this;
    }

    @Override
    public TopFansTopItemModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TopFansTopItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public TopFansTopItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public TopFansTopItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public TopFansTopItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TopFansTopItemModel_ reset() {
        // topList is dropped before the base reset, so a reused model shows no earlier fans.
        this.topList = null;
        super.reset();
        return this;
    }

    @Override
    public void addTo(EpoxyController modelCache) {
        // addWithDebugValidation records the add-time hash that both bind checks compare against.
        super.addTo(modelCache);
        addWithDebugValidation(modelCache);
    }
}
