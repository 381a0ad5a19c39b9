/*
 * Describes one reply-title row for an Epoxy list. The controller fills index, night,
 * isCommentDetail, data and listener through the chained setters, and addTo insists that data was
 * given. Epoxy then builds a CommentDetailReplyTitleItem in code, copies the values onto it and
 * calls updateViews once binding ends. When a row is rebound from an older model of the same type,
 * only the values that differ are pushed. equals and hashCode cover the same values and treat the
 * listener only as present or absent, so diffing and the partial bind agree on what counts as a
 * change.
 */
package app.comment.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import com.briveto.app.ui.comment.dialog.epoxy_models.CommentDetailReplyTitleItem;
import replytitle.CommentDetailReplyTitle;

import java.util.BitSet;

/**
 * Extends the raw EpoxyModel type, so every view parameter arrives as Object and each override
 * casts it to CommentDetailReplyTitleItem.
 */
public final class CommentDetailReplyTitleItemModel extends EpoxyModel implements GeneratedModel {

    public int index;
    public boolean night;
    public boolean isCommentDetail;
    public CommentDetailReplyTitle data;
    /**
     * Held raw; the typed setter below takes a Function1 from CommentDetailReplyTitle to Unit.
     */
    public Function1 listener;
    // Required attributes that have been set; checked in addTo
    public final BitSet assignedFields;

    public CommentDetailReplyTitleItemModel() {
        this.index = 0;
        this.night = false;
        this.isCommentDetail = false;
        this.listener = null;

        // Bit 3 stands for data and is the only bit set anywhere in this class; the other bits
        // stay clear.
        this.assignedFields = new BitSet(5);
    }

    @Override
    public final void unbind(Object o) {
        CommentDetailReplyTitleItem item = (CommentDetailReplyTitleItem) o;
        super.unbind(item);
        // Drops the listener and clears the row's disposables, so a recycled view keeps no
        // callback or subscription from this model.
        item.setListener(null);
        item.disposables.clear();
    }

    /**
     * Uses one fixed id string, so every model built this way carries the same id.
     */
    public final CommentDetailReplyTitleItemModel withDefaultId() {
        super.id((CharSequence) "commentDetailReplyTitleItem");
        return this;
    }

