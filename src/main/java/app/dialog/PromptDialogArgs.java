/*
 * Supplies one of a notice dialog's argument strings, chosen by type: 0 the title, 1 the
 * description, 2 the negative label, and any other type the positive label.
 */
package app.dialog;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class PromptDialogArgs implements Function0<Object> {
    public final int type;

    public final NoticeDialog dialog;

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                // Each branch returns null when the dialog has no argument bundle, and getString
                // also returns null for a key the bundle lacks.
                BaseBundle arguments = dialog.getArguments();
                return arguments != null ? arguments.getString("dia_title") : null;
            }
            case 1: {
                BaseBundle arguments = dialog.getArguments();
                return arguments != null ? arguments.getString("dia_desc") : null;
            }
            case 2: {
                BaseBundle arguments = dialog.getArguments();
                return arguments != null ? arguments.getString("dia_negative") : null;
            }
            default: {
                BaseBundle arguments = dialog.getArguments();
                return arguments != null ? arguments.getString("dia_positive") : null;
            }
        }
    }

    public PromptDialogArgs(NoticeDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }
}
