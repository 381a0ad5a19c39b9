/*
 * Singleton whose getFlags returns the int from z1.C() unchanged.
 */
package view.compat;

import androidx.core.view.z1;

public final class ViewCompatHelper {
    public static final ViewCompatHelper INSTANCE = new ViewCompatHelper();

    public final int getFlags() {
        return z1.C();
    }
}
