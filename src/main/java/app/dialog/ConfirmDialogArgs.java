/*
 * Supplies one of an update dialog's argument values, chosen by type: 0 to 3 return the title,
 * description, negative label and positive label strings, and any other type returns the dismiss
 * flag. When the dialog has no argument bundle, each string case returns null.
 */
package app.dialog;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class ConfirmDialogArgs implements Function0<Object> {
    public final int type;

    public final UpdateVersionDialog dialog;

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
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
            case 3: {
                BaseBundle arguments = dialog.getArguments();
                return arguments != null ? arguments.getString("dia_positive") : null;
            }
            default: {
                BaseBundle it = dialog.getArguments();
                // With no bundle the flag defaults to true, but a bundle that lacks "dia_dismiss"
                // makes getBoolean return false.
                return java.lang.Boolean.valueOf((it != null ? it.getBoolean("dia_dismiss") : true));
            }
        }
    }

    public ConfirmDialogArgs(UpdateVersionDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }
}
