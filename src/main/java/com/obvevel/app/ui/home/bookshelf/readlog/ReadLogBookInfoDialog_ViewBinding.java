/*
 * Binds the views of ReadLogBookInfoDialog for ButterKnife. Each view is looked up by id in the
 * given root, by default the dialog window's decor view, and assigned to the matching field. Every
 * lookup throws if the view is missing or has another type, and names the field in its message.
 */
package com.obvevel.app.ui.home.bookshelf.readlog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obvevel.app.R;
import com.evbetor.app.widget.ShadowLayout;

import butterknife.internal.Utils;

public class ReadLogBookInfoDialog_ViewBinding implements Unbinder {

    @UiThread
    public ReadLogBookInfoDialog_ViewBinding(ReadLogBookInfoDialog target) {
        // The decor view holds the content set in onCreate, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReadLogBookInfoDialog_ViewBinding(ReadLogBookInfoDialog target, View source) {
        target.mCategory = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_category, "field 'mCategory'", TextView.class);
        target.mChapter = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_chapter, "field 'mChapter'", TextView.class);
        target.mCover = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_cover, "field 'mCover'", ImageView.class);
        // The result is not stored; the call only requires the cover wrapper to exist as a
        // ShadowLayout.
        Utils.findRequiredViewAsType(source, R.id.dialog_book_info_cover_wrapper, "field 'mShadowLayout'", ShadowLayout.class);
        target.mDelete = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_delete, "field 'mDelete'", Button.class);
        target.mIntro = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_intro, "field 'mIntro'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_name, "field 'mName'", TextView.class);
        target.mViewDetail = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_view_detail, "field 'mViewDetail'", Button.class);
        target.mViewIndex = Utils.findRequiredViewAsType(source, R.id.dialog_book_info_view_index, "field 'mViewIndex'", Button.class);
    }

    /**
     * Releases nothing, so the dialog's fields keep their view references.
     */
    @Override
    public void unbind() {
    }
}
