/*
 * Describes a parent-comment row for an Epoxy list. The controller supplies night, comment, a
 * three-argument click listener and a reply listener, and addTo insists that the comment was
 * given. Epoxy builds a DetailParentCommentItem in code, binds the values and calls bindView once
 * binding ends. The full bind fixes the index at 0 and clears the full-visibility and
 * comment-detail listeners, so a later partial bind only needs to push the four values that can
 * change. equals and hashCode treat both listeners only as present or absent.
 */
package app.comment.epoxy;

import android.view.View;
import android.view.ViewGroup;

import app.comment.Comment;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import app.functions2.TriFunction;
import kotlin.jvm.functions.Function2;
import com.briveto.app.ui.comment.dialog.epoxy_models.DetailParentCommentItem;

import java.util.BitSet;

/**
 * Raw EpoxyModel again, so each override casts the view Object to DetailParentCommentItem.
 */
public final class DetailParentCommentItemModel extends EpoxyModel implements GeneratedModel {

    public boolean night;
    public Comment comment;
    /**
     * Holds a TriFunction; the Kotlin listener setter wraps its argument into one.
     */
    public TriFunction listener;
    public Function2 replyListener;
    // Required attributes that have been set; checked in addTo
    public final BitSet assignedFields;

    public DetailParentCommentItemModel() {
        night = false;
        listener = null;
        replyListener = null;

        // Only bit 2, meaning comment, is ever set.
        assignedFields = new BitSet(7);
    }

    @Override
    public final void unbind(Object o) {
        DetailParentCommentItem item = (DetailParentCommentItem) o;
        super.unbind(item);
        // Clears all four listener slots, including the two that bind always sets to null, so a
        // recycled view holds no callback.
        item.setListener(null);
        item.setFullVisibleChangeListener(null);
        item.setReplyCommentListener(null);
        item.setCommentDetailListener(null);
    }

    /**
     * Takes the caller's string as the model id, so two models with the same string carry the same
     * id.
     */
    public final DetailParentCommentItemModel withId(String id) {
        super.id((CharSequence) id);
        return this;
    }

