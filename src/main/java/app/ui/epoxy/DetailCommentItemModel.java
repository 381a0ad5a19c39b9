/*
 * Describes one comment row on a detail screen for Epoxy. Setters store a Comment, layout flags
 * and four callbacks, and the row's view is a DetailCommentItem built in code rather than
 * inflated. When the list binds, bind or the diffing bind pushes the fields into the view through
 * its setters, and handlePostBind then calls bindComment once every value is in place. A BitSet
 * records which setters were called: it makes comment mandatory at addTo and lets
 * customPaddingStart fall back to 0 dp when it was never set. unbind drops the callbacks so a
 * recycled view keeps none from the old model.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import app.comment.Comment;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCommentItem;
import app.util6.CommonUtils;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailCommentItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Only bit 5 (comment) and bit 2 (customPaddingStart) are read. A bit records that the setter
     * was called, so comment(null) still counts as set.
     */
    public final BitSet assignedAttributes = new BitSet(10);
    public int index = 0;
    public boolean showDivider = false;
    /**
     * This field has no initializer, and the view receives it only when bit 2 is set; otherwise
     * bind uses the pixel value of 0 dp.
     */
    public int customPaddingStart;
    public boolean night = false;
    public boolean detail = false;
    public Comment comment;
    /**
     * The four callbacks take part in equals and hashCode only through whether they are null.
     * Replacing one non-null lambda with another therefore does not count as a change.
     */
    public Function3 listener = null;
    public Function1 fullVisibleListener = null;
    public Function2 replyCommentListener = null;
    public Function1 commentDetailListener = null;

    // Runs after binding; the model must not change during the bind call.
    @Override
    public final void handlePostBind(Object view, int i) {
        DetailCommentItem detailCommentItem = (DetailCommentItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // bindComment runs after the change check and after every setter in bindItem, so the view
        // renders from the complete set of values.
        detailCommentItem.bindComment();
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // This check runs after the model is added. A build that never calls comment() fails with
        // IllegalStateException.
        if (!this.assignedAttributes.get(5)) {
            throw new IllegalStateException("A value is required for comment");
        }
    }

    // Runs before binding; the model must not change between being added and being bound.
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object view, int i) {
        DetailCommentItem detailCommentItem = (DetailCommentItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void bind(Object view) {
        // Full bind, used when there is no comparable earlier model to diff against.
        bindItem((DetailCommentItem) view);
    }

    public final void bindItem(DetailCommentItem detailCommentItem) {
        detailCommentItem.setShowDivider(this.showDivider);
        // Example: customPaddingStart(24) sets bit 2, so 24 is pushed. A model never given a
        // padding resets the view to the converted 0 dp instead of leaving the value from a
        // recycled row.
        if (this.assignedAttributes.get(2)) {
            detailCommentItem.setCustomPaddingStart(this.customPaddingStart);
        } else {
            detailCommentItem.setCustomPaddingStart((int) CommonUtils.dpToPixelsFloat(0));
        }
        detailCommentItem.setFullVisibleChangeListener(this.fullVisibleListener);
        detailCommentItem.setDetail(this.detail);
        detailCommentItem.setReplyCommentListener(this.replyCommentListener);
        detailCommentItem.setIndex(this.index);
        detailCommentItem.setListener(this.listener);
        // The comment is written straight into the view's field with no setter call;
        // handlePostBind's bindComment runs after this assignment.
        detailCommentItem.comment = this.comment;
        detailCommentItem.setNight(this.night);
        detailCommentItem.setCommentDetailListener(this.commentDetailListener);
    }

    public final View buildView(ViewGroup viewGroup) {
        // The view is built in code with full width and wrapped height. MarginLayoutParams lets
        // the parent apply margins.
        View detailCommentItem = new DetailCommentItem(viewGroup.getContext());
        detailCommentItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return detailCommentItem;
    }

    @Override
    public final int getDefaultLayout() {
        // No layout resource exists because buildView creates the view, so both this method and
        // layout(int) throw.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public final DetailCommentItemModel withId(String str) {
        super.id(str);
        return this;
    }

    @Override
    public final int getViewType() {
        // Returns 0 rather than a layout id, since this row has no layout resource.
        return 0;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public final DetailCommentItemModel withSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the first argument, which in Epoxy's signature is the total span count, so the
        // row fills a whole grid line.
        return i;
    }

    public final int hashCode() {
        int i = 1;
        int i2 = 0;
        // Starts from the base hash scaled by 28629151, then folds fields in declaration order
        // with multiplier 31, wrapping on int overflow. Example: with every field at its default
        // and no callbacks, each added term is 0, so the result is super.hashCode() × 28629151 ×
        // 31^9.
        int hashCode = ((((((((((super.hashCode() * 28629151) + this.index) * 31) + (this.showDivider ? 1 : 0)) * 31) + this.customPaddingStart) * 31) + (this.night ? 1 : 0)) * 31) + (this.detail ? 1 : 0)) * 31;
        Comment comment = this.comment;
        // A null comment adds 0 to the hash.
        if (comment != null) {
            i2 = comment.hashCode();
        }
        // Each callback adds 1 when set and 0 when null, matching equals. The variable i is 1
        // throughout this method, so a set commentDetailListener adds 1.
        return ((((((((hashCode + i2) * 31) + (this.listener != null ? 1 : 0)) * 31) + (this.fullVisibleListener != null ? 1 : 0)) * 31) + (this.replyCommentListener != null ? 1 : 0)) * 31) + (this.commentDetailListener != null ? i : 0);
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof DetailCommentItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        DetailCommentItemModel detailCommentItemModel = (DetailCommentItemModel) object;
        if (this.index != detailCommentItemModel.index) {
            return false;
        }
        if (this.showDivider != detailCommentItemModel.showDivider) {
            return false;
        }
        if (this.customPaddingStart != detailCommentItemModel.customPaddingStart) {
            return false;
        }
        if (this.night != detailCommentItemModel.night) {
            return false;
        }
        if (this.detail != detailCommentItemModel.detail) {
            return false;
        }
        Comment comment = this.comment;
        // This comparison is null-safe: two null comments match, and a null against a non-null
        // comment does not.
        if (comment != null ? !comment.equals(detailCommentItemModel.comment) : detailCommentItemModel.comment != null) {
            return false;
        }
        // Callbacks are compared only by nullness, the same rule hashCode uses.
        if ((this.listener == null ? 1 : 0) != (detailCommentItemModel.listener == null ? 1 : 0)) {
            return false;
        }
        if ((this.fullVisibleListener == null ? 1 : 0) != (detailCommentItemModel.fullVisibleListener == null ? 1 : 0)) {
            return false;
        }
        if ((this.replyCommentListener == null ? 1 : 0) != (detailCommentItemModel.replyCommentListener == null ? 1 : 0)) {
            return false;
        }
        if ((this.commentDetailListener == null ? 1 : 0) != (detailCommentItemModel.commentDetailListener == null ? 1 : 0)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        // Only the plain values and the comment are printed; the callbacks are left out.
        return "DetailCommentItemModel_{index_Int=" + this.index + ", showDivider_Boolean=" + this.showDivider + ", customPaddingStart_Int=" + this.customPaddingStart + ", night_Boolean=" + this.night + ", detail_Boolean=" + this.detail + ", comment_Comment=" + this.comment + "}" + super.toString();
    }

    @Override
    public final void unbind(Object view) {
        DetailCommentItem detailCommentItem = (DetailCommentItem) view;
        super.unbind(detailCommentItem);
        // Clears all four callbacks after the base unbind so a recycled view holds no reference to
        // the old model's callbacks.
        detailCommentItem.setListener(null);
        detailCommentItem.setFullVisibleChangeListener(null);
        detailCommentItem.setReplyCommentListener(null);
        detailCommentItem.setCommentDetailListener(null);
    }

    @Override
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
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
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object view) {
        super.onVisibilityChanged(f, f2, i, i2, (DetailCommentItem) view);
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object view) {
        DetailCommentItem detailCommentItem = (DetailCommentItem) view;
        // The view's handleAction receives the visibility state before the base handling gets the
        // same value.
        detailCommentItem.handleAction(i);
        super.onVisibilityStateChanged(i, detailCommentItem);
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
    public final DetailCommentItemModel id(CharSequence charSequence) {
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
        // Clearing the bits means a reset model must be given a comment again before addTo accepts
        // it.
        this.assignedAttributes.clear();
        this.index = 0;
        this.showDivider = false;
        this.customPaddingStart = 0;
        this.night = false;
        this.detail = false;
        this.comment = null;
        this.listener = null;
        this.fullVisibleListener = null;
        this.replyCommentListener = null;
        this.commentDetailListener = null;
        super.reset();
        return this;
    }

    /**
     * This is the diffing bind. When the previous model for this view was the same class, only
     * properties that differ are pushed; any other previous model falls back to the full bindItem.
     */
    public final void bind(Object view, EpoxyModel previouslyBoundModel) {
        DetailCommentItem detailCommentItem = (DetailCommentItem) view;
        if (previouslyBoundModel instanceof DetailCommentItemModel) {
            DetailCommentItemModel detailCommentItemModel = (DetailCommentItemModel) previouslyBoundModel;
            if (this.showDivider != detailCommentItemModel.showDivider) {
                detailCommentItem.setShowDivider(this.showDivider);
            }
            if (this.assignedAttributes.get(2)) {
                if (this.customPaddingStart != detailCommentItemModel.customPaddingStart) {
                    detailCommentItem.setCustomPaddingStart(this.customPaddingStart);
                }
            } else if (detailCommentItemModel.assignedAttributes.get(2)) {
                detailCommentItem.setCustomPaddingStart((int) CommonUtils.dpToPixelsFloat(0));
            }
            // A callback is pushed only when its nullness flips, the same rule equals uses.
            if ((this.fullVisibleListener == null) != (detailCommentItemModel.fullVisibleListener == null)) {
                detailCommentItem.setFullVisibleChangeListener(this.fullVisibleListener);
            }
            if (this.detail != detailCommentItemModel.detail) {
                detailCommentItem.setDetail(this.detail);
            }
            if ((this.replyCommentListener == null) != (detailCommentItemModel.replyCommentListener == null)) {
                detailCommentItem.setReplyCommentListener(this.replyCommentListener);
            }
            if (this.index != detailCommentItemModel.index) {
                detailCommentItem.setIndex(this.index);
            }
            if ((this.listener == null) != (detailCommentItemModel.listener == null)) {
                detailCommentItem.setListener(this.listener);
            }
            Comment comment = this.comment;
            // This is the same null-safe check as equals; an equal comment leaves the view's field
            // untouched.
            if (comment != null ? !comment.equals(detailCommentItemModel.comment) : detailCommentItemModel.comment != null) {
                detailCommentItem.comment = this.comment;
            }
            if (this.night != detailCommentItemModel.night) {
                detailCommentItem.setNight(this.night);
            }

            if ((this.commentDetailListener == null) != (detailCommentItemModel.commentDetailListener == null)) {
                detailCommentItem.setCommentDetailListener(this.commentDetailListener);
            }
            return;
        }
        bindItem(detailCommentItem);
    }

    // The setters the detail page's builders call (DetailController).
    public final DetailCommentItemModel comment(Comment comment) { assignedAttributes.set(5); onMutation(); this.comment = comment; return this; }
    /**
     * Each setter calls onMutation first so Epoxy can reject changes to a model already added to a
     * controller, then returns this for chaining.
     */
    public final DetailCommentItemModel index(int index) { onMutation(); this.index = index; return this; }
    /**
     * Setting bit 2 makes both binds use this value instead of the 0 dp default.
     */
    public final DetailCommentItemModel customPaddingStart(int customPaddingStart) { assignedAttributes.set(2); onMutation(); this.customPaddingStart = customPaddingStart; return this; }
    public final DetailCommentItemModel showDivider(boolean showDivider) { onMutation(); this.showDivider = showDivider; return this; }
    public final DetailCommentItemModel night(boolean night) { onMutation(); this.night = night; return this; }
    public final DetailCommentItemModel detail(boolean detail) { onMutation(); this.detail = detail; return this; }
    public final DetailCommentItemModel listener(Function3<View, Comment, Integer, kotlin.Unit> listener) { onMutation(); this.listener = listener; return this; }
    public final DetailCommentItemModel fullVisibleListener(Function1<Boolean, kotlin.Unit> fullVisibleListener) { onMutation(); this.fullVisibleListener = fullVisibleListener; return this; }
    public final DetailCommentItemModel replyCommentListener(Function2<Integer, Comment, kotlin.Unit> replyCommentListener) { onMutation(); this.replyCommentListener = replyCommentListener; return this; }
    public final DetailCommentItemModel commentDetailListener(Function1<Comment, kotlin.Unit> commentDetailListener) { onMutation(); this.commentDetailListener = commentDetailListener; return this; }
}
