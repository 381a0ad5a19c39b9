/*
 * Epoxy model for one fan-rank row, extending TopFansItemModel and inflating item_fan_ranks. The
 * bookReward setter records the mutation before storing the value, and equals and hashCode combine
 * that value with the base-model state, so Epoxy's diff rebinds the row only when either changes.
 * The fluent id, layout, span and visibility overrides call the base setter and return this type
 * for chaining. addTo, handlePreBind and handlePostBind keep Epoxy's check that the model stays
 * unchanged between being added and being bound.
 */
package com.briveto.app.ui.bookdetail.topfans;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.obvevel.app.R;
import com.briveto.app.ui.home.model_helpers.ViewBindingHolder;

public class TopFansItemModel_ extends TopFansItemModel
        implements GeneratedModel<ViewBindingHolder> {

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof TopFansItemModel_)) return false;
        if (!super.equals(object)) return false;

        TopFansItemModel_ that = (TopFansItemModel_) object;

        // Two null rewards are equal, while one null and one set are not; the base comparison
        // above must pass first.
        if (bookReward != null ? !bookReward.equals(that.bookReward) : that.bookReward != null) return false;

        return true;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_fan_ranks;
    }

    /** The fan this row shows (the attribute's setter). */
    public TopFansItemModel_ bookReward(app.model.BookReward bookReward) {
        // onMutation runs before the write so Epoxy can fail a change made after the model was
        // added to a controller; the reward reference is stored as given.
        onMutation();
        this.bookReward = bookReward;
        return this;
    }

    /**
     * Chainable alias for id(CharSequence) taking a String; rows added in one build need distinct
     * ids for Epoxy's diff to match them.
     */
    public TopFansItemModel_ withId(String s) {
        super.id(s);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Null adds 0, so with a base hash of 1 and no reward the result is 28629151; larger
        // products wrap around in int arithmetic.
        result = 28629151 * result + (bookReward  != null ? bookReward .hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints bookReward through its own toString, or null, ahead of the base description.
        return "TopFansItemModel_{" +
                "bookReward=" + bookReward +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public void handlePostBind(ViewBindingHolder viewBindingHolder, int position) {
        // After bind, fails if the model's hash no longer matches the one recorded at addTo,
        // meaning the bind itself changed it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ViewBindingHolder viewBindingHolder, int position) {
        // Before bind, runs the same check to catch changes made after addTo but before this bind.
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
     * Each id overload forwards to the base id and returns this type; the id is what Epoxy's diff
     * uses to match rows between builds.
     */
    @Override
    public TopFansItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopFansItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TopFansItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TopFansItemModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public TopFansItemModel_ id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public TopFansItemModel_ id(Number... _ids) {
        super.id(_ids);
        return this;
    }

    @Override
    public TopFansItemModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public TopFansItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public TopFansItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public TopFansItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public TopFansItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public TopFansItemModel_ reset() {
        // bookReward is cleared before the base reset, so a reused model shows no earlier fan.
        this.bookReward = null;
        super.reset();
        return this;
    }

    @Override
    public void addTo(EpoxyController modelCache) {
        // addWithDebugValidation runs after the base addTo and records the add-time hash that both
        // bind checks compare against.
        super.addTo(modelCache);
        addWithDebugValidation(modelCache);
    }
}
