/*
 * Full-screen, cancelable dialog that shows the sign rule title and description from
 * dialog_sign_rule, and closes from its close view. The layout is inflated and bound in the
 * constructor, so the fields exist before onCreate sets the content and converts both texts.
 */
package com.obvevel.app.ui.welfare;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvevel.app.R;

import lib.text.core.engine.extension.module.util.TextConverter;

public class WelfareSignRuleDialog extends Dialog {

    public View contentView;

    public WelfareSignRuleDialog(@NonNull Context context) {
        super(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen);

        setCancelable(true);

        // With a null parent, no layout params are resolved against a container. Binding here
        // fills the fields before onCreate uses them.
        contentView = getLayoutInflater().inflate(R.layout.dialog_sign_rule, null);
        ButterKnife.bind(this, contentView);
    }

    @BindView(R.id.dialog_rule_close)
    public View mCloseView;

    @BindView(R.id.dialog_rule_desc)
    public TextView mRuleDesc;

    @BindView(R.id.dialog_rule_title)
    public TextView mRuleTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(contentView);

        mCloseView.setOnClickListener(v -> dismiss());

        // The text comes from the inflated layout itself and is replaced by its TextConverter
        // form.
        mRuleDesc.setText(TextConverter.convertText(mRuleDesc.getText().toString()));
        mRuleTitle.setText(TextConverter.convertText(mRuleTitle.getText().toString()));
    }
}
