/*
 * Reads a section id and two required strings from the launching intent and passes them to a
 * ClassIdFragment in container 16908290. Two extras are renamed on the way: app_name becomes title
 * and section_id becomes section.
 */
package com.obvevel.app.ui.classid;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obvevel.app.R;
import com.evbetor.app.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClassIdActivity extends BaseActivity {
    public String title = "";
    public String appParam = "";
    public int sectionId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ts_ranking_act);
        if (getIntent() != null) {
            // A missing section_id defaults to 1.
            this.sectionId = getIntent().getIntExtra("section_id", 1);
            String stringExtra = getIntent().getStringExtra("app_param");
            // Unlike section_id, app_param and app_name must be present: a missing one makes the
            // Kotlin null check throw before any fragment is created.
            Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(\"app_param\")");
            this.appParam = stringExtra;
            String stringExtra2 = getIntent().getStringExtra("app_name");
            Intrinsics.checkExpressionValueIsNotNull(stringExtra2, "intent.getStringExtra(\"app_name\")");
            this.title = stringExtra2;
        }
        Fragment fragment = new ClassIdFragment();
        Bundle arguments = new Bundle();
        arguments.putString("app_param", this.appParam);
        arguments.putString("title", this.title);
        arguments.putInt("section", this.sectionId);
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(16908290, fragment).commit();
    }
}