    @Override
    public final EpoxyModel reset() {
        // Clears the required-field record first, so a reused model must receive data again before
        // addTo accepts it.
        this.assignedFields.clear();

        this.index = 0;
        this.night = false;
        this.isCommentDetail = false;
        this.data = null;
        this.listener = null;

        super.reset();
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Runs after the model has been handed to the controller; a model built without calling
        // data(...) throws here.
        if (!this.assignedFields.get(3)) {
            throw new IllegalStateException("A value is required for data");
        }
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final String toString() {
        return "CommentDetailReplyTitleItemModel_{index_Int=" + this.index +
                ", night_Boolean=" + this.night + ", isCommentDetail_Boolean=" + this.isCommentDetail
                + ", data_CommentDetailReplyTitle=" + this.data + "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object o) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (CommentDetailReplyTitleItem) o);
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
     * Compares the same values that bind pushes, except that listeners are compared only by
     * whether each is null, so two different non-null listeners give equal models.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CommentDetailReplyTitleItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CommentDetailReplyTitleItemModel that = (CommentDetailReplyTitleItemModel) o;

        if (this.index != that.index) {
            return false;
        }
        if (this.night != that.night) {
            return false;
        }
        if (this.isCommentDetail != that.isCommentDetail) {
            return false;
        }
        if (this.data != null ? !this.data.equals(that.data) : that.data != null) {
            return false;
        }
        if ((this.listener == null) != (that.listener == null)) {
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
        CommentDetailReplyTitleItem commentDetailReplyTitleItem = (CommentDetailReplyTitleItem) o;

        // Fails if the model was altered while binding, then lets the row redraw from the values
        // just set.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", j);

        commentDetailReplyTitleItem.updateViews();

    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object o, int j) {
        CommentDetailReplyTitleItem commentDetailReplyTitleItem = (CommentDetailReplyTitleItem) o;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", j);
    }

    @Override
    public final int getSpanSize(int spanCount, int position, int itemCount) {
        // Returning the full span count makes the row span the whole width of a grid layout.
        return spanCount;
    }

    /**
     * Views come only from buildView, so layout resources are refused here and in layout(int).
     */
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

    /**
     * Full bind: copies every value onto a new or recycled view. data and showAllReplies are plain
     * fields; the rest go through setters.
     */
    @Override
    public final void bind(Object o) {
        CommentDetailReplyTitleItem item = (CommentDetailReplyTitleItem) o;
        item.data = this.data;
        item.setIndex(this.index);
        item.setListener(this.listener);
        item.setNight(this.night);
        item.showAllReplies = this.isCommentDetail;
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
        super.onVisibilityStateChanged(visibilityState, (CommentDetailReplyTitleItem) o);
    }

    @Override
    public final CommentDetailReplyTitleItemModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    /**
     * Partial bind against the model previously bound to this view. If that model is another type,
     * every value is copied; otherwise each value is pushed only when it differs. Example: old
     * night false and new night true, with everything else equal, calls setNight(true) and nothing
     * else.
     */
    @Override
    public final void bind(Object o, EpoxyModel epoxyModel) {
        CommentDetailReplyTitleItem commentDetailReplyTitleItem = (CommentDetailReplyTitleItem) o;
        if (!(epoxyModel instanceof CommentDetailReplyTitleItemModel)) {
            commentDetailReplyTitleItem.data = this.data;
            commentDetailReplyTitleItem.setIndex(this.index);
            commentDetailReplyTitleItem.setListener(this.listener);
            commentDetailReplyTitleItem.setNight(this.night);
            commentDetailReplyTitleItem.showAllReplies = this.isCommentDetail;
            return;
        }
        CommentDetailReplyTitleItemModel that = (CommentDetailReplyTitleItemModel) epoxyModel;
        if (this.data != null ? !this.data.equals(that.data) : that.data != null) {
            commentDetailReplyTitleItem.data = this.data;
        }
        if (this.index != that.index) {
            commentDetailReplyTitleItem.setIndex(this.index);
        }
        // Follows equals: the listener is re-set only when exactly one side is null.
        if ((this.listener == null) != (that.listener == null)) {
            commentDetailReplyTitleItem.setListener(this.listener);
        }

        if (this.night != that.night) {
            commentDetailReplyTitleItem.setNight(this.night);
        }
        if (this.isCommentDetail != that.isCommentDetail) {
            commentDetailReplyTitleItem.showAllReplies = this.isCommentDetail;
        }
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
        CommentDetailReplyTitleItem commentDetailReplyTitleItem = new CommentDetailReplyTitleItem(viewGroup.getContext());
        // Matches the parent's width and wraps its content's height.
        commentDetailReplyTitleItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return commentDetailReplyTitleItem;
    }

    /**
     * Mixes the same values that equals compares, in the order index, night, isCommentDetail,
     * data, listener presence.
     */
    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // The four constant zero terms only multiply the running result by 31 each time. With
        // super's hash h and all values zero, false or null, the result is h times 31 to the
        // ninth, with int wraparound.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + this.index;
        result = 31 * result + (this.night ? 1 : 0);
        result = 31 * result + (this.isCommentDetail ? 1 : 0);
        result = 31 * result + (this.data != null ? this.data.hashCode() : 0);
        result = 31 * result + (this.listener != null ? 1 : 0);
        return result;
    }

    // The setters CommentDetailController calls.
    public final CommentDetailReplyTitleItemModel data(CommentDetailReplyTitle data) { assignedFields.set(3); onMutation(); this.data = data; return this; }
    /**
     * Unlike data, these setters record no bit, so leaving them unset is allowed and keeps the
     * constructor defaults; each calls onMutation before changing the field.
     */
    public final CommentDetailReplyTitleItemModel isCommentDetail(boolean isCommentDetail) { onMutation(); this.isCommentDetail = isCommentDetail; return this; }
    public final CommentDetailReplyTitleItemModel night(boolean night) { onMutation(); this.night = night; return this; }
    public final CommentDetailReplyTitleItemModel index(int index) { onMutation(); this.index = index; return this; }
    public final CommentDetailReplyTitleItemModel listener(Function1<CommentDetailReplyTitle, kotlin.Unit> listener) { onMutation(); this.listener = listener; return this; }
}
