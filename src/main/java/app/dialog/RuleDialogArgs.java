/*
 * Supplies a rules dialog's title for type 0, or its description for any other type, read from the
 * argument bundle.
 */
package app.dialog;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

public final class RuleDialogArgs implements Function0<Object> {
    public final int type;

    public final RulesDialog dialog;

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                BaseBundle arguments = dialog.getArguments();
                // Null comes back both when there is no bundle and when the key is absent.
                return arguments != null ? arguments.getString("rule_title") : null;
            }
            default: {
                BaseBundle arguments = dialog.getArguments();
                return arguments != null ? arguments.getString("rule_desc") : null;
            }
        }
    }

    public RuleDialogArgs(RulesDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }
}
