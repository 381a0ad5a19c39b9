/*
 * Describes one full-width catalog row for an Epoxy list, building a DetailCatalogItem in code
 * rather than from a layout. bind copies book and the no-argument listener onto the view, the
 * diffing bind copies only what changed, and unbind clears the listener. Callers must call book()
 * before the model reaches a controller. Equality and hashing use the book plus whether a listener
 * exists.
 */
package app.ui.epoxy;

import android.view.View;
import android.view.ViewGroup;

import app.model.Book;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function0;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailCatalogItem;

import java.util.BitSet;

public final class DetailCatalogItemModel extends EpoxyModel implements

	GeneratedModel {

  /**
   * Only bit 0 is used: book() sets it and addTo tests it; the capacity of 2 is only an initial
   * size.
   */
  public final BitSet requiredFields = new BitSet(2);
  public Book book;
  /**
   * Only its null-ness takes part in equals, hashCode and the diffing bind.
   */
  public Function0 listener = null;

  public final DetailCatalogItemModel withDetailCatalogId() {

    // Any two models built with this id share it, so they would collide in one controller build.
    super.id("detailCatalogItem");
    return this;
  }

  public final DetailCatalogItemModel withSpanSizeCallback(EpoxyModel.SpanSizeOverrideCallback callback) {

    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public final void handlePostBind(Object object, int position) {

    DetailCatalogItem v = (DetailCatalogItem) object;
    // Runs after bind has copied the fields; it throws if a setter changed the model during bind,
    // and only then calls bindCatalog on the view.
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
            position);
    v.bindCatalog();
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {

    DetailCatalogItem v = (DetailCatalogItem) object;
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to " +
            "the controller and being bound.", position);
  }

  @Override
  public int getDefaultLayout() {

    // buildView creates the view in code, so neither layout path has a resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created " +
            "programmatically.");
  }

  @Override
  public final EpoxyModel layout(int layout) {

    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic " +
            "views.");
  }

  @Override
  public void addTo(EpoxyController controller) {

    super.addTo(controller);
    addWithDebugValidation(controller);
    // book(null) still sets the bit, so this catches only a model whose book() was never called,
    // and it throws after super.addTo has already run.
    if (!requiredFields.get(0)) {

      throw new IllegalStateException("A value is required for book");
    }
  }

  @Override
  public void bind(Object object) {

    DetailCatalogItem v = (DetailCatalogItem) object;
    v.book = book;
    v.setListener(listener);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {

    DetailCatalogItem v = (DetailCatalogItem) object;
    // With no earlier model of this class to compare, all fields are pushed.
    if (!(previousModel instanceof DetailCatalogItemModel)) {
      v.book = book;
      v.setListener(listener);

      return;
    }

    DetailCatalogItemModel that = (DetailCatalogItemModel) previousModel;

    // Example: if the new book equals the previous one, v.book keeps its old reference; a new
    // non-null listener after a non-null one is not pushed.
    if (book != null ? !book.equals(that.book) : that.book != null) {
      v.book = book;
    }
    if ((listener == null) != (that.listener == null)) v.setListener(listener);
  }

  @Override
  public void unbind(Object object) {

    DetailCatalogItem v = (DetailCatalogItem) object;
    super.unbind(v);
    // Unbinding leaves v.book in place and only nulls the listener.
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

    // Unless a span override callback is set, the row fills the grid, e.g. 3 of 3 spans.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {

    return 0;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Object object) {

    super.onVisibilityStateChanged(visibilityState, (DetailCatalogItem) object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                  int visibleHeight, int visibleWidth, Object object) {

    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
            visibleWidth, (DetailCatalogItem) object);
  }

  @Override
  public View buildView(ViewGroup parent) {

    DetailCatalogItem v = new DetailCatalogItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public EpoxyModel reset() {

    // After reset, book() must be called again before the model can be added.
    this.requiredFields.clear();
    this.book = null;
    this.listener = null;

    super.reset();
    return this;
  }

  @Override
  public final String toString() {

    // Only book is printed; the listener is left out.
    return "DetailCatalogItemModel_{"
            + "book_Book=" + book
            + "}"
            + super.toString();
  }

  @Override
  public final int hashCode() {

    // 28629151 == 31^5: the slots hashed before book always contribute 0
    int hashCode = super.hashCode() * 28629151;
    // Example: book hash 5 with no listener gives (super*31^5 + 5)*31 + 0.
    hashCode = hashCode + (book != null ? book.hashCode() : 0);
    hashCode = 31 * hashCode + (listener != null ? 1 : 0);
    return hashCode;
  }

  @Override
  public final boolean equals(Object object) {

    if (object == this) {

      return true;
    }
    if (!(object instanceof DetailCatalogItemModel) || !super.equals(object)) {

      return false;
    }
    DetailCatalogItemModel that = (DetailCatalogItemModel) object;
    // Two models with different listener objects still compare equal when both listeners are
    // non-null.
    if (book != null ? !book.equals(that.book) : that.book != null) return false;
    if ((listener == null) != (that.listener == null)) return false;
    return true;
  }

    // The setters the detail page's builders call (DetailController).
    public final DetailCatalogItemModel book(Book book) { requiredFields.set(0); onMutation(); this.book = book; return this; }
    /**
     * Leaving listener unset keeps it null, and bind then passes null to setListener.
     */
    public final DetailCatalogItemModel listener(Function0<kotlin.Unit> listener) { onMutation(); this.listener = listener; return this; }
}
