/*
 * Describes one full-width ranking catalog row for an Epoxy list. A controller fills it through
 * the chained setters, then Epoxy builds a RankCatalogItem in code and copies the index, the list
 * and two callbacks onto it. The setters call onMutation and the bind hooks call
 * validateStateHasNotChangedSinceAdded, so the model must not change once it has been added. addTo
 * requires that list() was called, which is tracked in bit 1 of requiredFields and cleared by
 * reset. The diff bind, equals and hashCode compare the callbacks only by whether they are null.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.home.HomeBoxedCallback;
import com.briveto.app.ui.home.HomeSingleCallback;
import com.briveto.app.ui.home.epoxy_models.RankCatalogItem;

import java.util.BitSet;
import java.util.List;

/**
 * Model class for RankCatalogItem
 */
public final class RankCatalogItemModel extends EpoxyModel<RankCatalogItem> implements GeneratedModel<RankCatalogItem> {

    /**
     * Bit 1 records that list() was called, and it is the only bit set in this class; reset clears
     * it and addTo checks it.
     */
    public final BitSet requiredFields = new BitSet(4);
    public int index_Int = 0;
    /**
     * A raw List that is passed to the view unchanged; it stays null until list() is called.
     */
    public List list_List = null;
    public HomeBoxedCallback listener_HomeBoxedCallback = null;
    public HomeSingleCallback allRankingListener_HomeSingleCallback = null;

