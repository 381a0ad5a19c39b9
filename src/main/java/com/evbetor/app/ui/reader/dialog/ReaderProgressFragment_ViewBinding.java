/*
 * ButterKnife binding for ReaderProgressFragment. The constructor finds the hint text and the two
 * buttons in the given root view and stores them on the fragment, and unbind sets those fields
 * back to null. findRequiredView throws, naming the field, when an id is missing from the layout.
 */
package com.evbetor.app.ui.reader.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvevel.app.R;

public class ReaderProgressFragment_ViewBinding implements Unbinder {
    private ReaderProgressFragment target;

    @UiThread
    public ReaderProgressFragment_ViewBinding(ReaderProgressFragment target, View source) {
        this.target = target;
        target.mProgressHint = Utils.findRequiredViewAsType(source, R.id.reader_progress_hint, "field 'mProgressHint'", TextView.class);
        target.mNegativeButton = Utils.findRequiredView(source, R.id.reader_progress_negative, "field 'mNegativeButton'");
        target.mPositiveButton = Utils.findRequiredView(source, R.id.reader_progress_positive, "field 'mPositiveButton'");
    }

    @Override
    public void unbind() {
        // Views are released here.
        ReaderProgressFragment target = this.target;
        // A repeated unbind finds target already null and returns without doing anything.
        if (target == null) return;
        // Cleared first, so this binding stops referencing the fragment before the view fields are
        // released.
        this.target = null;
        target.mProgressHint = null;
        target.mNegativeButton = null;
        target.mPositiveButton = null;
    }
}
