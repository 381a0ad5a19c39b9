/*
 * Describes one full-width row in a list built by an EpoxyController: it holds a StoreRecommend
 * and an optional HomeSingleCallback and pushes both into a GenresItem view built in code. Each
 * setter calls onMutation before changing a field, so the controller can catch edits made after
 * the model was added, and addTo rejects the model unless recommend was set. The plain bind copies
 * both fields into the view, the diffing bind copies only what differs from the previous model,
 * handlePostBind then asks the view to load its data, and unbind clears the listener and touch
 * handling.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.briveto.app.ui.home.HomeSingleCallback;
import com.briveto.app.ui.home.epoxy_models.GenresItem;

import java.util.BitSet;

import app.model.StoreRecommend;

public final class GenresItemModel extends EpoxyModel implements com.airbnb.epoxy.GeneratedModel {
    /**
     * Bit 0 records whether recommend has been assigned; addTo checks it and reset clears it.
     */
    public final BitSet assignedFlags = new BitSet(2);
    public StoreRecommend recommend;
    /**
     * Optional; equality and hashing look only at whether it is null, so replacing one non-null
     * listener with another does not make the model differ.
     */
    public HomeSingleCallback listener = null;

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        // The requirement check runs only after the model has been handed to the controller and
        // validated, so a missing recommend surfaces as an IllegalStateException out of the
        // controller's add step.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public final void handlePostBind(Object object, int i) {
        // Runs after bind, so the view already holds this model's recommend and listener when
        // loadData is called.
        GenresItem genresItem = (GenresItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        genresItem.loadData();
    }

    @Override
    public final void bind(Object object) {
        // Full bind, used when there is no previous model to diff against; both fields are written
        // unconditionally.
        GenresItem genresItem = (GenresItem) object;
        genresItem.setListener(this.listener);
        genresItem.recommend = this.recommend;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // The view is created in code rather than inflated, which is why getDefaultLayout and
        // layout(int) throw; width matches the parent and height wraps the content.
        View view = new GenresItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public final GenresItemModel withId(String str) {
        super.id(str);
        return this;
    }

    public final GenresItemModel listener(HomeSingleCallback listener) {
        // onMutation comes before the field changes, so an edit made after the model was added is
        // reported rather than silently applied.
        onMutation();
        this.listener = listener;
        return this;
    }

    public final GenresItemModel recommend(StoreRecommend storeRecommend) {
        // The flag is set even when null is passed, so recommend(null) still satisfies the check
        // in addTo.
        this.assignedFlags.set(0);
        onMutation();
        this.recommend = storeRecommend;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof GenresItemModel) && super.equals(obj)) {
            GenresItemModel genresItemModel = (GenresItemModel) obj;
            StoreRecommend storeRecommend = this.recommend;
            // recommend is compared by value, with two nulls counted as equal; listener is
            // compared only by null-ness.
            if (storeRecommend == null ? genresItemModel.recommend == null : storeRecommend.equals(genresItemModel.recommend)) {
                if ((this.listener == null) == (genresItemModel.listener == null)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final GenresItemModel withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object object, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // Mixes the superclass hash with recommend's hash and a 0 or 1 for the listener, matching
        // what equals compares, so equal models hash alike.
        int hashCode = (super.hashCode() * 28629151) + 0;
        StoreRecommend storeRecommend = this.recommend;
        return ((hashCode + (storeRecommend != null ? storeRecommend.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the whole row: in a 3-span grid this returns 3, so the item never shares a row
        // with another.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (GenresItem) object);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, (GenresItem) object);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        // With the flags cleared, a reset model fails addTo until recommend is set again.
        this.assignedFlags.clear();
        this.recommend = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final void bind(Object object, EpoxyModel previouslyBoundModel) {
        GenresItem genresItem = (GenresItem) object;
        // With no previous GenresItemModel to compare against, both fields are written, as in the
        // plain bind.
        if (!(previouslyBoundModel instanceof GenresItemModel)) {
            genresItem.setListener(this.listener);
            genresItem.recommend = this.recommend;
            return;
        }
        GenresItemModel genresItemModel = (GenresItemModel) previouslyBoundModel;
        // The listener is pushed only when one side is null and the other is not, consistent with
        // equals, which treats any two non-null listeners as the same.
        if ((this.listener == null) != (genresItemModel.listener == null)) {
            genresItem.setListener(this.listener);
        }
        StoreRecommend storeRecommend = this.recommend;
        StoreRecommend previousRecommend = genresItemModel.recommend;
        // recommend is reassigned only when it differs by equals, with two nulls counted as equal.
        if (storeRecommend != null ? !storeRecommend.equals(previousRecommend) : previousRecommend != null) {
            genresItem.recommend = this.recommend;
        }
    }

    @Override
    public final void unbind(Object object) {
        GenresItem genresItem = (GenresItem) object;
        super.unbind(genresItem);
        // Clearing the listener and detaching touch handling lets the recycled view be reused
        // without calling back into this model.
        genresItem.setListener(null);
        genresItem.detachTouchListener();
    }

    @Override
    public final String toString() {
        return "GenresItemModel_{recommend_StoreRecommend=" + this.recommend + "}" + super.toString();
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long j) {
        super.id(key, j);
        return this;
    }
}
