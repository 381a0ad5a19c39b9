/*
 * Builds an array once, when the class loads, that is indexed by AuthType ordinal and maps Google,
 * Facebook and Line to 1, 2 and 3 for use in switch statements.
 */
package com.briveto.app.ui.settings.account;

import group.deny.snsauth.AuthType;

// Lookup table from AuthType ordinals to switch case indices.
public abstract class AuthTypeSwitchMap {
    public static final int[] $SwitchMap$group$deny$snsauth$AuthType;

    static {
        // The array is sized from the enum at run time, so every other constant keeps the value 0.
        int[] ordinals = new int[AuthType.values().length];
        // Each assignment is guarded on its own. A constant missing at run time throws
        // NoSuchFieldError, which leaves only that slot at 0 instead of failing class
        // initialization.
        try {
            ordinals[AuthType.AUTH_TYPE_GOOGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AuthType.AUTH_TYPE_FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AuthType.AUTH_TYPE_LINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$group$deny$snsauth$AuthType = ordinals;
    }
}
