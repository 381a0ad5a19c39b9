/*
 * Epoxy model for the book-detail top tips row, extending DetailTopTips and inflating
 * book_detail_item_top_content_tips. Its equals and hashCode add the inherited bookDetail field to
 * the base-model state, so Epoxy's diff rebinds the row only when either of them changes. The
 * fluent id, layout, span and visibility overrides call the base setter and return this type, so
 * calls can be chained. addTo, together with the a and b hooks, keeps Epoxy's check that the model
 * is not changed between being added and being bound.
 */
package com.briveto.app.ui.bookdetail.epoxy_models;

import android.annotation.SuppressLint;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.obvevel.app.R;
import com.briveto.app.ui.home.model_helpers.ViewBindingHolder;

@SuppressLint("NonConstantResourceId")
public class DetailTopTips_ extends DetailTopTips
        implements GeneratedModel<ViewBindingHolder> {

    /**
     * isOrigin goes unchanged to the DetailTopTips constructor; this class stores no field of its
     * own.
     */
    public DetailTopTips_(boolean isOrigin) {
        super(isOrigin);
    }

    /**
     * Does the same as spanSizeOverride below under another name, returning this for chaining.
     */
    public DetailTopTips_ withSpanSize(EpoxyModel.SpanSizeOverrideCallback sizeOverride) {
        super.spanSizeOverride(sizeOverride);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof DetailTopTips_)) return false;
        // The base comparison runs first, so id, layout and other base state must match before
        // bookDetail is looked at.
        if (!super.equals(object)) return false;

        DetailTopTips_ that = (DetailTopTips_) object;

        // Two null bookDetail values count as equal, while one null and one set do not; this
        // matches hashCode, which adds 0 for null.
        if (bookDetail != null ? !bookDetail.equals(that.bookDetail) : that.bookDetail != null) return false;

        return true;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.book_detail_item_top_content_tips;
    }

    /**
     * Every model built this way gets the same string id "detailTopTips", so a controller that
     * adds two of them in one build holds duplicate ids.
     */
    public DetailTopTips_ withDetailTopTipsId() {
        super.id("detailTopTips");
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Null adds 0, so with a base hash of 1 and no bookDetail the result is 28629151. Larger
        // products wrap around in int arithmetic, which hashCode permits.
        result = 28629151 * result + (bookDetail  != null ? bookDetail .hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints no field of its own, only empty braces followed by the base description.
        return "DetailTopTips_{" +
                "}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public void a(int position, ViewBindingHolder viewBindingHolder) {
        // Runs after binding and fails with this message if the model's hash no longer matches the
        // one recorded when it was added, meaning the bind itself changed it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void b(int position, ViewBindingHolder viewBindingHolder) {
        // Runs before binding and catches changes made after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewBindingHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(visibilityState, viewBindingHolder);
    }

    @Override
    public DetailTopTips_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DetailTopTips_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public DetailTopTips_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DetailTopTips_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public DetailTopTips_ id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public DetailTopTips_ id(Number... _ids) {
        super.id(_ids);
        return this;
    }

    @Override
    public DetailTopTips_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public DetailTopTips_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public DetailTopTips_ hide() {
        super.hide();
        return this;
    }

    @Override
    public DetailTopTips_ show() {
        super.show();
        return this;
    }

    @Override
    public DetailTopTips_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DetailTopTips_ reset() {
        // bookDetail is cleared before the base reset, so a reused model carries no book from its
        // earlier use.
        this.bookDetail = null;
        super.reset();
        return this;
    }

    @Override
    public void addTo(EpoxyController modelCache) {
        // addWithDebugValidation runs after the base addTo and records the add-time hash that the
        // checks in a and b compare against.
        super.addTo(modelCache);
        addWithDebugValidation(modelCache);
    }
}
