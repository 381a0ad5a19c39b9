/*
 * Describes one row for an Epoxy-managed list that has no data of its own. The row's view is
 * inflated from the item_book_detail_comment_empty layout resource. Each chainable override only
 * forwards to EpoxyModel and returns this so calls can be chained. The bind hooks check that the
 * model was not changed after it was added to a controller.
 */
package app.ui.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.obvevel.app.R;

public final class DetailCommentEmptyItemModel extends EpoxyModel implements GeneratedModel {
    // Runs after binding; the model must not change during the bind call.
    @Override
    public final void handlePostBind(Object view, int i) {
        View view2 = (View) view;
        // There are no own fields, so only base-model state such as the id can take part in this
        // change check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Registers the model for the change checks that handlePreBind and handlePostBind run
        // later.
        addWithDebugValidation(controller);
    }

    // Runs before binding; the model must not change between being added and being bound.
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object view, int i) {
        View view2 = (View) view;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final int getDefaultLayout() {
        // The view is inflated from this resource, so this model needs no buildView, unlike the
        // other rows in this package.
        return R.layout.item_book_detail_comment_empty;
    }

    public final DetailCommentEmptyItemModel withDefaultId() {
        // Every instance built this way gets the same fixed id, so two of them added in one
        // controller build would share an id.
        super.id("detailCommentEmptyItem");
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public final DetailCommentEmptyItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        // Does the same as spanSizeOverride but returns this class's type, so a chain can continue
        // with this model's own methods.
        super.spanSizeOverride(callback);
        return this;
    }

    public final int hashCode() {
        // With no own fields, the hash is the base hash scaled by a constant, so two instances
        // with equal base state always hash alike.
        return super.hashCode() * 923521;
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Equality comes down to class plus base-model state, since this model adds no attributes.
        if (!(object instanceof DetailCommentEmptyItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        // The braces are empty because the model holds no attributes to print.
        return "DetailCommentEmptyItem_{}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object view) {
        super.onVisibilityChanged(f, f2, i, i2, (View) view);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object view) {
        super.onVisibilityStateChanged(i, (View) view);
    }

    @Override
    public final void unbind(Object view) {
        super.unbind((View) view);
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
    public final EpoxyModel layout(int i) {
        super.layout(i);
        return this;
    }

    @Override
    public final EpoxyModel reset() {
        super.reset();
        return this;
    }
}
