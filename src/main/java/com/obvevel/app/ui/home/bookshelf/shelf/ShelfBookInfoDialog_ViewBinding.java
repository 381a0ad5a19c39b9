/*
 * Looks up the dialog's views by id and assigns them to the dialog's fields, failing if any
 * required view is missing from the layout.
 */
package com.obvevel.app.ui.home.bookshelf.shelf;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obvevel.app.R;
import com.evbetor.app.widget.ShadowLayout;

import butterknife.internal.Utils;

public class ShelfBookInfoDialog_ViewBinding implements Unbinder {
    @UiThread
    public ShelfBookInfoDialog_ViewBinding(ShelfBookInfoDialog target) {
        // The window's decor view is the root that is searched, so the dialog's content must
        // already be set when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShelfBookInfoDialog_ViewBinding(ShelfBookInfoDialog target, View source) {
        // Required fields
        target.mCategory = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_category, "field 'mCategory'", TextView.class);
        target.mChapter = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_chapter, "field 'mChapter'", TextView.class);
        target.mCover = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_cover, "field 'mCover'", ImageView.class);
        // The shadow wrapper is found but kept in no field, so the only effect is that the layout
        // must contain it.
        ShadowLayout shadowLayout = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_cover_wrapper, "field 'mShadowLayout'", ShadowLayout.class);
        target.mDelete = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_delete, "field 'mDelete'", Button.class);
        target.mIntro = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_intro, "field 'mIntro'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_name, "field 'mName'", TextView.class);
        target.mViewDetail = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_view_detail, "field 'mViewDetail'", Button.class);
        target.mViewIndex = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_view_index, "field 'mViewIndex'", Button.class);
    }

    /**
     * Nothing is released, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
