/*
 * Supplies one dialog argument per kind, read from the arguments of a CommonTwoButtonDialog each
 * time invoke() is called. Kinds 0 to 3 return strings for the title, the content, and the left
 * and right button texts. Kind 4 returns the left button style resource, and any other kind
 * returns the left text color. The string and style lookups fall back to a default when their key
 * is absent, but every kind returns null when the dialog has no arguments.
 */
package com.briveto.app.ui.settings;

import android.content.Context;
import android.content.res.Resources;
import android.os.BaseBundle;

import com.obvevel.app.R;

import kotlin.jvm.functions.Function0;

public final class DialogArgSupplier implements Function0 {
    /**
     * Chooses which argument invoke() reads; every value above 4 takes the default branch.
     */
    public final int kind;
    public final CommonTwoButtonDialog dialog;

    public DialogArgSupplier(CommonTwoButtonDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Arguments are read again on every call, so a change to the dialog's arguments shows up
        // on the next invoke().
        switch (this.kind) {
            case 0: {
                BaseBundle arguments = this.dialog.getArguments();
                String string = null;
                // Without arguments the result is null even when a context exists, because the
                // resource default is only looked up inside this check.
                if (arguments != null) {
                    Context context = this.dialog.getContext();
                    // With no context the fallback stays null, so a missing "dialog_title" key
                    // gives null instead of the tips text. Example: arguments present, key absent
                    // and context attached gives the tips text.
                    if (context != null) {
                        Resources resources = context.getResources();
                        if (resources != null) {
                            string = resources.getString(R.string.tips);
                        }
                    }
                    string = arguments.getString("dialog_title", string);
                }
                return string;
            }
            case 1: {
                BaseBundle arguments = this.dialog.getArguments();
                if (arguments != null) {
                    // Content falls back to an empty string rather than a resource, so it needs no
                    // context.
                    return arguments.getString("dialog_content", "");
                }
                return null;
            }
            case 2: {
                BaseBundle arguments = this.dialog.getArguments();
                String string = null;
                if (arguments != null) {
                    Context context = this.dialog.getContext();
                    if (context != null) {
                        Resources resources = context.getResources();
                        if (resources != null) {
                            string = resources.getString(R.string.cancel_cap);
                        }
                    }
                    string = arguments.getString("left_content", string);
                }
                return string;
            }
            case 3: {
                BaseBundle arguments = this.dialog.getArguments();
                String string = null;
                if (arguments != null) {
                    Context context = this.dialog.getContext();
                    if (context != null) {
                        Resources resources = context.getResources();
                        if (resources != null) {
                            string = resources.getString(R.string.confirm_cap);
                        }
                    }
                    string = arguments.getString("right_content", string);
                }
                return string;
            }
            case 4: {
                BaseBundle arguments = this.dialog.getArguments();
                if (arguments != null) {
                    // getInt returns the drawable default when the key is absent.
                    return Integer.valueOf(arguments.getInt("left_btn_style", R.drawable.bg_stroke_605c64_20));
                }
                return null;
            }
            default: {
                BaseBundle arguments = this.dialog.getArguments();
                if (arguments != null) {
                    // The color defaults to 0 when there is no "left_text_color" entry.
                    return Integer.valueOf(arguments.getInt("left_text_color", 0));
                }
                return null;
            }
        }
    }
}
