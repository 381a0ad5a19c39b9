/*
 * Describes one full-width comment-add row for an Epoxy list, built in code as a
 * DetailCommentAddItem. It carries the book's score info and two optional no-argument callbacks.
 * bind pushes all three to the view, the diffing bind pushes only those that differ, and unbind
 * nulls both callbacks. bookDetailScoreInfo() must be called before the model is added to a
 * controller. Equality and hashing use the score info plus whether each callback is present.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import app.model.BookDetailScoreInfo;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function0;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCommentAddItem;

import java.util.BitSet;

public final class DetailCommentAddItemModel extends EpoxyModel implements
	GeneratedModel {

	/**
	 * Only bit 0 matters: bookDetailScoreInfo() sets it and addTo checks it; bits 1 and 2 stay
	 * clear.
	 */
	public final BitSet requiredFields = new BitSet(3);
	public BookDetailScoreInfo bookDetailScoreInfo;
	/**
	 * Both callbacks are compared only by whether they are null, never by identity.
	 */
	public Function0 listener = null;
	public Function0 commentListener = null;

	public final DetailCommentAddItemModel withDetailCommentAddId() {
		
		// A constant id, so two such rows in one controller build would share it.
		super.id("detailCommentAddItem");
		return this;
	}

	public final DetailCommentAddItemModel withSpanSizeCallback(EpoxyModel.SpanSizeOverrideCallback callback) {
		
		super.spanSizeOverride(callback);
		return this;
	}

	@Override
	public final void handlePostBind(Object object, int position) {
		
		DetailCommentAddItem v = (DetailCommentAddItem) object;
		// Throws if a setter ran during bind; otherwise bindCommentAdd runs on the view with the
		// values bind already set.
		super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
		v.bindCommentAdd();
	}

	@Override
	public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
		
		DetailCommentAddItem v = (DetailCommentAddItem) object;
		// Catches a setter called after addTo but before the bind.
		super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public int getDefaultLayout() {
		
		// Neither layout path applies, because buildView constructs the view directly.
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	@Override
	public final EpoxyModel layout(int layout) {
		
		throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
	}

	@Override
	public void addTo(EpoxyController controller) {
		
		super.addTo(controller);
		addWithDebugValidation(controller);
		// Passing null to bookDetailScoreInfo() still sets the bit; this throws only when the
		// setter was never called, and only after super.addTo has run.
		if(!requiredFields.get(0)) {
			throw new IllegalStateException("A value is required for bookDetailScoreInfo");
		}
	}

	@Override
	public void bind(Object object) {
		
		DetailCommentAddItem v = (DetailCommentAddItem) object;
		v.setCommentlistener(commentListener);
		v.setListener(listener);
		v.bookDetailScoreInfo = bookDetailScoreInfo;
	}

	@Override
	public final void bind(Object object, EpoxyModel previousModel) {
		
		DetailCommentAddItem v = (DetailCommentAddItem) object;
		// Another model class gives nothing to compare, so all three values are copied.
		if(!(previousModel instanceof DetailCommentAddItemModel)) {

			v.setCommentlistener(commentListener);
			v.setListener(listener);
			v.bookDetailScoreInfo = bookDetailScoreInfo;
			
			return;
		}
		
		DetailCommentAddItemModel that = (DetailCommentAddItemModel) previousModel;
		
		// Example: if the old model had a commentListener and the new one has none, null-ness
		// differs and setCommentlistener(null) runs; two different non-null callbacks skip the
		// call.
		if((commentListener == null) != (that.commentListener == null)) v.setCommentlistener(commentListener);
		if((listener == null) != (that.listener == null)) v.setListener(listener);
		// Score info is copied only when it is not equal to the previous model's, so an equal but
		// distinct object leaves the view's reference unchanged.
		if(bookDetailScoreInfo != null ? !bookDetailScoreInfo.equals(that.bookDetailScoreInfo) : that.bookDetailScoreInfo != null) {
			v.bookDetailScoreInfo = bookDetailScoreInfo;
		}
	}

	@Override
	public void unbind(Object object) {
		
		DetailCommentAddItem v = (DetailCommentAddItem) object;
		// Score info stays on the view; only the two callbacks are cleared.
		super.unbind(v);
		v.setListener(null);
		v.setCommentlistener(null);
	}

	@Override
	public final EpoxyModel id(long id) {
		
		super.id(id);
		return this;
	}

	@Override
	public final EpoxyModel id(CharSequence id) {
		
		super.id(id);
		return this;
	}

	@Override
	public final EpoxyModel id(CharSequence id, CharSequence[] charSequences) {
		
		super.id(id, charSequences);
		return this;
	}

	@Override
	public final EpoxyModel id(CharSequence id1, long id2) {
		
		super.id(id1, id2);
		return this;
	}

	@Override
	public final EpoxyModel id(Number[] ids) {
		
		super.id(ids);
		return this;
	}

	@Override
	public final EpoxyModel id(long id1, long id2) {
		
		super.id(id1, id2);
		return this;
	}

	@Override
	public final EpoxyModel hide() {
		
		super.hide();
		return this;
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
	public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
		
		super.spanSizeOverride(spanSizeCallback);
		return this;
	}

	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		
		// Fills every span unless a span override callback is set, e.g. 2 of 2.
		return totalSpanCount;
	}

	@Override
	public final int getViewType() {
		
		return 0;
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState, Object object) {
		
		super.onVisibilityStateChanged(visibilityState, (DetailCommentAddItem) object);
	}

	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
		
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (DetailCommentAddItem) object);
	}

	@Override
	public View buildView(ViewGroup parent) {
		
		DetailCommentAddItem v = new DetailCommentAddItem(parent.getContext());
		v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return v;
	}

	@Override
	public EpoxyModel reset() {
		
		// All three fields return to their defaults, so the required bit must be set again before
		// reuse.
		this.requiredFields.clear();
		this.bookDetailScoreInfo = null;
		this.listener = null;
		this.commentListener = null;
		
		super.reset();
		return this;
	}

	@Override
	public final String toString() {
		
		// Neither callback appears in the string.
		return "DetailCommentAddItemModel_{"
			+ "bookDetailScoreInfo_BookDetailScoreInfo=" + bookDetailScoreInfo
			+ "}"
			+ super.toString();
	}

	@Override
	public final int hashCode() {
		
		// 28629151 == 31^5: the slots hashed before bookDetailScoreInfo always contribute 0
		int hashCode = super.hashCode() * 28629151;
		// Example: score-info hash 9, listener set and commentListener null give ((super*31^5 +
		// 9)*31 + 1)*31 + 0.
		hashCode = hashCode + (bookDetailScoreInfo != null ? bookDetailScoreInfo.hashCode() : 0);
		hashCode = 31 * hashCode + (listener != null ? 1 : 0);
		hashCode = 31 * hashCode + (commentListener != null ? 1 : 0);
		return hashCode;
	}

	@Override
	public final boolean equals(Object object) {
		
		if(object == this) {
			return true;
		}
		if (!(object instanceof DetailCommentAddItemModel) || !super.equals(object)) {
			return false;
		}
		DetailCommentAddItemModel that = (DetailCommentAddItemModel) object;
		// Equal models need equal score info and matching null-ness for each callback.
		if(bookDetailScoreInfo != null ? !bookDetailScoreInfo.equals(that.bookDetailScoreInfo) : that.bookDetailScoreInfo != null) return false;
		if((listener == null) != (that.listener == null)) return false;
		if((commentListener == null) != (that.commentListener == null)) return false;
		return true;
	}

    // The setters the detail page's builders call (DetailController).
    public final DetailCommentAddItemModel bookDetailScoreInfo(BookDetailScoreInfo bookDetailScoreInfo) { requiredFields.set(0); onMutation(); this.bookDetailScoreInfo = bookDetailScoreInfo; return this; }
    /**
     * Neither callback setter touches requiredFields, so both callbacks may stay null when the
     * model is added.
     */
    public final DetailCommentAddItemModel listener(Function0<kotlin.Unit> listener) { onMutation(); this.listener = listener; return this; }
    public final DetailCommentAddItemModel commentListener(Function0<kotlin.Unit> commentListener) { onMutation(); this.commentListener = commentListener; return this; }
}
