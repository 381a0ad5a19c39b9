/*
 * Shows the about screen: a version line, links to the service terms and privacy policy, and a
 * toolbar with back navigation. onCreate binds the views, registers an IconTextView attribute
 * applier with the holder taken from the base class, and picks Simplified or Traditional Chinese
 * labels from a stored "lang" flag, recording the matching locale. onResume builds a context for
 * that locale and applies the registered attributes to the whole view tree. It depends on onCreate
 * having already set attrDelegate and locale, and fails with an exception if attrDelegate is
 * missing.
 */
package com.evbetor.app.ui.about;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obvevel.app.R;
import com.evbetor.app.BaseActivity;

import app.storage.AppConfig;
import common.app.base.ui.about.BackNavigationListener;
import common.platform.android.ext.text.convert.util.AppUtils;

import java.util.Locale;

import app.util6.TaggedHolder;
import lang.view.attr.IconTextViewAttr;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import unnamed.LinkClickListener;

import elritix.io.component.widget.IconTextView;

public final class AboutActivity extends BaseActivity {
    /**
     * Cleared at the start of every onResume.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public Toolbar toolbar;
    public TextView versionView;
    public IconTextView policyView;
    public IconTextView termsView;
    /**
     * Copied from inflaterFactory in onCreate. onResume throws if it is still null.
     */
    public TaggedHolder attrDelegate;

    /**
     * The toolbar's home item triggers back navigation, and every item still reaches the
     * superclass handler afterwards. A null item fails the parameter check with an exception.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_act);
        // Opens the private "app_lang" preferences file and keeps it in the preferences field. The
        // language flag further down is read through getAppPreferences, not through this local.
        SharedPreferences sharedPreferences = getSharedPreferences("app_lang", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "getSharedPreferences(\"ap…ent.Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
        TaggedHolder delegate = this.inflaterFactory;
        this.attrDelegate = delegate;
        // The base class must have created inflaterFactory before this point, or the screen fails
        // immediately.
        if (delegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAttrDelegate1");
            throw null;
        }
        // The applier is registered under the simple class name "IconTextView", without the
        // package prefix.
        String name = IconTextView.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(name, "IconTextView::class.java.name");
        delegate.registerApplier(name, new IconTextViewAttr());
        View toolbarView = findViewById(R.id.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbarView, "findViewById(R.id.toolbar)");
        this.toolbar = (Toolbar) toolbarView;
        View versionItem = findViewById(R.id.about_version);
        Intrinsics.checkExpressionValueIsNotNull(versionItem, "findViewById(R.id.about_version)");
        this.versionView = (TextView) versionItem;
        View logoView = findViewById(R.id.about_logo);
        Intrinsics.checkExpressionValueIsNotNull(logoView, "findViewById(R.id.about_logo)");
        View termsItem = findViewById(R.id.about_service_terms);
        Intrinsics.checkExpressionValueIsNotNull(termsItem, "findViewById(R.id.about_service_terms)");
        this.termsView = (IconTextView) termsItem;
        View policyItem = findViewById(R.id.about_privacy_policy);
        Intrinsics.checkExpressionValueIsNotNull(policyItem, "findViewById(R.id.about_privacy_policy)");
        this.policyView = (IconTextView) policyItem;
        View powerItem = findViewById(R.id.about_power);
        Intrinsics.checkExpressionValueIsNotNull(powerItem, "findViewById(R.id.about_power)");
        TextView powerView = (TextView) powerItem;
        IconTextView terms = this.termsView;
        if (terms == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTerms");
            throw null;
        }
        // Both links use LinkClickListener and differ only in the first argument: 0 for terms, 1
        // for the privacy policy.
        terms.setOnClickListener(new LinkClickListener(0, this));
        IconTextView policy = this.policyView;
        if (policy == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPolicy");
            throw null;
        }
        policy.setOnClickListener(new LinkClickListener(1, this));
        // Combines the version name, a fixed "debug-false" build tag and the version code. For
        // example, name V and code C give "Ver V-build(debug-false)(C)".
        String versionText = "Ver " + AppUtils.getVersionName(this) + "-build(" + "debug-false" + ")" + "(" + AppConfig.Companion.getVersionCode() + ")";
        TextView versionLabel = this.versionView;
        if (versionLabel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVersion");
            throw null;
        }
        versionLabel.setText(versionText);
        // A true flag selects Simplified text and Locale.CHINA. False, or a missing key (which
        // defaults to false), selects Traditional text and Locale.TAIWAN. Each branch converts the
        // same three strings so that the terms, policy and title share one script, and it stores
        // the locale for onResume.
        if (getAppPreferences().getBoolean("lang", false)) {
            this.locale = Locale.CHINA;
            IconTextView simplifiedTerms = this.termsView;
            if (simplifiedTerms == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTerms");
                throw null;
            }
            simplifiedTerms.setText(AppUtils.toSimplified(getString(R.string.about_service_terms)));
            IconTextView simplifiedPolicy = this.policyView;
            if (simplifiedPolicy == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPolicy");
                throw null;
            }
            simplifiedPolicy.setText(AppUtils.toSimplified(getString(R.string.about_privacy_policy)));
            Toolbar simplifiedToolbar = this.toolbar;
            if (simplifiedToolbar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
                throw null;
            }
            simplifiedToolbar.setTitle(AppUtils.toSimplified(getString(R.string.about_setting)));
        } else {
            this.locale = Locale.TAIWAN;
            IconTextView traditionalTerms = this.termsView;
            if (traditionalTerms == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTerms");
                throw null;
            }
            traditionalTerms.setText(AppUtils.toTraditional(getString(R.string.about_service_terms)));
            IconTextView traditionalPolicy = this.policyView;
            if (traditionalPolicy == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPolicy");
                throw null;
            }
            traditionalPolicy.setText(AppUtils.toTraditional(getString(R.string.about_privacy_policy)));
            Toolbar traditionalToolbar = this.toolbar;
            if (traditionalToolbar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
                throw null;
            }
            traditionalToolbar.setTitle(AppUtils.toTraditional(getString(R.string.about_setting)));
        }
        // Placed after both branches so the back listener is attached whichever language was
        // chosen.
        Toolbar navigationToolbar = this.toolbar;
        if (navigationToolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
            throw null;
        }
        navigationToolbar.setNavigationOnClickListener(new BackNavigationListener(this));
    }

    /**
     * Reapplies the localized attributes on every resume, which includes the first one that
     * follows onCreate.
     */
    public void onResume() {
        super.onResume();
        this.disposables.clear();
        TaggedHolder delegate = this.attrDelegate;
        Context context = null;
        if (delegate != null) {
            Locale locale = this.locale;
            Intrinsics.checkExpressionValueIsNotNull(locale, "locale");
            // Copies the current configuration so that only the locale changes.
            // createConfigurationContext returns a new Context and leaves the activity's own
            // resources as they were.
            android.content.res.Configuration configuration = new android.content.res.Configuration(getResources().getConfiguration());
            configuration.setLocale(locale);
            context = createConfigurationContext(configuration);
            TaggedHolder currentDelegate = this.attrDelegate;
            if (currentDelegate != null) {
                // Runs the registered appliers, including the IconTextView one, over the views
                // under the decor view using the localized context.
                currentDelegate.applyToViews(context, getWindow().getDecorView());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAttrDelegate1");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAttrDelegate1");
            throw null;
        }
    }
}
