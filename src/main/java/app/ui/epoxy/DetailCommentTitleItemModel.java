/*
 * Describes the heading row above the comments on a detail screen for Epoxy. The row is built in
 * code as a DetailCommentTitleItem and carries one optional no-argument callback. Binding hands
 * the callback to the view, and handlePostBind then calls bindTitle. The diffing bind re-sends the
 * callback only when it appears or disappears, and unbind clears it from a recycled view.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function0;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCommentTitleItem;

public final class DetailCommentTitleItemModel extends EpoxyModel implements GeneratedModel {

    /**
     * This callback is the model's only state. It is compared and hashed by nullness alone, and
     * addTo has no required-value check, so a model without it is accepted.
     */
    public Function0 listener = null;

    // Runs after binding; the model must not change during the bind call.
    @Override
    public final void handlePostBind(Object view, int i) {
        DetailCommentTitleItem detailCommentTitleItem = (DetailCommentTitleItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // bindTitle runs after the change check and after setListener, so the view draws with its
        // callback already set.
        detailCommentTitleItem.bindTitle();
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    // Runs before binding; the model must not change between being added and being bound.
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object view, int i) {
        DetailCommentTitleItem detailCommentTitleItem = (DetailCommentTitleItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void bind(Object view) {
        ((DetailCommentTitleItem) view).setListener(this.listener);
    }

    public final View buildView(ViewGroup viewGroup) {
        View detailCommentTitleItem = new DetailCommentTitleItem(viewGroup.getContext());
        // The view is built in code with full width and wrapped height; no layout resource is
        // involved.
        detailCommentTitleItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return detailCommentTitleItem;
    }

    @Override
    public final int getDefaultLayout() {
        // Throws because buildView creates the view in code; layout(int) throws for the same
        // reason.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public final DetailCommentTitleItemModel withDefaultId() {
        // Every instance built this way shares this fixed id, so two of them in one build would
        // collide.
        super.id("detailCommentTitleItem");
        return this;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public final DetailCommentTitleItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count, so the heading fills a whole grid line.
        return i;
    }

    public final int hashCode() {
        // Adds 1 to the scaled base hash when a listener is set. Example: with no listener the
        // result is just super.hashCode() × 28629151, wrapping on overflow.
        return (super.hashCode() * 28629151) + (this.listener != null ? 1 : 0);
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof DetailCommentTitleItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        DetailCommentTitleItemModel detailCommentTitleItemModel = (DetailCommentTitleItemModel) object;
        // Two models whose callbacks are different non-null lambdas still compare equal.
        if ((this.listener == null) != (detailCommentTitleItemModel.listener == null)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        // The braces are empty because the callback is left out of the text.
        return "DetailCommentTitleItemModel_{}" + super.toString();
    }

    @Override
    public final void unbind(Object view) {
        DetailCommentTitleItem detailCommentTitleItem = (DetailCommentTitleItem) view;
        super.unbind(detailCommentTitleItem);
        // Drops the callback after the base unbind so a recycled view cannot fire it.
        detailCommentTitleItem.setListener(null);

    }

    @Override
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object view) {
        super.onVisibilityChanged(f, f2, i, i2, (DetailCommentTitleItem) view);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object view) {
        super.onVisibilityStateChanged(i, (DetailCommentTitleItem) view);
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final EpoxyModel reset() {
        // Returns the callback to null before the base reset.
        this.listener = null;
        super.reset();
        return this;
    }

    public final void bind(Object view, EpoxyModel previouslyBoundModel) {
        DetailCommentTitleItem detailCommentTitleItem = (DetailCommentTitleItem) view;
        // When the earlier model was the same class, only a change in callback nullness is pushed
        // to the view; any other earlier model gets the full bind.
        if (previouslyBoundModel instanceof DetailCommentTitleItemModel) {
            DetailCommentTitleItemModel detailCommentTitleItemModel = (DetailCommentTitleItemModel) previouslyBoundModel;
            if ((this.listener == null ? 1 : 0) != (detailCommentTitleItemModel.listener == null ? 1 : 0)) {
                detailCommentTitleItem.setListener(this.listener);
            }
            return;
        }
        // This resolves to bind(Object), which sets the callback without comparing.
        bind(detailCommentTitleItem);
    }

    // The setters the detail page's builders call (DetailController).
    public final DetailCommentTitleItemModel listener(Function0<kotlin.Unit> listener) { onMutation(); this.listener = listener; return this; }
}
