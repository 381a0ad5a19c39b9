/*
 * Bottom sheet that shows a hint built from the chapter_id argument and offers a negative and a
 * positive button. The negative button only closes the sheet. The positive button notifies the
 * optional listener first, then closes the sheet. Any dismissal also dismisses parentDialog when
 * the caller has set one, so both close together.
 */
package com.evbetor.app.ui.reader.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvevel.app.R;

public class ReaderProgressFragment extends BottomSheetDialogFragment {

    @BindView(R.id.reader_progress_hint)
    public TextView mProgressHint;
    @BindView(R.id.reader_progress_negative)
    public View mNegativeButton;
    @BindView(R.id.reader_progress_positive)
    public View mPositiveButton;

    /**
     * Optional; when it is null, the positive button just dismisses.
     */
    public ProgressConfirmListener listener;
    /**
     * Set by the caller; every path that reaches onDismiss also closes this dialog.
     */
    public DialogInterface parentDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_reader_progress, container, false);
        // Fills the @BindView fields from the inflated view, so they can be used from
        // onViewCreated onward.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (parentDialog != null) {
            parentDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNegativeButton.setOnClickListener(v -> dismiss());
        mPositiveButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
            dismiss();
        });
        // getArguments() must be non-null here, but a missing chapter_id key falls back to an
        // empty string.
        String chapterId = getArguments().getString("chapter_id", "");
        SpannableString spannableString = new SpannableString(getString(R.string.dialog_text_read_progress, chapterId));
        // The coloured range runs from index 8 to 11 characters before the end; for example, a
        // 30-character hint is coloured over [8, 19). The hint must be at least 19 characters
        // long, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(0xFFFFCE90), 8, spannableString.length() - 11, 0x11);
        mProgressHint.setText(spannableString);
    }

    public interface ProgressConfirmListener {
        void onClick();
    }
}
