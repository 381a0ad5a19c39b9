/*
 * Shows a bottom-anchored, full-width dialog that asks the user to confirm leaving.
 * benefitsVisible chooses between two arrangements of title, hint and confirm text. Each of the
 * three buttons dismisses the dialog and then reports a code to clickListener: 1 for ok, 0 for
 * cancel and 2 for the hint group. clickListener must be set before any click, because the
 * handlers call it without a null check.
 */
package com.evbetor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvevel.app.R;

public class ExitDialog extends Dialog {

    @BindView(R.id.exit_title_hint_group)
    public View mExitTitleGroup;

    @BindView(R.id.exit_title_hint)
    public View mExitTitleHint;

    @BindView(R.id.exit_text_hint_group)
    public View mExitHint;

    @BindView(R.id.exit_display)
    public TextView mExitDisplay;

    public DialogInterface.OnClickListener clickListener;

    /**
     * Unboxed in onCreate, so a null value throws there.
     */
    public Boolean benefitsVisible;

    public ExitDialog(Context context, Boolean benefitsVisible) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading);
        this.benefitsVisible = benefitsVisible;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        ButterKnife.bind(this);

        // The window size is applied after setContentView, which makes the dialog match the screen
        // width and wrap its content height.
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        getWindow().setGravity(Gravity.BOTTOM);

        // true shows the benefits title group and the hint group and hides the plain title, while
        // false does the reverse.
        if (benefitsVisible) {
            mExitTitleGroup.setVisibility(View.VISIBLE);
            mExitTitleHint.setVisibility(View.GONE);
            mExitHint.setVisibility(View.VISIBLE);
            mExitDisplay.setText(getContext().getString(R.string.exit_benefits_confirm));
        } else {
            mExitTitleGroup.setVisibility(View.GONE);
            mExitTitleHint.setVisibility(View.VISIBLE);
            mExitHint.setVisibility(View.GONE);
            // getText keeps any styling in the string resource, whereas the other branch uses
            // getString and gets plain text.
            mExitDisplay.setText(getContext().getText(R.string.exit_confirm));
        }

        // Each handler dismisses the dialog before it notifies the listener.
        findViewById(R.id.exit_ok).setOnClickListener(v -> {
            dismiss();
            clickListener.onClick(this, 1);
        });

        findViewById(R.id.exit_cancel).setOnClickListener(v -> {
            dismiss();
            clickListener.onClick(this, 0);
        });

        // This is the same view bound as mExitHint, so it can only be tapped when benefitsVisible
        // is true.
        findViewById(R.id.exit_text_hint_group).setOnClickListener(v -> {
            dismiss();
            clickListener.onClick(this, 2);
        });
    }
}
