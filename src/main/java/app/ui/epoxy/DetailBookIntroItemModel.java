/*
 * Describes one full-width book-intro row for an Epoxy list. It builds a DetailBookIntroItem in
 * code, copies the book and listener onto it on bind, and clears the listener on unbind. Callers
 * must call book() before the model is added to a controller, because addTo checks the
 * required-field bit. The book, and whether a listener is present, decide equality, hashing and
 * which fields a rebind copies.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import app.model.Book;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailBookIntroItem;

import java.util.BitSet;

public final class DetailBookIntroItemModel extends EpoxyModel implements

	GeneratedModel {

	/**
	 * Only bit 1 is used: book() sets it and addTo checks it.
	 */
	public final BitSet requiredFields = new BitSet(3);
	public Book book;
	/**
	 * Only its null-ness counts in equals, hashCode and the diffing bind, so replacing one
	 * listener with another does not register as a change.
	 */
	public Function1 listener = null;

	public final DetailBookIntroItemModel withDetailBookIntroId() {
		
		// Every model given this fixed id shares it, so two of them in one build would have
		// duplicate ids.
		super.id("detailBookIntroItem");
		return this;
	}

	public final DetailBookIntroItemModel withSpanSizeCallback(EpoxyModel.SpanSizeOverrideCallback callback) {
		
		super.spanSizeOverride(callback);
		return this;
	}

	@Override
	public final void handlePostBind(Object object, int position) {
		
		DetailBookIntroItem v = (DetailBookIntroItem) object;
		// Throws if a setter ran on this model during bind; only after that check does
		// v.bindIntro() run, with the values bind already copied.
		super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
		v.bindIntro();
	}

	@Override
	public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
		
		DetailBookIntroItem v = (DetailBookIntroItem) object;
		super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public int getDefaultLayout() {
		
		// The view comes from buildView, so both layout entry points throw.
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	@Override
	public final EpoxyModel layout(int layout) {
		
		throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
	}

	@Override
	public void addTo(EpoxyController controller) {
		
		// The required-book check runs after the model is handed to the controller. It throws only
		// if book() was never called; book(null) passes.
		super.addTo(controller);
		addWithDebugValidation(controller);
		if(!requiredFields.get(1)) {

			throw new IllegalStateException("A value is required for book");
		}
	}
	
	@Override
	public void bind(Object object) {
		
		DetailBookIntroItem v = (DetailBookIntroItem) object;
		v.book = book;
		v.setListener(listener);
	}

	@Override
	public final void bind(Object object, EpoxyModel previousModel) {
		
		DetailBookIntroItem v = (DetailBookIntroItem) object;
		// A previous model of another class gives no baseline to compare against, so every field
		// is copied.
		if(!(previousModel instanceof DetailBookIntroItemModel)) {
			v.book = book;
			v.setListener(listener);
			
			return;
		}
		
		DetailBookIntroItemModel that = (DetailBookIntroItemModel) previousModel;
		
		// Example: rebinding with an equal book leaves v.book untouched, and a new listener with
		// the same null-ness is not pushed, so the view keeps the earlier callback.
		if(book != null ? !book.equals(that.book) : that.book != null) {
			v.book = book;
		}
		if((listener == null) != (that.listener == null)) v.setListener(listener);
	}

	@Override
	public void unbind(Object object) {
		
		DetailBookIntroItem v = (DetailBookIntroItem) object;
		super.unbind(v);
		// Clears the listener so a recycled view keeps no callback from this row.
		v.setListener(null);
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
      
      // Without a span override callback the row fills every span, e.g. 4 of 4.
      return totalSpanCount;
   }

	@Override
	public final int getViewType() {
		
		return 0;
	}

	@Override
	public void onVisibilityStateChanged(int visibilityState, Object object) {
		
		super.onVisibilityStateChanged(visibilityState, (com.briveto.app.ui.bookdetail.epoxy_models.DetailBookIntroItem) object);
	}

	@Override
	public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
		
		super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (com.briveto.app.ui.bookdetail.epoxy_models.DetailBookIntroItem) object);
	}

	@Override
	public View buildView(ViewGroup parent) {
		
		DetailBookIntroItem v = new DetailBookIntroItem(parent.getContext());
		v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return v;
	}

	@Override
	public EpoxyModel reset() {
		
		// Clearing the bit means a reused model must call book() again before addTo.
		this.requiredFields.clear();
		this.book = null;
		this.listener = null;
		
		super.reset();
		return this;
	}

	@Override
	public final String toString() {
		
		return "DetailBookIntroItemModel_{"
			+ "showMoreIntro_Boolean=" + false
			+ ", book_Book=" + book
			+ "}"
			+ super.toString();
	}

	@Override
	public final int hashCode() {
		
		// 887503681 == 31^6: the slots hashed before book always contribute 0
		int hashCode = super.hashCode() * 887503681;
		// Example: book hash 7 with a listener gives (super*31^6 + 7)*31 + 1.
		hashCode = hashCode + (book != null ? book.hashCode() : 0);
		hashCode = 31 * hashCode + (listener != null ? 1 : 0);
		return hashCode;
	}

	@Override
	public final boolean equals(Object object) {
		
		if (object == this) {

			return true;
		}
		if(!(object instanceof DetailBookIntroItemModel) || !super.equals(object)) {

			return false;
		}
		DetailBookIntroItemModel that = (DetailBookIntroItemModel) object;
		if (book != null ? !book.equals(that.book) : that.book != null) return false;
		if ((listener == null) != (that.listener == null)) return false;
      return true;
	}

    // The setters the detail page's builders call (DetailController).
    public final DetailBookIntroItemModel book(Book book) { requiredFields.set(1); onMutation(); this.book = book; return this; }
    /**
     * listener sets no required bit, so a model with only book passes addTo; the listener is then
     * null and the view receives setListener(null).
     */
    public final DetailBookIntroItemModel listener(Function1<Boolean, kotlin.Unit> listener) { onMutation(); this.listener = listener; return this; }
}
