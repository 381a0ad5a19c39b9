/*
 * Fills FlipAnimationDialog's three CheckedTextView fields from a root view, checking each type,
 * and can release them. The one-argument constructor searches the dialog window's decor view, so
 * the content view must already be set. unbind nulls the fields and the target.
 */
package com.evbetor.app.view;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvevel.app.R;

public class FlipAnimationDialog_ViewBinding implements Unbinder {
    private FlipAnimationDialog target;

    @UiThread
    public FlipAnimationDialog_ViewBinding(FlipAnimationDialog screenOffDialog) {
        this(screenOffDialog, screenOffDialog.getWindow().getDecorView());
    }

    @UiThread
    public FlipAnimationDialog_ViewBinding(FlipAnimationDialog screenOffDialog, View view) {
        this.target = screenOffDialog;
        screenOffDialog.mOverlay = Utils.findRequiredViewAsType(view, R.id.flip_animation_overlay, "field 'mOverlay'", CheckedTextView.class);
        screenOffDialog.mTranslation = Utils.findRequiredViewAsType(view, R.id.flip_animation_translation, "field 'mTranslation'", CheckedTextView.class);
        screenOffDialog.mTranslationVertical = Utils.findRequiredViewAsType(view, R.id.flip_animation_translation_vertical, "field 'mTranslationVertical'", CheckedTextView.class);
    }

    @Override
    public void unbind() {
        FlipAnimationDialog target = this.target;
        // A repeated unbind returns quietly because the target was already cleared.
        if (target == null) return;
        // The target is cleared before the fields so that a later call stops at the check above.
        this.target = null;
        target.mOverlay = null;
        target.mTranslation = null;
        target.mTranslationVertical = null;
    }
}
