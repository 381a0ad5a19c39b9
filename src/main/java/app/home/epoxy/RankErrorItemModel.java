/*
 * Describes a full-width error row for an Epoxy list, built in code as a RankErrorItem. bindItem
 * is the single full-bind path and sets the message, background, listener and image, while the
 * two-argument bind redraws only what differs from the previous model. handlePostBind then calls
 * bindRetryClick on the view. No field is required, so addTo adds no check. The background choice
 * read from bit 1 of requiredFields plays no part in equals or hashCode, and toString prints a
 * fixed 0 in its place.
 */
package app.home.epoxy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.briveto.app.ui.home.epoxy_models.RankErrorItem;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;

/**
 * Model class of RankErrorItem
 */
public final class RankErrorItemModel extends EpoxyModel<RankErrorItem> implements GeneratedModel<RankErrorItem> {

    /**
     * Bit 1 selects the background in bindItem and drives the background diff in bind; reset
     * clears every bit.
     */
    public final BitSet requiredFields = new BitSet(4);
    /**
     * Both ints are passed as they are to showMessage and showImage, and both are 0 after
     * construction and after reset.
     */
    public int errorText_Int = 0;
    public int errorImage_Int = 0;
    /**
     * A Kotlin function type that takes no arguments; it is handed to the view as its listener,
     * and unbind clears it.
     */
    public Function0 listener_Function0 = null;

    public RankErrorItemModel() {
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void bind(RankErrorItem object) {
        // Both bind paths go through bindItem, so the full bind is written only once.
        bindItem(object);
    }

    @Override
    public void bind(RankErrorItem object, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof RankErrorItemModel)) {
            bindItem(object);
            return;
        }
        RankErrorItemModel that = (RankErrorItemModel) previousModel;
        if (errorText_Int != that.errorText_Int) {
            object.showMessage(errorText_Int);
        }
        // The background is written only when bit 1 was set on the previous model and is clear
        // now; the opposite change writes nothing on this path.
        if (!requiredFields.get(1) && that.requiredFields.get(1)) {
            // Restore the default background color when it is no longer set
            object.setBackgroundColor(0xffffffff);

        }
        // The listener is compared only by null-ness, as in equals, so one non-null listener
        // replacing another is not passed to the view.
        if ((listener_Function0 == null) != (that.listener_Function0 == null)) {
            object.setListener(listener_Function0);
        }

        if (errorImage_Int != that.errorImage_Int) {
            object.showImage(errorImage_Int);
        }
    }

    public void bindItem(RankErrorItem object) {
        object.showMessage(errorText_Int);

        // With bit 1 set the background is 0; with it clear, the same value the diff path restores
        // is used.
        if (requiredFields.get(1)) {
            object.setBackgroundColor(0);
        } else {
            object.setBackgroundColor(0xffffffff);
        }
        object.setListener(listener_Function0);

        object.showImage(errorImage_Int);
    }

    @Override
    public View buildView(android.view.ViewGroup parent) {
        RankErrorItem view = new RankErrorItem(parent.getContext());
        // The row fills the parent's width and wraps its content height.
        view.setLayoutParams(new android.view.ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public int getViewType() {
        // A constant type is returned because there is no layout resource; getDefaultLayout
        // throws.
        return 0;
    }

    @Override
    public void handlePostBind(RankErrorItem object, int position) {
        RankErrorItem item = object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bindRetryClick runs after the state check, once bind has already given the view its
        // listener.
        item.bindRetryClick();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // No required-field check follows, because no setter in this class marks a field as
        // required.
        addWithDebugValidation(controller);

    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RankErrorItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    // region handlers
    @CallSuper
    @Override
    public void unbind(RankErrorItem object) {
        super.unbind(object);
        // The listener is cleared so a recycled view keeps no reference to it; the text, image and
        // background stay as bound.
        object.setListener(null);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RankErrorItem object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, RankErrorItem object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }
    // endregion

    public RankErrorItemModel withId(String key) {
        // This returns the concrete model type for chaining, whereas the id overrides below return
        // EpoxyModel.
        super.id(key);
        return this;
    }

    public RankErrorItemModel withSpanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<RankErrorItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<RankErrorItem> id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public EpoxyModel<RankErrorItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<RankErrorItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel<RankErrorItem> id(CharSequence key, CharSequence[] values) {
        super.id(key, values);
        return this;
    }

    @Override
    public EpoxyModel<RankErrorItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<RankErrorItem> layout(@LayoutRes int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<RankErrorItem> spanSizeOverride(@Nullable SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<RankErrorItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<RankErrorItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<RankErrorItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<RankErrorItem> reset() {
        // Clearing bit 1 here means the next full bind takes the branch for an unset background.
        requiredFields.clear();
        errorText_Int = 0;
        errorImage_Int = 0;
        listener_Function0 = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        RankErrorItemModel that = (RankErrorItemModel) o;

        if (errorText_Int != that.errorText_Int) return false;
        if (errorImage_Int != that.errorImage_Int) return false;
        // The background bit is not compared, so two models that differ only in that bit are equal
        // here.
        if ((listener_Function0 == null) != (that.listener_Function0 == null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // 961 is 31^2, so the skipped color slot folds in as 31*(31*r + 0) + errorImage. Example:
        // with a base hash of 0, errorText 2, errorImage 5 and no listener, the steps give 2, then
        // 961*2+5 = 1927, then 31*1927 = 59737.
        int result = super.hashCode();
        // 31^5
        result = 28629151 * result + errorText_Int;
        // the color, always 0, sits between the two fields
        result = 961 * result + errorImage_Int;
        result = 31 * result + (listener_Function0 != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // color_Int is printed as a literal 0, which matches the zero term in hashCode; the
        // background bit itself is not shown.
        return "RankErrorItemModel_{" +
                "errorText_Int=" + errorText_Int +
                ", color_Int=" + 0 +
                ", errorImage_Int=" + errorImage_Int +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the row take the full width of a grid.
        return totalSpanCount;
    }
}