    public RankCatalogItemModel() {
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void bind(RankCatalogItem object) {
        // The full bind writes all four view properties, including null callbacks, so a recycled
        // view is overwritten rather than keeping values from its previous model.
        object.setAllRankingListener(allRankingListener_HomeSingleCallback);
        object.setIndex(index_Int);
        object.setListener(listener_HomeBoxedCallback);
        // list is written straight to a field on the view rather than through a setter;
        // handlePostBind calls populateTags after this.
        object.list = list_List;
    }

    @Override
    public void bind(RankCatalogItem object, EpoxyModel<?> previousModel) {
        // A previous model of another type gives nothing to diff against, so the view gets a full
        // bind.
        if (!(previousModel instanceof RankCatalogItemModel)) {
            bind(object);
            return;
        }
        RankCatalogItemModel that = (RankCatalogItemModel) previousModel;
        // Callbacks are compared only by null-ness, matching equals. If the old listener was null
        // and the new one is set, it is reapplied; if both are set, nothing is written and the
        // view keeps the earlier instance.
        if ((allRankingListener_HomeSingleCallback == null) != (that.allRankingListener_HomeSingleCallback == null)) {
            object.setAllRankingListener(allRankingListener_HomeSingleCallback);
        }

        if (index_Int != that.index_Int) {
            object.setIndex(index_Int);
        }
        if ((listener_HomeBoxedCallback == null) != (that.listener_HomeBoxedCallback == null)) {
            object.setListener(listener_HomeBoxedCallback);
        }

        // The list is compared with equals, so an equal but distinct list instance is not
        // reassigned, while a change from a list to null is written as null.
        if (list_List != null ? !list_List.equals(that.list_List) : that.list_List != null) {
            object.list = list_List;
        }
    }

    @Override
    public View buildView(android.view.ViewGroup parent) {
        RankCatalogItem view = new RankCatalogItem(parent.getContext());
        // The row fills the parent's width and wraps its content height; MarginLayoutParams can
        // also carry item margins.
        view.setLayoutParams(new android.view.ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public int getViewType() {
        // A constant type is returned because this view has no layout resource; getDefaultLayout
        // and layout both throw.
        return 0;
    }

    @Override
    public void handlePostBind(RankCatalogItem object, int position) {
        // Checks that the model is unchanged since it was added, then has the view
        // build its tags.
        RankCatalogItem item = object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        item.populateTags();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The required check runs only after super.addTo and addWithDebugValidation, so a model
        // built without list() throws from here while it is being added.
        addWithDebugValidation(controller);
        if (!requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for list");
        }

    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RankCatalogItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    // region handlers
    @CallSuper
    @Override
    public void unbind(RankCatalogItem object) {
        super.unbind(object);
        // Only the callbacks are cleared on unbind, so a recycled view holds no listener; index
        // and list remain until the next bind.
        object.setListener(null);
        object.setAllRankingListener(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RankCatalogItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, RankCatalogItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }
    // endregion

    public RankCatalogItemModel index(int index_Int) {
        // onMutation runs before each field write, so EpoxyModel can notice an edit made after the
        // model was added; the validateStateHasNotChangedSinceAdded calls in the bind hooks report
        // such an edit.
        onMutation();
        this.index_Int = index_Int;
        return this;
    }

    public RankCatalogItemModel list(@NonNull List list_List) {

        // A null list throws before the bit is set or onMutation runs, so a failed call leaves the
        // model unchanged.
        if (list_List == null) {
            throw new IllegalArgumentException("list cannot be null");
        }
        requiredFields.set(1);
        onMutation();
        this.list_List = list_List;
        return this;
    }

    public RankCatalogItemModel listener(HomeBoxedCallback listener_HomeBoxedCallback) {
        onMutation();
        this.listener_HomeBoxedCallback = listener_HomeBoxedCallback;
        return this;
    }

    public RankCatalogItemModel allRankingListener(HomeSingleCallback allRankingListener_HomeSingleCallback) {
        onMutation();
        this.allRankingListener_HomeSingleCallback = allRankingListener_HomeSingleCallback;
        return this;
    }

    /**
     * This returns the concrete model type, unlike the id overrides below, so a chain can go on to
     * index, list and the listener setters.
     */
    public RankCatalogItemModel withId(String key) {
        super.id(key);
        return this;
    }

    public RankCatalogItemModel withSpanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<RankCatalogItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<RankCatalogItem> id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public EpoxyModel<RankCatalogItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<RankCatalogItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel<RankCatalogItem> id(CharSequence key, CharSequence[] values) {
        super.id(key, values);
        return this;
    }

    @Override
    public EpoxyModel<RankCatalogItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<RankCatalogItem> layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<RankCatalogItem> spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<RankCatalogItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<RankCatalogItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<RankCatalogItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<RankCatalogItem> reset() {
        // Clearing the bits means list() must be called again before the next addTo.
        requiredFields.clear();
        index_Int = 0;
        list_List = null;
        listener_HomeBoxedCallback = null;
        allRankingListener_HomeSingleCallback = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // super.equals first compares the base state kept by EpoxyModel, such as the id.
        if (!super.equals(o)) return false;

        RankCatalogItemModel that = (RankCatalogItemModel) o;

        if (index_Int != that.index_Int) return false;
        if (list_List != null ? !list_List.equals(that.list_List) : that.list_List != null) return false;
        if ((listener_HomeBoxedCallback == null) != (that.listener_HomeBoxedCallback == null))
            return false;
        if ((allRankingListener_HomeSingleCallback == null) != (that.allRankingListener_HomeSingleCallback == null))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order as equals, and each callback adds 1 or 0 by
        // null-ness, so models that are equal under equals hash alike. Example: with a base hash
        // of 0, index 3 and everything else null, the steps give 3, then 93, 2883 and 89373; int
        // overflow simply wraps.
        int result = super.hashCode();
        // 31^5
        result = 28629151 * result + index_Int;
        result = 31 * result + (list_List != null ? list_List.hashCode() : 0);
        result = 31 * result + (listener_HomeBoxedCallback != null ? 1 : 0);
        result = 31 * result + (allRankingListener_HomeSingleCallback != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only index and list are printed; the callbacks are left out.
        return "RankCatalogItemModel_{" +
                "index_Int=" + index_Int +
                ", list_List=" + list_List +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the row take the full width of a grid.
        return totalSpanCount;
    }
}
