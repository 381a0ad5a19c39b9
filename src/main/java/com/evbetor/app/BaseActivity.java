/*
 * Base activity that picks the display locale from a saved flag, sends inflation of common text
 * widgets through one TextViewApplier, and disposes its Rx subscriptions on destroy. onCreate sets
 * the locale, installs the factory and registers the tags before it calls the superclass.
 */
package com.evbetor.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.core.view.LayoutInflaterCompat;

import com.evbetor.app.ui.authorization.BaseConfigActivity;

import java.util.Locale;

import app.util6.TaggedHolder;
import appliers.LayoutApplier;
import appliers.TextViewApplier;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends BaseConfigActivity {
    public Locale locale = Locale.TAIWAN;
    public final TaggedHolder inflaterFactory = new TaggedHolder(7);
    public final CompositeDisposable disposables = new CompositeDisposable();
    public SharedPreferences preferences;

    /**
     * Throws UninitializedPropertyAccessException naming "preferences" while the field is still
     * null; the throw null after it is never reached.
     */
    public final SharedPreferences getAppPreferences() {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // A true under "lang" in the private "app_lang" file selects Locale.CHINA; false or a
        // missing key gives Locale.TAIWAN.
        this.locale = getSharedPreferences("app_lang", Context.MODE_PRIVATE).getBoolean("lang", false) ? Locale.CHINA : Locale.TAIWAN;
        TaggedHolder factory = this.inflaterFactory;
        // Must run before super.onCreate: CompositeDisposable LayoutInflater accepts only one factory and throws if
        // another is already set.
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(this), new LayoutApplier(factory));
        // One processor instance is shared by all text widget tags.
        TextViewApplier processor = new TextViewApplier();
        // Registrations go on the same holder that was handed to LayoutApplier above, keyed by
        // widget tag name.
        factory.registerApplier("TextView", processor);
        factory.registerApplier("Button", processor);
        factory.registerApplier("Switch", processor);
        factory.registerApplier("EditText", processor);
        factory.registerApplier("CheckBox", processor);
        factory.registerApplier("RadioButton", processor);
        factory.registerApplier("ToggleButton", processor);
        factory.registerApplier("Chronometer", processor);
        factory.registerApplier("Switch", processor);
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown; a disposed CompositeDisposable also disposes
        // anything added to it later.
        this.disposables.dispose();
    }
}
