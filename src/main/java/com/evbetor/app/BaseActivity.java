package com.evbetor.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.core.view.LayoutInflaterCompat;

import com.evbetor.app.ui.authorization.BaseConfigActivity;

import java.util.Locale;

import module.app.inflater.InflaterFactory;
import module.app.inflater.InflaterFactoryWrapper;
import module.app.inflater.TextViewProcessor;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Picks the locale, installs the tag-based inflater factory, and disposes subscriptions when the
 * activity is destroyed.
 */
public abstract class BaseActivity extends BaseConfigActivity {
    public Locale locale = Locale.TAIWAN;
    public final InflaterFactory inflaterFactory = new InflaterFactory();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public SharedPreferences preferences;

    /**
     * Throws if preferences was never assigned, so subclasses must set it before calling this.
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
        // Uses Locale.CHINA when "lang" in "app_lang" is true. A missing key reads as false, which
        // keeps Locale.TAIWAN.
        this.locale = getSharedPreferences("app_lang", 0).getBoolean("lang", false) ? Locale.CHINA : Locale.TAIWAN;
        InflaterFactory factory = this.inflaterFactory;
        // Must run before super.onCreate: CompositeDisposable LayoutInflater accepts only one factory and throws if
        // another is already set.
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(this), new InflaterFactoryWrapper(factory));
        // One processor instance is shared by all text widget tags.
        TextViewProcessor processor = new TextViewProcessor();
        // Registered before super.onCreate, so every text widget in the first inflated layout goes
        // through the processor.
        factory.register("TextView", processor);
        factory.register("Button", processor);
        factory.register("Switch", processor);
        factory.register("EditText", processor);
        factory.register("CheckBox", processor);
        factory.register("RadioButton", processor);
        factory.register("ToggleButton", processor);
        factory.register("Chronometer", processor);
        factory.register("Switch", processor);
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
    }
}