    @Override
    public final EpoxyModel reset() {
        // Clears the required-field bit, so a reused model needs comment(...) again.
        this.assignedFields.clear();

        night = false;
        comment = null;
        listener = null;
        replyListener = null;

        super.reset();
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checked after super.addTo; a model added without comment(...) throws here.
        if (!this.assignedFields.get(2)) {
            throw new IllegalStateException("A value is required for comment");
        }
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final String toString() {
        // The index is printed as a literal 0 because bind always sets it to 0 and no field holds
        // it.
        return "DetailParentCommentItemModel_{index_Int=0" +
                ", night_Boolean=" + night + ", comment_Comment=" + comment + "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object o) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (DetailParentCommentItem) o);
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    /**
     * Two models with different non-null listener or reply listener objects still compare equal;
     * only the nullness of each listener counts.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DetailParentCommentItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DetailParentCommentItemModel that = (DetailParentCommentItemModel) o;

        if (night != that.night) {
            return false;
        }
        if (comment != null ? !comment.equals(that.comment) : that.comment != null) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }

        if ((replyListener == null) != (that.replyListener == null)) {
            return false;
        }
        return true;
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
    public final void handlePostBind(Object o, int j) {
        DetailParentCommentItem DetailParentCommentItem = (DetailParentCommentItem) o;

        // Fails if the model changed during binding, then lets the row apply the values just
        // bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", j);

        DetailParentCommentItem.bindView();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object o, int j) {
        DetailParentCommentItem DetailParentCommentItem = (DetailParentCommentItem) o;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", j);
    }

    @Override
    public final int getSpanSize(int spanCount, int position, int itemCount) {
        // Full span count: the row takes the whole width of a grid.
        return spanCount;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created"
                + " programmatically.");
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final void bind(Object o) {
        bind((DetailParentCommentItem) o);
    }

    /**
     * Sets every view slot. The full-visibility and comment-detail listeners are always null and
     * the index is always 0, whatever the model holds.
     */
    public final void bind(DetailParentCommentItem DetailParentCommentItem) {
        DetailParentCommentItem.setFullVisibleChangeListener(null);
        DetailParentCommentItem.setReplyCommentListener(this.replyListener);
        DetailParentCommentItem.setIndex(0);
        DetailParentCommentItem.setListener(this.listener);
        DetailParentCommentItem.comment = this.comment;
        DetailParentCommentItem.setNight(this.night);
        DetailParentCommentItem.setCommentDetailListener(null);
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] o) {
        super.id(charSequence, o);
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long l) {
        super.id(j, l);
        return this;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object o) {
        super.onVisibilityStateChanged(visibilityState, (DetailParentCommentItem) o);
    }

    @Override
    public final DetailParentCommentItemModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void bind(Object o, EpoxyModel epoxyModel) {
        DetailParentCommentItem commentDetailParentItem = (DetailParentCommentItem) o;
        // A model of another type gives no basis for comparison, so the full bind runs.
        if (!(epoxyModel instanceof DetailParentCommentItemModel)) {
            bind(commentDetailParentItem);
            return;
        }
        // Same-type previous model: only the reply listener, listener, comment and night are
        // compared, because the index and the two cleared listeners never differ between models of
        // this type. Example: if old and new differ only in comment, only the comment field is
        // reassigned.
        DetailParentCommentItemModel that = (DetailParentCommentItemModel) epoxyModel;
        // Re-set only when exactly one side is null, matching equals.
        if ((this.replyListener == null) != (that.replyListener == null)) {
            commentDetailParentItem.setReplyCommentListener(this.replyListener);
        }

        if ((this.listener == null) != (that.listener == null)) {
            commentDetailParentItem.setListener(this.listener);
        }

        if (this.comment != null ? !this.comment.equals(that.comment) : that.comment != null) {
            commentDetailParentItem.comment = this.comment;
        }


        if (night != that.night) commentDetailParentItem.setNight(night);
    }

    @Override
    public final EpoxyModel id(Number[] numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public final EpoxyModel layout(int l) {
        throw new UnsupportedOperationException("Layout resources are unsupported with "
                + "programmatic views.");
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        DetailParentCommentItem DetailParentCommentItem = new DetailParentCommentItem(viewGroup.getContext());
        // Matches the parent's width and wraps its content's height.
        DetailParentCommentItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return DetailParentCommentItem;
    }

    @Override
    public final int hashCode() {
        // Follows equals, with zero terms standing where no value varies. There are eleven
        // multiplications by 31, so with super's hash h, night false, comment null and no
        // listeners, the result is h times 31 to the eleventh, with int wraparound.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (night ? 1 : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (replyListener != null ? 1 : 0);
        result = 31 * result + 0;
        return result;
    }

    // The setters CommentDetailController calls.
    public final DetailParentCommentItemModel comment(Comment comment) { assignedFields.set(2); onMutation(); this.comment = comment; return this; }
    /**
     * These setters record no required bit; each calls onMutation before changing the field.
     */
    public final DetailParentCommentItemModel night(boolean night) { onMutation(); this.night = night; return this; }
    // The row hands its TriFunction (view, comment, index) as plain objects.
    public final DetailParentCommentItemModel listener(kotlin.jvm.functions.Function3<View, Comment, Integer, kotlin.Unit> listener) { onMutation(); this.listener = listener == null ? null : (view, comment, index) -> listener.invoke((View) view, (Comment) comment, (Integer) index); return this; }
    /**
     * Stored as given, without the wrapping that the click listener gets.
     */
    public final DetailParentCommentItemModel replyListener(Function2<Integer, Comment, kotlin.Unit> replyListener) { onMutation(); this.replyListener = replyListener; return this; }
}
