/*
 * Shows a bottom sheet with three checkable options for the page-flip animation. The option passed
 * to the constructor starts out checked and drawn in the highlight colour. Tapping an option
 * checks only that one and updates selectedAnimation. If selectListener is set, it then reports
 * the index 0, 1 or 2 and dismisses the dialog; without a listener the dialog stays open. Labels
 * go through b.k2 when the current language is exactly "zh-cn" and through b.l2 otherwise.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvevel.app.R;
import com.evbetor.app.common.config.FlipAnimation;

import io.reactivex.android.schedulers.AndroidSchedulers;

import base.core.data.config.LanguageConfig;

import s0.j.a.e.e.m.u.b;
import com.jakewharton.rxbinding3.view.RxView;

public class FlipAnimationDialog extends Dialog {

    @BindView(R.id.flip_animation_overlay)
    public CheckedTextView mOverlay;

    @BindView(R.id.flip_animation_translation)
    public CheckedTextView mTranslation;

    @BindView(R.id.flip_animation_translation_vertical)
    public CheckedTextView mTranslationVertical;

    public DialogInterface.OnClickListener selectListener;

    /**
     * Holds the initial choice and is overwritten on each tap; callers can read it after the
     * listener fires.
     */
    public FlipAnimation selectedAnimation;

    public FlipAnimationDialog(Context context, FlipAnimation selectedAnimation) {
        super(context, R.style.BottomDialog);
        this.selectedAnimation = selectedAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_flip_animation);
        ButterKnife.bind(this);

        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        getWindow().setGravity(Gravity.BOTTOM);

        // Touching outside the dialog cancels it without calling selectListener.
        setCanceledOnTouchOutside(true);

        // If selectedAnimation is null or matches none of the three values, nothing is checked and
        // all text keeps its layout colours.
        if (selectedAnimation == FlipAnimation.OVERLAY) {
            mOverlay.setChecked(true);
            mOverlay.setTextColor(Color.parseColor("#02CA94"));
            mTranslation.setTextColor(Color.parseColor("#333333"));
            mTranslationVertical.setTextColor(Color.parseColor("#333333"));
        } else if (selectedAnimation == FlipAnimation.TRANSLATION) {
            mTranslation.setChecked(true);
            mOverlay.setTextColor(Color.parseColor("#333333"));
            mTranslation.setTextColor(Color.parseColor("#02CA94"));
            mTranslationVertical.setTextColor(Color.parseColor("#333333"));
        } else if (selectedAnimation == FlipAnimation.TRANSLATION_VERTICAL){
            mTranslationVertical.setChecked(true);
            mOverlay.setTextColor(Color.parseColor("#333333"));
            mTranslation.setTextColor(Color.parseColor("#333333"));
            mTranslationVertical.setTextColor(Color.parseColor("#02CA94"));
        }

        // Taps change only the checked states; text colours are set once at creation and are not
        // updated here.
        mOverlay.setOnClickListener(v -> {
            mOverlay.setChecked(true);
            mTranslation.setChecked(false);
            mTranslationVertical.setChecked(false);
            selectedAnimation = FlipAnimation.OVERLAY;
            // Dismissing only happens when a listener is present, so without one the dialog stays
            // open showing the new check.
            if (selectListener != null) {
                selectListener.onClick(this, 0);
                dismiss();
            }
        });

        mTranslation.setOnClickListener(v -> {
            mOverlay.setChecked(false);
            mTranslationVertical.setChecked(false);
            mTranslation.setChecked(true);
            selectedAnimation = FlipAnimation.TRANSLATION;
            if (selectListener != null) {
                selectListener.onClick(this, 1);
                dismiss();
            }
        });

        // RxView.clicks installs a click listener on the view; observeOn keeps the handler on the
        // main thread.
        RxView.clicks(mTranslationVertical).observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    mOverlay.setChecked(false);
                    mTranslation.setChecked(false);
                    mTranslationVertical.setChecked(true);
                    selectedAnimation = FlipAnimation.TRANSLATION_VERTICAL;
                    if (selectListener != null) {
                        FlipAnimation animation = FlipAnimation.TRANSLATION_VERTICAL;
                        selectListener.onClick(this, 2);
                        dismiss();
                    }
        });

        // Writing the comparison as "zh-cn".equals(...) means a null currentLanguage takes the
        // else branch instead of throwing.
        if ("zh-cn".equals(LanguageConfig.currentLanguage)) {
            mOverlay.setText(b.k2(getContext().getString(R.string.flip_anim_overlay)));
            mTranslation.setText(b.k2(getContext().getString(R.string.flip_anim_translation)));
            mTranslationVertical.setText(b.k2(getContext().getString(R.string.flip_anim_translation_vertical)));
        } else {
            mOverlay.setText(b.l2(getContext().getString(R.string.flip_anim_overlay)));
            mTranslation.setText(b.l2(getContext().getString(R.string.flip_anim_translation)));
            mTranslationVertical.setText(b.l2(getContext().getString(R.string.flip_anim_translation_vertical)));
        }
    }
}
