/*
 * Base fragment with a login gate for actions, a hook that runs after the view is destroyed, and a
 * lazyLoad stub for pager pages.
 */
package com.evbetor.app;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.briveto.app.ui.login.LoginActivity;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.core2.AppGlobals;

public abstract class BaseFragment extends Fragment {
    public Locale locale = Locale.TAIWAN;
    public SharedPreferences preferences;

    /**
     * Runs starter only when the global store's user id is above zero; at 0 or below it starts the
     * login screen instead, and this call does not run starter. A null starter throws.
     */
    public final void runIfLoggedIn(Function0<Unit> starter) {
        if (starter == null) {
            Intrinsics.checkNotNullParameter(starter, "starter");
            throw null;
        } else if (AppGlobals.INSTANCE.getStore().userId() > 0) {
            starter.invoke();
        } else {
            startActivity(LoginActivity.Companion.loginIntent(requireContext()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subclasses override this hook instead of onDestroyView; it runs after the superclass has
        // destroyed the view.
        onViewDestroyed();
    }

    public void onViewDestroyed() {
    }

    /** The first load of a page shown in a pager; the old list screens load in onAttach and leave it empty. */
    public void lazyLoad() {
    }

    public final SharedPreferences getAppPreferences() {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        throw null;
    }
}
